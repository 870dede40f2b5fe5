/*
 * Reads the application context's display metrics again on every call, so the results follow
 * density changes.
 */
package com.jaltador.microscopetwo.util;

import android.util.DisplayMetrics;

import app.context.AppContext;

/**
 * Screen sizes in the app's (AutoSize-adapted) display metrics.
 */
public final class UIUtils {
    private UIUtils() {
    }

    private static DisplayMetrics metrics() {
        return AppContext.mAppContext.getResources().getDisplayMetrics();
    }

    public static int dp2Px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5, which
        // truncates to 26 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth2() {
        return metrics().widthPixels;
    }
}
