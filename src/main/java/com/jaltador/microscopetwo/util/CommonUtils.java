package com.jaltador.microscopetwo.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Language-dependent helpers of the album screens.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Whether the app shows its texts in Chinese. */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }

    /** The day format of the grids' date headers, in the app's language. */
    public static SimpleDateFormat getDateFormat(Context context) {
        return isZh(context)
                ? new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
                : new SimpleDateFormat("MMMM dd,yyyy", Locale.ENGLISH);
    }
}
