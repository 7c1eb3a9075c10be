package com.dradenor.adid;

import crypto.Md5Utils2;

/**
 * MD5 of a string as lower-case hex (used to name cached files after their url).
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    /** Null for empty input, as Md5Utils2.md5String gives. */
    public static String md5(String input) {
        return Md5Utils2.md5String(input);
    }
}
