package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jaltador.microscopetwo.MyApp;

/**
 * Every callback except destroy stores its activity, so currentActivity holds whichever activity
 * most recently had a lifecycle event. Destroying any activity clears the field, whichever one is
 * stored.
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
        app.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        app.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        app.currentActivity = null;
    }

}
