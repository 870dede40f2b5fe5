/*
 * Keeps activities from crashing and keeps their text size fixed. On Android 8.0 (API 26), a
 * reflective style check finds translucent or floating activities: their orientation is forced to
 * unspecified before creation, and any later orientation request is dropped. Every resource lookup
 * pins the font scale to 1 and, on the main thread, reapplies AutoSize's global density.
 * Destroying the activity hides the soft keyboard first.
 */
package cn.priridex.base.app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.log.Logger2 as Logger
import me.jessyan.autosize.AutoSizeCompat

open class BaseActivity : FragmentActivity() {
    /**
     * 在8.0手机上，透明或悬浮的activity设置方向会崩溃，此时禁用此方法
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Only API 26 exactly is matched; on any other level the request goes straight to the
        // superclass.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // 在8.0手机上，透明或悬浮activity，禁用此方法。
            Logger.logDebug("BaseActivity", "setRequestedOrientation: 在8.0手机上，透明或悬浮activity，禁用此方法")
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * 在8.0手机上，透明或悬浮的activity强制设定方向为不固定，防止崩溃
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // 强制设定方向为不固定，防止在8.0手机上崩溃
            Logger.logDebug("BaseActivity", "onCreate: 强制设定方向为不固定，防止在8.0手机上崩溃")
            // Runs before super.onCreate, so the platform already sees an unspecified orientation
            // when it creates the activity.
            fixOrientation()
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * 判断该Activity是否是透明或悬浮的
     */
    private fun isTranslucentOrFloating(): Boolean {
        // Stays false when the reflective lookup or call throws, so on failure the activity is
        // treated as opaque and its orientation is left alone.
        var isTranslucentOrFloating = false
        try {
            val ta = window.windowStyle
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            // The receiver is null because the method is static; it reads the window's style
            // attributes.
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    private fun fixOrientation() {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {//非默认值
            // Reading resources runs the override below, which resets a non-default font scale
            // (for example 1.3 back to 1) before the superclass handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        if (config != null) {
            if (config.fontScale != 1f) {//非默认值
                config.fontScale = 1f
                res.updateConfiguration(config, res.displayMetrics)
            }
        }
        // The density conversion runs only on the main thread; calls from other threads get only
        // the font-scale fix.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(res)
        }
        return res
    }

    public override fun onDestroy() {
        // The soft keyboard is hidden through the focused view's window token before teardown;
        // with no focused view or no input method service, nothing is done.
        val currentFocus = currentFocus
        if (currentFocus != null) {
            val im = currentFocus.context.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            if (im != null) {
                im.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
        super.onDestroy()
    }
}
