/*
 * Tracks Wi-Fi for one listener at a time. onResume obtains the WifiManager and registers a
 * receiver on the application context for signal, connection, Wi-Fi on/off and scan-result
 * broadcasts. onPause unregisters it and clears the listener. The receiver turns a connection into
 * an SSID, a DHCP server IP and an auth code, reports Wi-Fi switching on or off, and forwards
 * filtered scan results as AccessPoint objects. startScan only requests a scan; its results reach
 * the listener through the receiver.
 */
package com.jaltador.microscopetwo.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/*
无线保护设置（WPS，Wi-Fi Protected Setup）
WPA (Wi-Fi Protected Access)
RSN (Robust Security Network)  -    WPA2（也即802.11i）   WPS2.0
WPA2-PSK
WPA2-EAP
 */
public class WifiHotManger {

    /**
     * Auth codes passed to onConnected, derived in getSecurity from the capabilities string of the
     * scan result whose SSID matches the connection.
     */
    public static final int WIFI_AUTH_NONE = 0X00;
    public static final int WIFI_AUTH_WPA_PSK = 0X01;
    public static final int WIFI_AUTH_WPA2_PSK = 0X02;
    public static final int WIFI_AUTH_WPA = 0X03;
    public static final int WIFI_AUTH_WPA2 = 0X04;
    public static final int WIFI_AUTH_WEP = 0X05;
    private static final String TAG = "WifiHotManger";

    private static WifiHotManger mInstance;

    public static WifiHotManger getInstance() {
        if (mInstance == null) {
            mInstance = new WifiHotManger();
        }
        return mInstance;
    }

    /**
     * Set only in onResume; getSecurity, getLocalMacAddressFromWifiInfo and the receiver use it
     * without a null check, so they need onResume first, while startScan skips when it is null.
     */
    private WifiManager mWifiManager;

    private OnWifiStatusListener mOnWifiStatusListener;


    public interface OnWifiStatusListener {
        void onConnected(String ssid, String ip, int auth);

        void onWifiState(boolean enable);

        void onScanResults(List<AccessPoint> scanResults);
    }


    /**
     * Takes the capabilities of the first scan result whose SSID equals currentSsid and classifies
     * them; if none matches, security stays empty and the result is WIFI_AUTH_NONE.
     */
    private int getSecurity(String currentSsid) {
        String security = "";
        List<ScanResult> scanResults = mWifiManager.getScanResults();
        for (ScanResult scanResult : scanResults) {
            String ssid = scanResult.SSID;
            if (TextUtils.isEmpty(ssid)) {
                continue;
            }

            if (ssid.equals(currentSsid)) {
                security = scanResult.capabilities;
                break;
            }
        }

        int auth;
        // Order matters because capabilities often list several modes:
        // "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" yields WIFI_AUTH_WPA_PSK, and the plain "WPA" test must
        // follow the WPA2 tests since every WPA2 string also contains "WPA".
        if (security.contains("WPA-PSK")) {
            auth = WIFI_AUTH_WPA_PSK;
        } else if (security.contains("WPA2-PSK")) {
            auth = WIFI_AUTH_WPA2_PSK;
        } else if (security.contains("WPA2")) {
            auth = WIFI_AUTH_WPA2;
        } else if (security.contains("WPA")) {
            auth = WIFI_AUTH_WPA;
        } else if (security.contains("WEP")) {
            auth = WIFI_AUTH_WEP;
        } else {
            auth = WIFI_AUTH_NONE;
        }
        return auth;
    }

    private static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * 从Wifi信息中获取MAC地址
     *
     * @return mac address
     */
    public String getLocalMacAddressFromWifiInfo() {
        WifiInfo winfo = mWifiManager.getConnectionInfo();
        String mac = winfo.getMacAddress();
        return mac;
    }

    /**
     * On API 28 and up this asks LocationManager directly; earlier versions read the LOCATION_MODE
     * secure setting. Both paths report enabled when they cannot tell, either because the manager
     * is null or because the setting is missing.
     */
    public boolean isLocationServiceEnable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager)
                    context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {

            } else {
                return locationManager.isLocationEnabled();
            }

            return true;
        }

        int locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        boolean isAvailable = false;

        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return true;
        }

        isAvailable = (locationMode != Settings.Secure.LOCATION_MODE_OFF);

        return isAvailable;
    }

    public void onPause(Context context) {
        if (mWifiBroad != null) {
            try {
                // Unregisters on the application context to match the registration in onResume; if
                // the receiver was not registered, the exception is swallowed and the field is
                // left set.
                context.getApplicationContext().unregisterReceiver(mWifiBroad);
                mWifiBroad = null;
            } catch (IllegalArgumentException e) {
                e.getLocalizedMessage();
            }
        }

        this.mOnWifiStatusListener = null;
    }

    private WifiBroad mWifiBroad;

    public void onResume(Context context, OnWifiStatusListener onWifiStatusListener) {
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        this.mOnWifiStatusListener = onWifiStatusListener;

        // Each call registers a new receiver, but only the latest one is kept for onPause to
        // unregister, so calls must alternate with onPause.
        mWifiBroad = new WifiBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);//信号强度变化
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//网络状态变化
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//wifi打开与否
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);//判断是否有扫描wifi广播
        context.getApplicationContext().registerReceiver(mWifiBroad, filter);
    }

    @SuppressLint("MissingPermission")
    public class WifiBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo netInfo = intent.getParcelableExtra
                        (WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = netInfo.getState();
                if (state.equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo info = mWifiManager.getConnectionInfo();
                    String ssid = info.getSSID();
                    int networkId = info.getNetworkId();
                    List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
                    for (WifiConfiguration config :
                            configuredNetworks) {
                        if (config.networkId == networkId) {
                            // The saved configuration's SSID for the same network id replaces the
                            // one from WifiInfo; both can carry surrounding quotes, which
                            // ScanResult.SSID lacks, so the quotes are stripped before getSecurity
                            // matches the name.
                            ssid = config.SSID;
                            break;
                        }
                    }
                    ssid = ssid.replaceAll("\"", "");// 有引号需要去掉
                    int auth = getSecurity(ssid);

                    if (mOnWifiStatusListener != null) {
                        //获取当前连接到的网关的ip
                        DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
                        // serverAddress is the DHCP server's address, reported as the IP and
                        // packed in the byte order intIP2StringIP expects.
                        int ip = dhcpInfo.serverAddress;
                        String strIp = intIP2StringIP(ip);
                        //回调
                        mOnWifiStatusListener.onConnected(ssid, strIp, auth);
                    }
                } else {
                    //未连接到任何无线网络
                    if (mOnWifiStatusListener != null) {
                        // Any state other than CONNECTED, including connecting, reports an empty
                        // SSID and IP with WIFI_AUTH_NONE.
                        mOnWifiStatusListener.onConnected("", "", WIFI_AUTH_NONE);
                    }
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) { //监听wifi的打开与关闭，与wifi的连接无关
                // A missing extra counts as DISABLED and reports false; the transitional DISABLING
                // and ENABLING states report nothing.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        if (mOnWifiStatusListener != null) {
                            mOnWifiStatusListener.onWifiState(false);
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        if (mOnWifiStatusListener != null) {
                            mOnWifiStatusListener.onWifiState(true);
                        }
                        break;
                    default:
                        break;
                }

            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                List<ScanResult> scanResults = mWifiManager.getScanResults();//得到扫描结果

                ArrayList<AccessPoint> accessPoints = new ArrayList<>();
                for (ScanResult item :
                        scanResults) {
                    // 剔除
                    if (item.SSID == null || item.SSID.length() == 0 || item.capabilities.contains("[IBSS]") || item.level == 0 || item.level == Integer.MAX_VALUE) {
                        continue;
                    }

                    AccessPoint accessPoint = new AccessPoint(item);
                    accessPoints.add(accessPoint);
                }

                if (mOnWifiStatusListener != null) {
                    // The listener receives the full filtered list on every broadcast, even when
                    // that list is empty.
                    mOnWifiStatusListener.onScanResults(accessPoints);
                }

            }
        }

    }


    public void startScan() {
        if (mWifiManager != null) {
            // Results arrive only through SCAN_RESULTS_AVAILABLE_ACTION, and so only while the
            // receiver from onResume is registered.
            mWifiManager.startScan();
        }
    }


}
