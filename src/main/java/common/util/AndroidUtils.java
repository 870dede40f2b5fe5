package common.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.context.AppContext;

import cn.priridex.network.NetworkType;

/**
 * Small Android helpers: intents, and the state of the device's network.
 */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    public static Intent createIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    /** The active network of the app's context, or null when there is none. */
    public static NetworkInfo getActiveNetworkInfo() {
        return getActiveNetworkInfo(AppContext.mAppContext);
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Wi-Fi, mobile, or none when the device is not connected. */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.none;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.wifi;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetworkType.mobile : NetworkType.none;
    }
}
