package com.baidu.homework.common.utils;

/**
 * Hashes of strings used as request ids: md5 hex, or a long taken from it.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(String text) {
        return StringUtils.md5(text);
    }

    /** The first 15 hex digits of the md5, as a positive long. */
    public static long toLongHash(String text) {
        return Long.parseLong(StringUtils.md5(text).substring(0, 15), 16);
    }
}
