/*
 * Shows centred custom-layout toasts, long for success and short for error, after a shared filter
 * drops empty text and repeats of the last shown message within 800 ms.
 */
package ui.toast;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Toast;

import com.jaltador.microscopetwo.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
    public static final app.toast.ToastUtils.Builder createToastBuilder(int gravity, int xOffset, int yOffset) {
        app.toast.ToastUtils.Builder builder = new app.toast.ToastUtils.Builder(false, null, R.layout.self_toast_container, R.id.tv_message);

        builder.setGravity(gravity);
        builder.setXOffset(xOffset);
        builder.setYOffset(yOffset);
        return builder;
    }

    /**
     * Shared static state of the last toast actually shown; suppressed calls leave both fields
     * unchanged.
     */
    public static String lastMessage = "";

    public static long lastShowTime;

    public static final boolean shouldShowToast(String message) {
        if (message == null || message.length() == 0) {
            return false;
        }
        //同一条信息在短时间内只显示一次
        long currentTime = SystemClock.elapsedRealtime();
        //大于0.8秒或者是新的内容
        boolean isRepeat = currentTime - lastShowTime <= 800L && Intrinsics.areEqual(lastMessage, message);
        // Example: "Saved" shown at 1000 ms, again at 1500 ms is dropped (500 <= 800), again at
        // 1900 ms is shown because 900 exceeds 800 from the last shown time.
        if (isRepeat) {
            return false;
        }
        lastMessage = message;
        lastShowTime = currentTime;
        return true;
    }

    public static final void showSuccessToast(Context context, String content) {
        if (!shouldShowToast(content)) {
            return;
        }
        app.toast.ToastUtils.Builder builder = createToastBuilder(Gravity.CENTER, 0, 0);
        builder.setDuration(Toast.LENGTH_LONG);

        // Passes the application context, not the caller's, to the built toast.
        builder.build().show(context.getApplicationContext(), content);
    }

    public static final void showErrorToast(Context context, String content) {
        if (!shouldShowToast(content)) {
            return;
        }
        app.toast.ToastUtils.Builder builder = createToastBuilder(Gravity.CENTER, 0, 0);
        builder.setDuration(Toast.LENGTH_SHORT);

        builder.build().show(context.getApplicationContext(), content);
    }

}
