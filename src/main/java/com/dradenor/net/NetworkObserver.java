package com.dradenor.net;

/** Hears NetworkMonitor's changes: the default network's kind, and networks coming and going. */
public interface NetworkObserver {
    void onConnectionTypeChanged(NetworkChangeDetector.ConnectionType connectionType, long defaultNetId);

    void onNetworkConnect(NetworkChangeDetector.NetworkInformation networkInfo);

    void onNetworkDisconnect(long netId);
}
