package com.dradenor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the system's network callbacks once started, and tells its observers when the default
 * network changes kind and when networks connect or go away.
 */
public class NetworkMonitor {
    private final List<NetworkObserver> observers = new CopyOnWriteArrayList<>();
    private volatile NetworkChangeDetector.ConnectionType currentConnectionType = NetworkChangeDetector.ConnectionType.CONNECTION_UNKNOWN;
    private volatile long defaultNetId = -1L;
    private ConnectivityManager connectivityManager;

    public static NetworkMonitor getInstance() {
        return InstanceHolder.instance;
    }

    public NetworkChangeDetector.ConnectionType getCurrentConnectionType() {
        return currentConnectionType;
    }

    public long getDefaultNetId() {
        return defaultNetId;
    }

    public void addObserver(NetworkObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(NetworkObserver observer) {
        observers.remove(observer);
    }

    /** Starts following the system's default network; later calls do nothing. */
    public synchronized void startMonitoring(Context context) {
        if (connectivityManager != null || context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        connectivityManager = cm;
        updateDefaultNetwork(cm.getActiveNetwork());
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                updateDefaultNetwork(network);
            }

            @Override
            public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                NetworkChangeDetector.NetworkInformation info = new NetworkChangeDetector.NetworkInformation(
                        network.getNetworkHandle(), addresses(linkProperties));
                for (NetworkObserver observer : observers) {
                    observer.onNetworkConnect(info);
                }
            }

            @Override
            public void onLost(@NonNull Network network) {
                for (NetworkObserver observer : observers) {
                    observer.onNetworkDisconnect(network.getNetworkHandle());
                }
                updateDefaultNetwork(null);
            }
        });
    }

    private void updateDefaultNetwork(Network network) {
        currentConnectionType = network == null ? NetworkChangeDetector.ConnectionType.CONNECTION_NONE : connectionType(network);
        defaultNetId = network == null ? -1L : network.getNetworkHandle();
        for (NetworkObserver observer : observers) {
            observer.onConnectionTypeChanged(currentConnectionType, defaultNetId);
        }
    }

    private NetworkChangeDetector.ConnectionType connectionType(Network network) {
        NetworkInfo info = connectivityManager.getNetworkInfo(network);
        if (info == null || !info.isConnected()) {
            return NetworkChangeDetector.ConnectionType.CONNECTION_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkChangeDetector.ConnectionType.CONNECTION_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkChangeDetector.ConnectionType.CONNECTION_WIFI;
            case ConnectivityManager.TYPE_WIMAX:
                return NetworkChangeDetector.ConnectionType.CONNECTION_4G;
            case ConnectivityManager.TYPE_MOBILE:
                break;
            default:
                return NetworkChangeDetector.ConnectionType.CONNECTION_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkChangeDetector.ConnectionType.CONNECTION_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkChangeDetector.ConnectionType.CONNECTION_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkChangeDetector.ConnectionType.CONNECTION_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkChangeDetector.ConnectionType.CONNECTION_5G;
            default:
                return NetworkChangeDetector.ConnectionType.CONNECTION_UNKNOWN;
        }
    }

    private static NetworkChangeDetector.IPAddress[] addresses(LinkProperties linkProperties) {
        List<NetworkChangeDetector.IPAddress> result = new ArrayList<>();
        for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
            result.add(new NetworkChangeDetector.IPAddress(linkAddress.getAddress().getAddress()));
        }
        return result.toArray(new NetworkChangeDetector.IPAddress[0]);
    }
}
