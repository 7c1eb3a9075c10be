// Stand-in for the device-protection SDK's entry (com.dprotect, served by no registry): nothing is
// collected or sent; initialize() only records that it ran.
package com.dprotect;

public final class DProtectHelper {
    private static volatile boolean initialized;

    private DProtectHelper() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize() {
        initialized = true;
    }
}
