/*
 * Static checks of the device's connection state through ConnectivityManager and TelephonyManager.
 * They report whether any active network is available, whether it is a connected Wi-Fi network,
 * and whether a mobile connection runs over LTE.
 */
package com.sq.tool.record.network.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sq.tool.record.configs.profiles.AppInitContext;

/**
 * 网络相关工具类
 */
public class NetworkTool {

    private NetworkTool() {
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // Uses the application-wide context held by AppInitContext, so callers without a Context
        // can still run the check.
        Context context = AppInitContext.INSTANCE.getContext();
        return isNetworkAvailable(context);
    }

    /**
     * 判断网络是否可用
     *
     * @param context context
     * @return <ul>
     * <li>if network is available, return true</li>
     * <li>if network is unavailable, return false</li>
     * </ul>
     */
    public static boolean isNetworkAvailable(Context context) {
        // Each lookup that can come back empty (null context, missing service, no active network)
        // yields false instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            return false;
        }

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }

        return networkInfo.isAvailable();
    }


    /**
     * 判断当前是否已连接WiFi
     */
    public static boolean isWifiAvailable(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        // 获取网络连接管理的对象
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // True only when an active network exists, is connected and is of Wi-Fi type; a connected
        // mobile link gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断当前移动网络是否为4G(LTE)
     */
    public static boolean is4GAvailable(Context context) {

        if (context != null) {
            Context mContext = context.getApplicationContext();

            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();

            // LTE is checked only when the active network is mobile. On Wi-Fi, or with no active
            // network, the method returns false even if the phone has LTE coverage.
            if (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                TelephonyManager manager = (TelephonyManager) mContext
                        .getSystemService(Context.TELEPHONY_SERVICE);

                if (manager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                    return true;
                }

            }

        }

        return false;
    }

}
