package ui.toast;

import android.content.Context;
import android.os.SystemClock;

import com.jaltador.microscopetwo.R;

import app.toast.b_2;

import h.i.b.g_2;

public final class ToastUtils {
    public static final b_2.a createToastBuilder(int gravity, int xOffset, int yOffset) {
        b_2 instance = b_2.a;
        b_2.a builder = new b_2.a(false, null, R.layout.self_toast_container, R.id.tv_message, 2);

        builder.f = gravity;
        builder.g = xOffset;
        builder.h = yOffset;
        return builder;
    }

    /**
     * Static state, shared by every caller in the process.
     */
    public static String lastMessage = "";

    public static long lastShowTime;

    /**
     * Null or empty messages are never shown. The same text within 800 ms of the last shown one is
     * dropped. Example: "A" shown at 1000 ms, dropped at 1500 ms (500 ≤ 800), shown again at 1900
     * ms (900 > 800).
     */
    public static final boolean shouldShowToast(String message) {
        if (message == null || message.length() == 0) {
            return false;
        }
        //同一条信息在短时间内只显示一次
        long currentTime = SystemClock.elapsedRealtime();
        //大于0.8秒或者是新的内容
        boolean equals = currentTime - lastShowTime <= 800L && g_2.a(lastMessage, message);
        if (equals) {
            return false;
        }
        // Only shown messages update the time, so dropped repeats do not extend the 800 ms window.
        lastMessage = message;
        lastShowTime = currentTime;
        return true;
    }

    public static final void showSuccessToast(Context context, String content) {
        if (!shouldShowToast(content)) {
            return;
        }
        // Gravity 17 is CENTER (16 | 1), with no offset.
        b_2.a builder = createToastBuilder(17, 0, 0);
        g_2.c(content);
        builder.e = 1;

        b_2 dialog = builder.a();
        Context cc = context.getApplicationContext();
        g_2.d(cc, "context.applicationContext");
        dialog.a(cc, content);
    }

    public static final void showErrorToast(Context context, String content) {
        if (!shouldShowToast(content)) {
            return;
        }
        b_2.a builder = createToastBuilder(17, 0, 0);
        g_2.c(content);
        builder.e = 0;

        b_2 dialog = builder.a();
        Context cc = context.getApplicationContext();
        g_2.d(cc, "context.applicationContext");
        dialog.a(cc, content);
    }

}
