/*
 * Runnable posted when no connection is found; run only checks that the manager is non-null,
 * throwing NullPointerException if it is not.
 */
package app.network;

import java.util.Objects;

public class NetworkUnavailableTask implements Runnable {
    @Override
    public void run() {
        Objects.requireNonNull(manager);
    }

    public NetworkUnavailableTask(NetworkStatusManager manager) {
        this.manager = manager;
    }

    public final NetworkStatusManager manager;
}
