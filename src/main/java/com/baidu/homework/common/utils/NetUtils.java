package com.baidu.homework.common.utils;

/**
 * The network checks under the name these callers use; see NetworkUtils.
 */
public final class NetUtils {
    private NetUtils() {
    }

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected2();
    }
}
