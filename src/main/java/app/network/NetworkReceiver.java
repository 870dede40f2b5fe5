/*
 * Broadcast receiver that classifies connectivity and posts the result to NetworkStatusManager's
 * handler. With no connection it posts a NetworkUnavailableTask; otherwise it posts a
 * NetworkAvailableTask holding wifi, a mobile generation or plain mobile. The first check uses the
 * broadcast's context, but the classification reads the manager's context, which must be set
 * before a broadcast arrives. Both branches log through the shared HttpClientManager logger.
 */
package app.network;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.priridex.network.NetworkType;

import common.util.AndroidUtils;

/** @noinspection deprecation*/
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null result is handled the same as none.
        NetworkType type = AndroidUtils.getNetworkType(context);
        // Stays none if the connection is neither wifi nor mobile, and that none is still posted
        // as available.
        NetworkType availableType = NetworkType.none;
        if (type == NetworkType.none || type == null) {
            HttpClientManager.ClientHolder.INSTANCE.logger.info("NetworkStatusMgr","network receiver unavailable");
            // Posting defers the task to a later pass of the main looper instead of running it
            // inside onReceive.
            manager.handler.post(new NetworkUnavailableTask(manager));
        } else {
            HttpClientManager.ClientHolder.INSTANCE.logger.info("NetworkStatusMgr","network receiver available");
            Context ctx = manager.context;
            if (AndroidUtils.getNetworkType(ctx) == NetworkType.wifi) {
                availableType = NetworkType.wifi;
            } else if (AndroidUtils.getNetworkType(ctx) == NetworkType.mobile) {
                // The generic mobile type stands unless a known generation is found below.
                availableType = NetworkType.mobile;
                int sdkInt = Build.VERSION.SDK_INT;
                // Runtime permissions start at API 23, so older releases skip the check. Without
                // READ_PHONE_STATE, the generation is not queried.
                if (sdkInt < Build.VERSION_CODES.M || ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) ctx.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        int networkType = telephonyManager.getNetworkType();
                        // NETWORK_TYPE_NR is matched only from API 29; on older releases that code
                        // reaches the switch default and stays plain mobile.
                        if (sdkInt >= Build.VERSION_CODES.Q && networkType == TelephonyManager.NETWORK_TYPE_NR) {
                            availableType = NetworkType.mobile_5g;
                        } else {
                            // A network type code not listed here keeps the generic mobile
                            // type.
                            switch (networkType) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    availableType = NetworkType.mobile_2g;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    availableType = NetworkType.mobile_3g;
                                    break;
                                // Example: a phone on LTE reports NETWORK_TYPE_LTE and is posted
                                // as mobile_4g, while one on HSPAP falls in the case list above
                                // and is posted as mobile_3g.
                                case TelephonyManager.NETWORK_TYPE_LTE:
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

            // The Network argument is always null from this receiver; only the type reaches the
            // task.
            manager.handler.post(new NetworkAvailableTask(manager, availableType, null));
        }
    }

    /**
     * The manager supplies both the handler that tasks are posted to and the context used for
     * classification.
     */
    public NetworkReceiver(NetworkStatusManager manager) {
        this.manager = manager;
    }

    public final NetworkStatusManager manager;
}
