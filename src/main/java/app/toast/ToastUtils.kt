/*
 * Shows text messages as toasts from any thread by handing the work to the main looper when the
 * caller is elsewhere. A Builder holds the style (system or custom view) and the duration, gravity
 * and offsets, and the instance reads it on every call. showToast creates or reuses the Toast,
 * attaches the view and the text, places it and shows it. A lazily built shared instance uses the
 * system style with the builder's defaults.
 */
package app.toast

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

class ToastUtils private constructor(private val config: Builder) {
    private var toast: Toast? = null
    private var messageView: TextView? = null
    private var contentView: View? = null

    /**
     * The handler lets show run from any thread; the lazy instance is built on first access with
     * duration 0 and gravity 0.
     */
    companion object INSTANCE {
        private val mainHandler = Handler(Looper.getMainLooper())
        val lazyInstance: Lazy<ToastUtils> = lazy(ToastUtilsFactory)
    }


    object ToastUtilsFactory : Function0<ToastUtils> {
        override fun invoke(): ToastUtils = Builder(true).build()
    }

    /**
     * Null or empty messages are ignored, and the application context is used rather than the
     * caller's.
     */
    fun show(context: Context, message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToast(context.applicationContext, message)
        } else {
            mainHandler.post { showToast(context.applicationContext, message) }
        }
    }

    /**
     * Does no thread check itself, so callers off the main thread should go through show.
     */
    fun showToast(context: Context, message: String) {
        // On P and above, the previous toast is cancelled and a fresh one is made on every call.
        // Below P, one instance is kept and reused.
        // A system-style toast is made by makeText, so that the hook below stays on the toast
        // that shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            toast?.cancel()
            toast = if (config.systemToast) Toast.makeText(context, "", config.duration) else Toast(context)
        } else {
            if (this.toast == null) {
                this.toast = if (config.systemToast) Toast.makeText(context, "", config.duration) else Toast(context)
            }
        }
        toast?.let {
            // 给Toast设置一个Hook
            ToastHelper.hook(it)
        }
        if (config.systemToast) {
            toast?.duration = config.duration
        } else {
            // For custom toasts the view is either customView or a new inflation of layoutRes on
            // each call; the message shows only if textViewId is found in it.
            contentView = config.customView ?: LayoutInflater.from(context).inflate(config.layoutRes, null)
            messageView = contentView?.findViewById(config.textViewId)
            toast?.setView(contentView)
            toast?.duration = config.duration
        }
        // A gravity of 0 keeps the toast's default position and ignores both offsets.
        if (config.gravity != 0) {
            toast?.setGravity(config.gravity, config.xOffset, config.yOffset)
        }
        if (config.systemToast) {
            toast?.setText(message)
            toast?.show()
        } else {
            messageView?.setText(message)
            toast?.show()
        }
    }

    /**
     * The built instance keeps this builder as its config, so changing fields after build affects
     * later toasts.
     */
    class Builder internal constructor(

        // Toast style
        var systemToast: Boolean,
        var customView: View? = null,
        var layoutRes: Int = 0,
        var textViewId: Int = 0
    ) {

        // Toast config
        var duration: Int = 0
        var gravity: Int = 0
        var xOffset: Int = 0
        var yOffset: Int = 0

        fun build() = ToastUtils(this)
    }
}
