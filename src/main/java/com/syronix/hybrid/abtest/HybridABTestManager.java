/*
 * Holds two process-wide switches, for Brotli and for reading from tar, that start off and that
 * this class can only turn on; volatile makes a switch set on one thread visible to readers on
 * other threads without locking.
 */
package com.syronix.hybrid.abtest;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Experiments of the hybrid layer that the app turns on at startup.
 */
public final class HybridABTestManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile boolean brotliEnabled;
    private static volatile boolean readFromTarEnabled;

    private HybridABTestManager() {
    }

    public static void enableBrotli() {
        brotliEnabled = true;
    }

    public static boolean isBrotliEnabled() {
        return brotliEnabled;
    }

    public static void enableReadFromTar() {
        readFromTarEnabled = true;
    }

    public static boolean isReadFromTarEnabled() {
        return readFromTarEnabled;
    }
}
