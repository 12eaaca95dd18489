/*
 * Reports whether the device has a connected active network, using ConnectivityManager.
 */
package com.altevex.xingtan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describe:网络状态
 */
public final class NetworkUtil {

    private NetworkUtil() {
        //no instance
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Uses the application context. A null context, a missing manager or no active network all
        // return false.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
