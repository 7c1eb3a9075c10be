/*
 * Answers static connectivity questions: whether the SIM is ready, and the type and connection
 * state of the active network. The network type is mapped onto this class's own constants.
 */
package com.tencent.tendinsv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_OTHER = 3;

    public static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than READY, such as absent or PIN-locked, gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** TYPE_NONE, TYPE_MOBILE, TYPE_WIFI or TYPE_OTHER. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A missing or unconnected active network gives TYPE_NONE whatever its type.
        if (info == null || !info.isConnected()) return TYPE_NONE;
        // The results use this class's values 0 to 3, which differ from ConnectivityManager's own
        // type numbers, so do not compare them across. For example, a connected Ethernet network
        // gives TYPE_OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            default:
                return TYPE_OTHER;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Equivalent to getNetworkType returning anything other than TYPE_NONE.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }
}
