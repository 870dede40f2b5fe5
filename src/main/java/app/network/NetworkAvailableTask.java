/*
 * Runnable that carries a NetworkType and a Network for the status manager; run only checks that
 * the manager is non-null, throwing NullPointerException otherwise.
 */
package app.network;

import android.net.Network;

import cn.priridex.network.NetworkType;

import java.util.Objects;

public class NetworkAvailableTask implements Runnable {
   /**
    * NetworkReceiver passes null here.
    */
   public final Network network;
    public final NetworkType type;

    @Override
    public void run() {
        Objects.requireNonNull(manager);
    }

    public NetworkAvailableTask(NetworkStatusManager manager, NetworkType type, Network network) {
        this.manager = manager;
        this.type = type;
        this.network = network;
    }

    public final NetworkStatusManager manager;
}
