/*
 * Small string and flag helpers; appendEncoded writes NetworkConfig.resolveAddress(prop) as
 * returned, then extra.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.baidu.homework.base.NetworkConfig;

public final class StringHelper {

    public static String appendErrorMessage(Throwable t, StringBuilder sb) {
        sb.append(t.getMessage());
        return sb.toString();
    }

    public static int combineFlags(int priority, int logPriority, int tag) {
        // Bit 0x80 is always set: combineFlags(1, 2, 4) returns 0x87, which is 135.
        return priority | logPriority | tag | 0x80;
    }

    public static void appendEncoded(String prop, String extra, StringBuilder sb) {
        sb.append(NetworkConfig.resolveAddress(prop));
        sb.append(extra);
    }
}
