package com.dradenor.net;

/** The kind of network the device is on; UNKNOWN when connected but of no known kind. */
public enum ZybNetworkType {
    CONNECTION_UNKNOWN,
    CONNECTION_NONE,
    CONNECTION_WIFI,
    CONNECTION_2G,
    CONNECTION_3G,
    CONNECTION_4G,
    CONNECTION_5G
}
