package app.core;

import android.text.TextUtils;
import android.util.Log;

import app.log.Logger2;

import com.jaltador.microscopetwo.MyApp;

/**
 * Each method returns at once when Logger2 is disabled. Otherwise it builds the output and
 * discards it. The tag and the constructor's app are both unused.
 */
public class AutoSizeLogger implements app.logging.Logger2 {
    public AutoSizeLogger(MyApp app) {
    }

    @Override
    public void info(String logTag, String messagePattern, Object... arguments) {
        if (!Logger2.isEnabled())
            return;

        // the message is formatted but not written anywhere
        String message = Logger2.format(messagePattern, arguments);
        TextUtils.isEmpty(message);
    }

    @Override
    public void error(String logTag, Throwable throwable) {
        if (!Logger2.isEnabled())
            return;

        // the stack trace is built but not written anywhere
        Log.getStackTraceString(throwable);
    }

    @Override
    public void warn(String logTag, String messagePattern, Object... arguments) {
        if (!Logger2.isEnabled())
            return;

        // the message is formatted but not written anywhere
        String message = Logger2.format(messagePattern, arguments);
        TextUtils.isEmpty(message);
    }
}
