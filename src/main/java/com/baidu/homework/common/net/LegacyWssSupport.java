package com.baidu.homework.common.net;

import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

/**
 * Connection specs for wss on Android before 7.0, where TLS 1.1 and 1.2 are supported but not
 * enabled by default: OkHttp enables on each socket the versions named here that the socket
 * supports.
 */
public final class LegacyWssSupport {
    private LegacyWssSupport() {
    }

    public static List<ConnectionSpec> create() {
        ConnectionSpec tls = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .build();
        return Arrays.asList(tls, ConnectionSpec.CLEARTEXT);
    }
}
