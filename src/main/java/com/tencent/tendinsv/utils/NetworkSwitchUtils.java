/*
 * Requests a cellular network with internet capability and, once the system offers one, binds the
 * whole process to it. Each call replaces the previously registered request under the class lock,
 * so at most one request from this class stays registered at a time.
 */
package com.tencent.tendinsv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * Binds the process to cellular data while Wi-Fi is up, since the carrier gateway answers only
 * over the carrier's own network.
 */
public class NetworkSwitchUtils {
    /**
     * The callback of the request now registered, or null. It is read and written only under the
     * NetworkSwitchUtils class lock.
     */
    private static ConnectivityManager.NetworkCallback sCallback;

    public static void switchNetwork(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Runs on the callback thread, possibly after switchNetwork has returned. Binding
                // routes all of the process's traffic over this network, not just the carrier
                // request.
                cm.bindProcessToNetwork(network);
            }
        };
        // Unregistering the old callback first drops its network request, so repeated calls do not
        // leave earlier requests and bindings pending.
        synchronized (NetworkSwitchUtils.class) {
            if (sCallback != null) {
                cm.unregisterNetworkCallback(sCallback);
                sCallback = null;
            }
            cm.requestNetwork(request, callback);
            sCallback = callback;
        }
    }
}
