/*
 * Sets up logging and, only in the app's main process, hooks up activity lifecycle tracking and
 * stores the application context in AppContext. Like BaseActivity, it also forces the font scale
 * of its resources back to 1.
 */
package cn.priridex.base.app

import android.app.ActivityManager
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import app.context.AppContext
import app.base.util.lifecycle.AppLifecycleTracker
import app.base.util.lifecycle.LifecycleCallbacks
import app.log.Logger2 as Logger

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // BUILD_TYPE is compared case-insensitively, so "Release" also counts as release and turns
        // logging off.
        val isDebugBuild = "release" != BuildConfig.BUILD_TYPE.lowercase()
        // isDebug is set to true after the first pass, so the enabled flag is only chosen while
        // isDebug is still false.
        if (!Logger.isDebug) {
            Logger.enabled = isDebugBuild
            Logger.isDebug = true
        }
        val pid = android.os.Process.myPid()
        val appProcessName: String = try {
            packageManager.getApplicationInfo(packageName, 0).processName
        } catch (exp: Exception) {
            ""
        }
        // The process counts as main when the running-process entry for its pid carries the
        // application's process name; an empty name from a failed lookup leaves this false.
        var isMainProcess = false
        if (!TextUtils.isEmpty(appProcessName)) {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = am.runningAppProcesses
            for (processInfo in runningAppProcesses) {
                if (processInfo.pid == pid) {
                    isMainProcess = processInfo.processName == appProcessName
                    break
                }
            }
        }
        if (isMainProcess) {
            // app 全生命周期，注册
            val tracker = AppLifecycleTracker.getInstance()
            registerActivityLifecycleCallbacks(LifecycleCallbacks(tracker))
            // AppActivity's toasts read this context, and it is assigned only in the main process.
            AppContext.mAppContext = applicationContext
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {//非默认值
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
        return res
    }


}
