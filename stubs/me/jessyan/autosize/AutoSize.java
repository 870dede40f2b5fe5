// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: it adapts the
// display density so that the design size (AutoSizeConfig, or a CustomAdapt screen's own) fills
// the screen, for each activity as it is created and whenever the app asks.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Every created activity is adapted here, with no opt-out check, whereas the library skips screens
 * that implement its CancelAdapt.
 */
public final class AutoSize {
    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isInitialized()) {
            return;
        }
        config.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof CustomAdapt) {
                    CustomAdapt adapt = (CustomAdapt) activity;
                    autoConvertDensity(activity, adapt.getSizeInDp(), adapt.isBaseOnWidth());
                } else {
                    autoConvertDensityOfGlobal(activity);
                }
            }

            // The library adapts again here, when an activity starts, but this stub leaves the
            // callback empty, so a density changed after creation stays until the next created
            // activity.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean baseOnWidth = config.isBaseOnWidth();
        autoConvertDensity(activity, baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp(), baseOnWidth);
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) listener.onAdaptBefore(activity, activity);
        adapt(activity.getResources().getDisplayMetrics(), sizeInDp, isBaseOnWidth);
        if (config.getApplication() != null) {
            adapt(config.getApplication().getResources().getDisplayMetrics(), sizeInDp, isBaseOnWidth);
        }
        if (listener != null) listener.onAdaptAfter(activity, activity);
    }

    static void adapt(DisplayMetrics metrics, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (sizeInDp <= 0 || screenSize <= 0) {
            return;
        }
        float density = screenSize / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        if (config.getUnitsManager().isSupportSP()) {
            float fontScale = config.isExcludeFontScale() || config.getInitDensity() == 0
                    ? 1 : config.getInitScaledDensity() / config.getInitDensity();
            metrics.scaledDensity = density * fontScale;
        }
    }
}
