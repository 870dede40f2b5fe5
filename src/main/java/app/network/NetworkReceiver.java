package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import cn.priridex.network.NetworkType;

import common.util.AndroidUtils;

/** @noinspection deprecation*/
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkType type = AndroidUtils.getNetworkType(context);
        NetworkType availableType = NetworkType.none;
        // A none or null result counts as no network. The manager is then told on its handler
        // thread.
        if (type == NetworkType.none || type == null) {
            HttpClientManager.ClientHolder.INSTANCE.logger.info("NetworkStatusMgr","network receiver unavailable");
            Handler handler = manager.handler;
            NetworkStatusManager statusManager = manager;
            handler.post(new NetworkUnavailableTask(statusManager));
        } else {
            HttpClientManager.ClientHolder.INSTANCE.logger.info("NetworkStatusMgr","network receiver available");
            NetworkStatusManager statusManager = manager;
            Context ctx = statusManager.context;
            // From here on, the type is read again from the manager's context, not the receiver's.
            if (AndroidUtils.getNetworkType(ctx) == NetworkType.wifi) {
                availableType = NetworkType.wifi;
            } else if (AndroidUtils.getNetworkType(ctx) == NetworkType.mobile) {
                // The generic mobile type stands unless a known generation is found below.
                availableType = NetworkType.mobile;
                int sdkInt = Build.VERSION.SDK_INT;
                // Below API 23 no runtime check is made. Without the permission, the generic
                // mobile type is reported instead.
                if (sdkInt < 23 || ctx.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) ctx.getApplicationContext().getSystemService("phone");
                    if (telephonyManager != null) {
                        int networkType = telephonyManager.getNetworkType();
                        // 20 is NETWORK_TYPE_NR (5G)
                        if (sdkInt >= 29 && networkType == 20) {
                            availableType = NetworkType.mobile_5g;
                        } else {
                            // A network type code not listed here keeps the generic mobile
                            // type.
                            switch (networkType) {
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                    availableType = NetworkType.mobile_2g;
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                    availableType = NetworkType.mobile_3g;
                                    break;
                                case 13:
                                    availableType = NetworkType.mobile_4g;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    availableType = NetworkType.mobile;
                }
            }

            Handler handler = manager.handler;
            NetworkStatusManager statusManager2 = manager;
            // Always posts with a null Network; only the type carries information.
            handler.post(new NetworkAvailableTask(statusManager2, availableType, null));
        }
    }

    public NetworkReceiver(NetworkStatusManager manager) {
        this.manager = manager;
    }

    public final NetworkStatusManager manager;
}
