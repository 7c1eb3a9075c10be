package com.syronix.baseutil;

import java.util.UUID;

/**
 * Stand-in for the native anti-spam library's random key: a fresh random hex string per call.
 */
public final class NativeHelper {
    private NativeHelper() {
    }

    public static String nativeGetRandom() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
