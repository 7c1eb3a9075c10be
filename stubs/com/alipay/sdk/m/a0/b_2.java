// Stand-in for the Alipay SDK (com.alipay, not served by any registry): its network
// helper: a() gives the active network, or null.
package com.alipay.sdk.m.a0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class b_2 {
    private b_2() {
    }

    public static NetworkInfo a(Object unused, Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
