/*
 * ConnectivityManager callback with no overrides, so every event gets the framework's empty
 * default handling.
 */
package app.network;

import android.net.ConnectivityManager;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
}
