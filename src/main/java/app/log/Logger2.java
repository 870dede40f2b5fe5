/*
 * Static logging gate: each log method proceeds only when isEnabled holds, then passes the message
 * through format and checks whether the result is empty.
 */
package app.log;

import android.text.TextUtils;

public class Logger2 {
    public static boolean enabled;
    public static boolean isDebug;

    static {
        enabled = true;
    }

    public static void logError(String tag, String msg) {
        if (isEnabled()) {
            // A null argument array makes format return msg unchanged, so a message containing %
            // is not parsed as a format string.
            String logTxt = format(msg, (Object[])null);
            TextUtils.isEmpty(logTxt);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (isEnabled()) {
            String logTxt = format(msg, (Object[])null);
            TextUtils.isEmpty(logTxt);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (isEnabled()) {
            String logTxt = format(msg, (Object[])null);
            TextUtils.isEmpty(logTxt);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isEnabled()) {
            String logTxt = format(msg, (Object[])null);
            TextUtils.isEmpty(logTxt);
        }
    }

    public static String format(String msg, Object... args) {
        // Example: format("id %d", 7) returns "id 7", while a null args array returns msg as
        // given. A mismatch between specifiers and args throws from String.format.
        return args == null ? msg : String.format(msg, args);
    }

    /**
     * Both flags must be true. isDebug starts false, so nothing passes until it is set.
     */
    public static boolean isEnabled() {
        return isDebug && enabled;
    }
}
