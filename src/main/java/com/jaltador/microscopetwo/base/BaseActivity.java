/*
 * A base for activities built on a ViewBinding. onCreate sets the binding root as content, calls
 * initAllMembersData and then builds a progress dialog that can't be cancelled. It also offers
 * Wi-Fi queries, error toasts and status-bar styling through a TitleBarHelper that is made on
 * first use and shared. Touches are throttled so that a down event within 300 ms of the last
 * accepted one is dropped. onDestroy marks the activity destroyed, dismisses the dialog and clears
 * the helper's activity reference.
 */
package com.jaltador.microscopetwo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import ui.titlebar.TitleBarHelper;
import ui.toast.ToastUtils;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.titlebarutil.TitleBarSelect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Demo activity 基础开发方法，避免重复代码
 *
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null while initAllMembersData runs, so loadingShow called there does nothing.
     */
    public ProgressDialog progressLoading;


    /**
     * Made by whichever of setLightStatusBar, setTransparentStatusBar or getTitleBar runs first.
     */
    private TitleBarHelper titleBarUtil;
    public T bindView;

    /**
     * 获取子类ViewBinding
     */
    public abstract T getViewBinding();

    /**
     * 所有成员变量初始化的地方
     */
    public abstract void initAllMembersData(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewBinding is called once here and must return a non-null binding, since its root
        // becomes the content view.
        bindView = getViewBinding();
        setContentView(bindView.getRoot());
        // Subclass setup runs before the progress dialog exists.
        initAllMembersData(savedInstanceState);
        init();
    }

    private void init() {
        progressLoading = new ProgressDialog(this, R.style.progress_dialog);
        // Back and outside taps can't cancel it, so the key listener below is the only way back
        // closes it.
        progressLoading.setCancelable(false);
        progressLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressLoading.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Back is consumed and closes the dialog; other keys return false and get the
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDissmiss();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 获取wifi名字
     */
    public String getWifiSSID() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Returns the name in the platform's format, which puts double quotes around a name that
        // decodes as UTF-8.
        return wifiInfo.getSSID();

    }

    /**
     * 获取wifi信息
     */
    public String getWifiInfo() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.toString();

    }

    public void showToast(String content) {
        ToastUtils.showErrorToast(this, content);
    }

    public void showToast(int content) {
        // The number is turned into text by concatenation, so it is shown as digits, not looked up
        // as a string resource.
        ToastUtils.showErrorToast(this, content + "");
    }

    /**
     * Set in onDestroy so later callbacks can check whether the activity is gone.
     */
    public boolean isDestroy = false;

    /**
     * A no-op by default; getTitleBar registers this activity as the left text's click listener,
     * so subclasses override it to handle that tap.
     */
    @Override
    public void onClick(View v) {

    }


    /********************************* 状态栏修改*************************************/
    public void setLightStatusBar(final Boolean flag) {
        if (titleBarUtil == null) {
            titleBarUtil = new TitleBarHelper(this, false);
        }
        // Unboxing means flag must not be null.
        boolean light = flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = titleBarUtil.activity.getWindow().getDecorView();
            if (decorView != null) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // OR sets and AND-NOT clears only the light-status-bar bit, so the other
                // visibility flags stay as they were.
                decorView.setSystemUiVisibility(light
                        ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // MIUI 方式设置状态栏图标颜色
            boolean miuiApplied = false;
            Window window = titleBarUtil.activity.getWindow();
            if (window != null) {
                Class<?> windowClass = window.getClass();
                try {
                    // Below M, it tries MIUI through reflection: setExtraFlags(value, mask) with
                    // the dark-mode flag as mask sets the flag when light is true and clears it
                    // otherwise.
                    Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                    Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
                    if (light) {
                        setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        setExtraFlags.invoke(window, 0, darkModeFlag);
                    }
                    // Reached only if no reflective step threw, so any failure drops through to
                    // the Meizu attempt.
                    miuiApplied = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // MIUI 方式失败时，尝试魅族方式
            if (!miuiApplied) {
                Window meizuWindow = titleBarUtil.activity.getWindow();
                if (meizuWindow != null) {
                    try {
                        WindowManager.LayoutParams attributes = meizuWindow.getAttributes();
                        Field darkFlagField = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkFlagField.setAccessible(true);
                        meizuFlagsField.setAccessible(true);
                        // The flag field is static, so it is read with a null target, while
                        // meizuFlags is read from this window's attributes.
                        int darkFlag = darkFlagField.getInt(null);
                        int meizuFlags = meizuFlagsField.getInt(attributes);
                        // Example: meizuFlags 0b0100 and darkFlag 0b0001 give 0b0101 when light is
                        // true and 0b0100 otherwise; setAttributes below applies the change.
                        meizuFlagsField.setInt(attributes, light ? meizuFlags | darkFlag : ~darkFlag & meizuFlags);
                        meizuWindow.setAttributes(attributes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public void setTransparentStatusBar() {
        if (titleBarUtil == null) {
            titleBarUtil = new TitleBarHelper(this, false);
        }
        Window window = titleBarUtil.activity.getWindow();
        // Huawei devices on API 21 or 22 get the translucent flag, system-bar drawing and a
        // transparent colour set directly; every other case goes to the helper.
        if ("HUAWEI".equals(Build.MANUFACTURER)) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                titleBarUtil.makeStatusBarTransparent(window);
            }
        } else {
            titleBarUtil.makeStatusBarTransparent(window);
        }
        // Turning off fitsSystemWindows on the first child of the content view lets the layout
        // draw under the now transparent status bar.
        View childAt = ((ViewGroup) titleBarUtil.activity.findViewById(android.R.id.content)).getChildAt(0);
        if (childAt != null) {
            childAt.setFitsSystemWindows(false);
        }
    }


    public TitleBarSelect getTitleBar() {
        if (titleBarUtil == null) {
            titleBarUtil = new TitleBarHelper(this, false);
        }
        // Also when a status bar call made the helper first.
        titleBarUtil.getTitleBar().getLeftText().setOnClickListener(this);
        return titleBarUtil.getTitleBar();
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        // A loading dialog still showing would outlive its window.
        loadingDissmiss();
        if (titleBarUtil != null) {
            // Drops the helper's reference so it no longer holds the destroyed activity.
            titleBarUtil.activity = null;
        }
        super.onDestroy();
    }

    public void loadingDissmiss() {
        // Any error from dismiss is printed and swallowed.
        try {
            if (progressLoading != null) {
                progressLoading.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadingShow() {
        if (progressLoading != null) {
            progressLoading.show();
        }
    }


    /**********************************点击*******************************************/
    /*连续点击时间*/
    private long lastClickTime = 0L;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; returning true drops that down event, but later events of
        // the same gesture are still dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否是快速连续点击
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long gapTime = currentTime - lastClickTime;
        // Example: an accepted down at 1000 and another at 1250 give a gap of 250, which is
        // dropped and leaves lastClickTime at 1000; one at 1320 gives 320, which is accepted and
        // stored. A negative gap after a clock change counts as accepted.
        if (gapTime >= 0 && gapTime <= 300) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

}
