/*
 * Answers two connectivity questions: whether mobile data is switched on in the telephony
 * settings, and whether the active network is a connected Wi-Fi network.
 */
package com.tencent.tendinsv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkState {
    /** Cellular data is switched on, whether or not it is the active network. */
    public static boolean isCellularEnabled(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // isDataEnabled reflects the data switch, so this can be true while Wi-Fi carries the
        // traffic. The method needs API level 26 or higher.
        return tm != null && tm.isDataEnabled();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns false when there is no active network, when it is not connected, or when it is
        // any transport other than Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
