// Stand-in for AndroidAutoSize's AutoSizeCompat (see AutoSize.java beside it): adapts a Resources'
// density to the global design size, for code that reads resources outside an activity's creation.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!config.isInitialized()) {
            return;
        }
        boolean baseOnWidth = config.isBaseOnWidth();
        AutoSize.adapt(resources.getDisplayMetrics(),
                baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp(), baseOnWidth);
    }
}
