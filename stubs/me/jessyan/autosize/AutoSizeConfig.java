// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the settings
// that the app configures, read by AutoSize beside it.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * The screen size and starting densities are read once in init and never refreshed, whereas the
 * library updates them when the configuration changes, such as on rotation. Here only
 * setScreenWidth and setScreenHeight change the screen size afterwards.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private Application application;
    private boolean excludeFontScale;
    private boolean baseOnWidth = true;
    private int designWidthInDp;
    private int designHeightInDp;
    private int screenWidth;
    private int screenHeight;
    private float initDensity;
    private float initScaledDensity;
    private onAdaptListener onAdaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the design size from the manifest's meta-data and the screen as it is at start. */
    void init(Application application) {
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
        int[] size = ScreenUtils.getScreenSize(application);
        screenWidth = size[0];
        screenHeight = size[1];
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                if (designWidthInDp <= 0) designWidthInDp = metaData.getInt("design_width_in_dp");
                if (designHeightInDp <= 0) designHeightInDp = metaData.getInt("design_height_in_dp");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    boolean isInitialized() {
        return application != null;
    }

    public Application getApplication() {
        return application;
    }

    /** The stand-in writes no log, so the setting has nothing to change. */
    public AutoSizeConfig setLog(boolean log) {
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public int getDesignWidthInDp() {
        if (designWidthInDp <= 0) throw new IllegalStateException("design_width_in_dp must be > 0");
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        if (designHeightInDp <= 0) throw new IllegalStateException("design_height_in_dp must be > 0");
        return designHeightInDp;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }
}
