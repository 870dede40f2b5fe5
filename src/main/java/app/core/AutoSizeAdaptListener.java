/*
 * Writes a debug line, tagged "AutoSize" and naming the target's class, before and after AutoSize
 * adapts the screen density for each activity or fragment target.
 */
package app.core;

import android.app.Activity;

import app.log.Logger2;

import com.jaltador.microscopetwo.MyApp;

import me.jessyan.autosize.onAdaptListener;

/**
 * Logs each AutoSize density adaptation of the app's screens.
 */
public class AutoSizeAdaptListener implements onAdaptListener {
    public final MyApp app;

    public AutoSizeAdaptListener(MyApp app) {
        this.app = app;
    }

    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        Logger2.logDebug("AutoSize", target.getClass().getName() + " onAdaptBefore");
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
        Logger2.logDebug("AutoSize", target.getClass().getName() + " onAdaptAfter");
    }
}
