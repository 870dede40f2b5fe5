package app.base.util.lifecycle;

/**
 * Follows the whole app's lifecycle: how many of its activities are started, so whether the app is
 * in the foreground.
 */
public final class AppLifecycleTracker {
    private static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();

    private int startedActivities;

    public static AppLifecycleTracker getInstance() {
        return INSTANCE;
    }

    void onActivityStarted() {
        startedActivities++;
    }

    void onActivityStopped() {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }
}
