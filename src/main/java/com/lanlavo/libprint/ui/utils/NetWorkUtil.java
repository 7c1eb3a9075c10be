/*
 * Reports whether the active network, whatever its type, is connected or still connecting. A
 * missing ConnectivityManager or no active network gives false.
 */
package com.lanlavo.libprint.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) return false;
        NetworkInfo wifiInfo = conn.getActiveNetworkInfo();
        return wifiInfo != null && wifiInfo.isConnectedOrConnecting();
    }

}
