package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jaltador.microscopetwo.MyApp;

/**
 * Creating, starting, resuming and pausing store the activity, so currentActivity holds the one
 * most recently on its way to or on the screen. An activity that stops or saves its state after
 * the next one has resumed does not take its place, and destroying an activity clears the field
 * only when that activity is the stored one.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final MyApp app;

    public ActivityTracker(MyApp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        app.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        app.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        app.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        app.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (app.currentActivity == activity) {
            app.currentActivity = null;
        }
    }

}
