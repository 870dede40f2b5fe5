// Plain stand-in for the third-party SDK that the app initialises once the user has agreed to the
// privacy policy. It only records that it was initialised, and with which app id.
package thirdparty.sdk.core.api;

import android.content.Context;

public final class SdkManager {
    public static final SdkManager client = new SdkManager();

    private String appId;

    public void init(Context context, String appId, boolean isDebug, Object strategy) {
        this.appId = appId;
    }

    public boolean isInitialized() {
        return appId != null;
    }
}
