/*
 * Reports whether any network, or Wi-Fi in particular, is active and connected, using
 * ConnectivityManager's active network info.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkState {

    public static boolean checkNet(Context context) {
        NetworkInfo info = getInfo(context);
        // Null info means there is no active network, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isWIFIConnected(Context context) {
        NetworkInfo info = getInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service also counts as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
