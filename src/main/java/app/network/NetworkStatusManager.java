/*
 * Shared network-status state held in a lazily created singleton: the receiver, the context
 * NetworkReceiver classifies with, and a main-looper handler that runs the posted status tasks.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** @noinspection rawtypes, UnusedReturnValue*/
public final class NetworkStatusManager {
    public BroadcastReceiver receiver;
    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());

    public static class ManagerHolder {
        public final static NetworkStatusManager INSTANCE = new NetworkStatusManager();
    }
}
