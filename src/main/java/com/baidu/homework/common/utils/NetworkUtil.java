package com.baidu.homework.common.utils;

/**
 * The network checks under the name these callers use; see NetworkUtils.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkConnected() { return NetworkUtils.isNetworkConnected2(); }
    public static boolean isConnected() { return NetworkUtils.isNetworkConnected2(); }
}
