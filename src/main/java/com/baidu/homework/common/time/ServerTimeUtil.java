package com.baidu.homework.common.time;

import com.baidu.homework.common.utils.ServerTimeUtils;

/**
 * The server clock under the name these callers use; see ServerTimeUtils.
 */
public final class ServerTimeUtil {
    private ServerTimeUtil() {
    }

    public static long getServerTime() {
        return ServerTimeUtils.getServerTimeMillis();
    }
}
