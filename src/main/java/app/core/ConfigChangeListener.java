/*
 * Turns a burst of configuration changes into one AutoSize update. Each change cancels the
 * runnable still pending in app.pendingRunnable and posts a new one on app.mainHandler, so only
 * the last change within 500 ms takes effect. When it runs, the runnable reads
 * app.currentActivity, passes that activity's screen size and a design size chosen by orientation
 * to AutoSizeConfig, then applies the global density to it.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.jaltador.microscopetwo.MyApp;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.ScreenUtils;

public class ConfigChangeListener implements ComponentCallbacks {
    public final MyApp app;

    public ConfigChangeListener(MyApp myApp) {
        app = myApp;
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // With no current activity nothing is posted, and a runnable that is already pending stays
        // scheduled.
        if (app.currentActivity == null) {
            return;
        }

        if (app.pendingRunnable != null) {
            app.mainHandler.removeCallbacks(app.pendingRunnable);
        }

        app.pendingRunnable = new Runnable() {
            @Override
            public void run() {
                Activity activity = app.currentActivity;
                if (activity == null) {
                    return;
                }

                int screenSize[] = ScreenUtils.getScreenSize(activity);

                AutoSizeConfig.getInstance().setScreenWidth(screenSize[0]);
                AutoSizeConfig.getInstance().setScreenHeight(screenSize[1]);
                // In landscape the 375 by 812 dp design size is swapped to 812 by 375.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(812).setDesignHeightInDp(375);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(812);
                }

                activity = app.currentActivity;
                if(activity != null)
                    AutoSize.autoConvertDensityOfGlobal(activity);
            }
        };

        app.mainHandler.postDelayed(app.pendingRunnable, 500);
    }
}
