/*
 * Guards toasts by swapping the internal handler of a Toast's mTN object for a SafeHandler. The
 * static block looks up both fields by reflection once. If either lookup fails, the fields stay
 * null and hook returns at once.
 */
package app.toast;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastHelper {
    public static Field handlerField;
    public static Field toastTnField;
    public static final ToastHelper INSTANCE = new ToastHelper();

    static {
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            if (toastTnField != null) {
                toastTnField.setAccessible(true);
                handlerField = toastTnField.getType().getDeclaredField("mHandler");
                if (handlerField != null) {
                    handlerField.setAccessible(true);
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Wraps the toast's internal handler in a SafeHandler, so that a failure while the toast is
     * shown, such as a BadTokenException, does not crash the app.
     */
    public static void hook(Toast toast) {
        if (toastTnField == null || handlerField == null) {
            return;
        }
        try {
            Object tn = toastTnField.get(toast);
            Handler original = (Handler) handlerField.get(tn);
            // The instanceof check keeps a second hook on the same toast from wrapping the wrapper
            // again.
            if (original != null && !(original instanceof SafeHandler)) {
                handlerField.set(tn, new SafeHandler(original));
            }
        } catch (Exception ignored) {
        }
    }

    public static final class SafeHandler extends Handler {
        public final Handler delegate;

        public SafeHandler(Handler impl) {
            // The no-argument Handler binds to the calling thread's looper and throws on a thread
            // without one; hook catches that and leaves the toast unchanged. Messages sent to the
            // wrapper are queued on that looper before they reach the delegate.
            super();
            this.delegate = impl;
        }

        // Swallows exceptions thrown by the wrapped handler.
        @Override
        public void dispatchMessage(Message msg) {
            // Only Exception is caught; an Error from the delegate still propagates.
            try {
                this.delegate.dispatchMessage(msg);
            } catch (Exception ignored) {
            }

        }

        @Override
        public void handleMessage(Message msg) {
            // When called directly, this forwards without the catch, which only dispatchMessage
            // provides.
            this.delegate.handleMessage(msg);
        }
    }
}
