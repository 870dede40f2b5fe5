/*
 * Base screen for activities built on a view binding. Creation inflates the binding named by the
 * subclass's type argument and sets it as the content. It then optionally styles the status bar
 * through the overridable hooks and builds the loading dialog in init. The toast helpers share a
 * last-message and last-time record in ToastUtils, so showToast and showLongToast throttle each
 * other; both place a custom toast above the navigation bar using the framework's own resource
 * values.
 */
package com.jaltador.microscopetwo.base

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.context.AppContext
import app.statusbar.StatusBarUtil
import app.toast.ToastUtils as CustomToast
import cn.priridex.base.app.BaseActivity
import com.jaltador.microscopetwo.R
import ui.toast.ToastUtils
import java.lang.reflect.ParameterizedType

open class AppActivity<T : ViewBinding> : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: T

    /**
     * Null until init runs at the end of onCreate, so loadingShow and loadingDissmiss do nothing
     * before then.
     */
    var progressLoading: ProgressDialog? = null

    var TAG: String? = this.javaClass.simpleName
    /**
     * 是否需要设置状态栏
     */
    open fun isNeedStatusBar(): Boolean {
        // By default no status bar styling is done, so the color and light-mode hooks are only
        // read when a subclass returns true here.
        return false
    }

    /**
     * 获取沉浸式状态栏的颜色
     */
    open fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * 是否使用浅色，用于设置状态栏文字颜色
     */
    open fun isLightMode(): Boolean {
        return true
    }

    open fun init(){
        // The dialog is not cancelable, yet the key listener below still lets Back dismiss it.
        progressLoading = ProgressDialog(this@AppActivity, R.style.progress_dialog)
        progressLoading?.setCancelable(false)
        progressLoading?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressLoading?.setOnKeyListener { _, i, _ ->
            if (i == KeyEvent.KEYCODE_BACK) {
                loadingDissmiss()
                // Returning true consumes the Back key event, so it does not reach the activity
                // while the dialog is up.
                true
            } else {
                false
            }
        }
    }
    open fun loadingDissmiss() {
        try {
            // Any exception from dismiss is printed and swallowed.
            progressLoading?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun loadingShow(){
        progressLoading?.run {
            if(!this.isShowing){
                this.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过泛型参数中的绑定类的 inflate 方法创建布局; the content is set first, so the status bar
        // code below finds its first child.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        // The subclass must extend AppActivity directly with a concrete binding, e.g.
        // AppActivity<ActivityMainBinding>. The first type argument is then that class, and its
        // static inflate(LayoutInflater) is called with a null receiver. A deeper subclass has no
        // parameterized superclass here, so the ParameterizedType cast throws.
        val binding =
            bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as T
        this.binding = binding
        setContentView(binding.root)
        //设置状态栏颜色
        if (this.isNeedStatusBar()) {
            val color = this.getStatusBarColor()

            // 设置状态栏为可绘制状态，必须是 Android 5.0 及以上版本
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 清除 FLAG_TRANSLUCENT_STATUS 标志（为了启用沉浸式状态栏）
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 设置状态栏颜色（为了启用沉浸式状态栏）
            val darkenColor = StatusBarUtil.darkenColor(color, 0)
            window.statusBarColor = darkenColor

            // 获取根布局
            val rootLayout = findViewById<ViewGroup>(android.R.id.content)

            // 获取第一个子布局
            val firstChild = rootLayout.getChildAt(0)
            // Letting the binding's root fit system windows pads it clear of the status bar, which
            // is now drawn.
            firstChild?.fitsSystemWindows = true


            if (isLightMode()) {
                StatusBarUtil.setLightStatusBar(this)
            } else {
                //针对不同手机的处理，设置状态栏的文字颜色
                StatusBarUtil.setMiuiDarkMode(this, false)//设置小米手机状态栏模式
                StatusBarUtil.setMeizuDarkMode(this, false)//设置魅族手机状态栏模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This assignment replaces every other system UI visibility flag instead of
                    // adding to them.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }

            }

        }
        // Subclasses that override init should call super, or progressLoading stays null.
        init()
    }

    open fun getPageReportTag(): String {
        return ""
    }

    fun onEventReport(eventId: String) {
        onEventReport(eventId, "")
    }

    fun onEventReport(eventId: String, eventParam: String?) {
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }


    fun showToast(s: String?) {
        // These one-argument helpers use ToastUtils.showErrorToast and showSuccessToast and do not
        // go through the 800 ms check of the overloads below.
        ToastUtils.showErrorToast(this, s)
    }

    fun showLongToast(s: String?) {
        ToastUtils.showSuccessToast(this, s)
    }


    fun showToast(message: String?, gravity: Int) {
        var shouldShow = false
        if (!TextUtils.isEmpty(message)) {
            val currentTime = SystemClock.elapsedRealtime()
            // The same text within 800 ms is dropped. For example, "Saved" at 1000 ms and again at
            // 1500 ms is skipped (500 ≤ 800) but shown at 1900 ms, while a different text shows at
            // once. Null or empty text never shows, so message!! below never sees null.
            if (currentTime - ToastUtils.lastShowTime > 800 || ToastUtils.lastMessage != message) {
                ToastUtils.lastMessage = message
                ToastUtils.lastShowTime = currentTime
                shouldShow = true
            }
        }
        if (shouldShow) {
            val context = AppContext.mAppContext
            // An id of 0 means the framework resource is absent, and the navigation bar height
            // stays 0.
            val showNavigationBarId =
                context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
            var navigationBarHeight = 0
            if (showNavigationBarId != 0 && context.resources.getBoolean(showNavigationBarId)) {
                // 获取虚拟导航栏的高度
                val navigationBarHeightResId = context.resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
                navigationBarHeight =
                    context.resources.getDimensionPixelSize(navigationBarHeightResId)
            }

            // Read through this activity's resources, so BaseActivity's font-scale and density
            // handling applies; e.g. 150 px plus a 126 px navigation bar gives a yOffset of 276.
            val toastHeight = resources.getDimensionPixelOffset(R.dimen.dp_50)
            val builder = CustomToast.Builder(
                false,
                null,
                R.layout.toast_layout,
                R.id.msg
            )
            builder.gravity = gravity
            // The toast stands above the navigation bar.
            builder.yOffset = toastHeight + navigationBarHeight
            builder.duration = Toast.LENGTH_SHORT
            val mToast = builder.build()
            mToast.show(applicationContext, message!!)
        }
    }

    fun showLongToast(message: String?, gravity: Int) {
        var shouldShow = false
        if (!TextUtils.isEmpty(message)) {
            val currentTime = SystemClock.elapsedRealtime()
            // Shares ToastUtils' last message and time with showToast, so a long toast of the same
            // text within 800 ms of a short one is dropped too.
            if (currentTime - ToastUtils.lastShowTime > 800 || ToastUtils.lastMessage != message) {
                ToastUtils.lastMessage = message
                ToastUtils.lastShowTime = currentTime
                shouldShow = true
            }
        }
        if (shouldShow) {
            val context = AppContext.mAppContext
            val showNavigationBarId =
                context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
            var navigationBarHeight = 0
            if (showNavigationBarId != 0 && context.resources.getBoolean(showNavigationBarId)) {
                // 获取虚拟导航栏的高度
                val navigationBarHeightResId = context.resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
                navigationBarHeight =
                    context.resources.getDimensionPixelSize(navigationBarHeightResId)
            }

            val toastHeight = resources.getDimensionPixelOffset(R.dimen.dp_50)
            val builder = CustomToast.Builder(
                false,
                null,
                R.layout.toast_layout,
                R.id.msg
            )
            builder.gravity = gravity
            // The toast stands above the navigation bar.
            builder.yOffset = toastHeight + navigationBarHeight
            // Differs from showToast only in this duration.
            builder.duration = Toast.LENGTH_LONG
            val mToast = builder.build()
            mToast.show(applicationContext, message!!)
        }
    }
}
