/*
 * Keeps the last connection type that init read in a volatile static field, so getConnType may
 * read it from any thread. The value stays "unknown" until init runs with a context, and it
 * changes only when init runs again.
 */
package com.syronix.hybrid.stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The connection type that the hybrid statistics carry: "wifi", "mobile", "none" or "unknown".
 */
public final class NQEConnTypeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile String connType = "unknown";

    private NQEConnTypeProvider() {
    }

    /**
     * Reads the current connection type.
     */
    public static void init() {
        Context context = AppContext.context;
        // Without the application context, the value from the last read is kept.
        if (context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as "none"; for example, a
        // wifi network that is still connecting gives "none".
        if (info == null || !info.isConnected()) {
            connType = "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            connType = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            connType = "mobile";
        } else {
            // Any other connected network type falls back to "unknown".
            connType = "unknown";
        }
    }

    public static String getConnType() {
        return connType;
    }
}
