package com.dradenor.net;

/** The terms in which NetworkMonitor reports the device's networks. */
public final class NetworkChangeDetector {

    private NetworkChangeDetector() {
    }

    public enum ConnectionType {
        CONNECTION_UNKNOWN,
        CONNECTION_ETHERNET,
        CONNECTION_WIFI,
        CONNECTION_5G,
        CONNECTION_4G,
        CONNECTION_3G,
        CONNECTION_2G,
        CONNECTION_NONE
    }

    /** One address of a network: 4 bytes for IPv4, 16 for IPv6. */
    public static final class IPAddress {
        public final byte[] address;

        public IPAddress(byte[] address) {
            this.address = address;
        }
    }

    /** A connected network: its handle and addresses. */
    public static final class NetworkInformation {
        public final long handle;
        public final IPAddress[] ipAddresses;

        public NetworkInformation(long handle, IPAddress[] ipAddresses) {
            this.handle = handle;
            this.ipAddresses = ipAddresses;
        }
    }
}
