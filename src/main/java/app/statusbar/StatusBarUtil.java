/*
 * Status-bar helpers. setLightStatusBar asks for dark status-bar icons through two vendor window
 * flags found by reflection (setMiuiDarkMode, setMeizuDarkMode) and, from API 23, through the
 * standard light-status-bar flag. Each reflective step swallows every exception, so where those
 * classes or fields are absent it does nothing. The remaining methods read the status-bar height
 * and darken a colour.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.jaltador.microscopetwo.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** @noinspection SpellCheckingInspection*/
public final class StatusBarUtil {
    public static final int translucentViewId = R.id.statusbarutil_translucent_view;
    public static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;
    public static final StatusBarUtil INSTANCE = null;

    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Activity activity) {
        setMiuiDarkMode(activity, true);
        setMeizuDarkMode(activity, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity.getWindow().getDecorView().setSystemUiVisibility(9216);
        }

    }

    public static void setMiuiDarkMode(Activity activity, boolean isFont) {
        Class clazz = activity.getWindow().getClass();

        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Class[] paramTypes = new Class[2];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            Method extraFlagField = clazz.getMethod("setExtraFlags", (Class[]) paramTypes);
            Object[] args = new Object[2];
            // With isFont the flag is passed as both value and mask; otherwise the value is 0 with
            // the same mask.
            args[0] = isFont ? darkModeFlag : 0;
            args[1] = darkModeFlag;
            extraFlagField.invoke(activity.getWindow(), args);
        } catch (Exception ignored) {
            ;
        }

    }

    public static void setMeizuDarkMode(Activity activity, boolean darkFont) {
        Class paramsClass = WindowManager.LayoutParams.class;

        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field layoutParams = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            layoutParams.setAccessible(true);//是否可以访问私有属性

            Field flag = paramsClass.getDeclaredField("meizuFlags");
            flag.setAccessible(true);
            // null works because the constant is static; meizuFlags belongs to each params object,
            // so it is read from the current params.
            int value = layoutParams.getInt(null);
            int val = flag.getInt(params);
            // Example: with val 0b0100 and value 0b0010, darkFont gives 0b0110 and clearing gives
            // 0b0100, touching no other bit.
            if (darkFont) {
                val |= value;
            } else {
                val &= ~value;
            }

            flag.setInt(params, val);
            activity.getWindow().setAttributes(params);
        } catch (Exception ignored) {
            ;
        }

    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such dimen exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = context.getResources().getDimensionPixelSize(resId);
        return result;
    }

    public static int darkenColor(int color, int fraction) {
        if (fraction == 0) {
            return color;
        }

        // Each channel is scaled by 1 - fraction/255 and rounded by adding 0.5 before truncation,
        // and alpha is forced to 0xFF. Example: 0xFF804020 with fraction 51 gives factor 0.8 and
        // channels 102, 51 and 26, so the result is 0xFF66331A.
        float factor = 1 - (float) fraction / 255.0F;
        int red = (int)( (float) (color >> 16 & 255) * factor + 0.5D);
        int green = (int) ((float) (color >> 8 & 255) * factor + 0.5D);
        int blue = (int) ((float) (color >> 0 & 255) * factor + 0.5D);
        return red << 16 | -16777216 | green << 8 | blue;
    }
}
