/*
 * Sets the phone's Wi-Fi state in Robolectric, then sends the network-state broadcast and runs the
 * main looper, so receivers have handled the change by the time join returns.
 */
package com.jaltador.microscopetwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;

/** The host's part when the phone joins a Wi-Fi network: its state, then the system broadcast. */
public final class PhoneWifi {
    private PhoneWifi() {
    }

    public static void join(Application app, String ssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // WifiInfo has no public constructor, so the shadow factory makes the instance.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        // An empty list, not null, so code that reads the scan results can iterate them.
        shadowOf(wifi).setScanResults(new ArrayList<>());
        // A connected, available network of the Wi-Fi type, with subtype 0.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
        // The broadcast is delivered on the main looper, so idling runs the receivers now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
