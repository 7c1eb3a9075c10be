package com.dradenor.zms;

/** Stand-in for the live-stream media engine (zms, a native library, not shipped): the SDK as a whole. */
public final class ZmsSdk {
    private ZmsSdk() {
    }

    /** Frees what the SDK holds; the stand-in holds nothing. */
    public static void releaseSdk() {
    }
}
