/*
 * Forwards activity starts and stops to the shared AppLifecycleTracker and ignores the other
 * lifecycle events. The Application calls these methods only after this object is registered as
 * its activity lifecycle callbacks.
 */
package app.base.util.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports the activities' starts and stops to the app's lifecycle tracker.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AppLifecycleTracker tracker;

    public LifecycleCallbacks(AppLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each start is matched by a stop at onActivityStopped. When one activity opens another,
        // the new one starts before the old one stops, so the count stays above zero during the
        // switch.
        tracker.onActivityStarted();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.onActivityStopped();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
