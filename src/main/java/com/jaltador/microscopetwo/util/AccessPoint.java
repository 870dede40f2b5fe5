/*
 * Keeps a scan result's network name, access point BSSID and signal level in dBm as final fields.
 */
package com.jaltador.microscopetwo.util;

import android.net.wifi.ScanResult;

/**
 * One Wi-Fi network found by a scan.
 */
public class AccessPoint {
    public final String ssid;
    public final String bssid;
    public final int level;

    public AccessPoint(ScanResult scanResult) {
        this.ssid = scanResult.SSID;
        this.bssid = scanResult.BSSID;
        this.level = scanResult.level;
    }
}
