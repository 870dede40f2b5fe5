/*
 * Logger2 implementation whose error turns the throwable into its stack-trace string and whose
 * warn and info format the message with String.format.
 */
package app.network;

import android.text.TextUtils;
import android.util.Log;

import app.logging.Logger2;

public final class DefaultLogger implements Logger2 {
    @Override
    public void error(String tag, Throwable ex) {
        Log.getStackTraceString(ex);
    }

    @Override
    public void warn(String tag, String format, Object... args) {
        // Throws IllegalFormatException when the format's specifiers don't match args, for example
        // %d given a String.
        String logTxt = String.format(format, args);
        TextUtils.isEmpty(logTxt);

    }

    @Override
    public void info(String tag, String format, Object... args) {
        String logTxt = String.format(format, args);
        TextUtils.isEmpty(logTxt);
    }
}
