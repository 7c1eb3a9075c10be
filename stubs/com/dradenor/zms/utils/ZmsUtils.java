package com.dradenor.zms.utils;

import android.util.Log;

/**
 * Stand-in for the live-stream media engine (zms, a native library): its shared settings, read
 * into each new engine config and pull option, and its log.
 */
public final class ZmsUtils {
    private static final String TAG = "ZmsSdk";

    /** Size of one video cache block of a pulled stream, in bytes. */
    public static long availableBlockSize = 1024 * 1024;
    public static boolean use_player_branch = false;
    public static boolean playback_use_new_branch_player = false;
    /** "widthxheight" of the screen, once DeviceUtils.getScreenResolution has run. */
    public static String screeResolution = "";

    private ZmsUtils() {
    }

    public static void printLog(String msg) {
        Log.d(TAG, msg);
    }
}
