/*
 * Logs a message with a value appended to it under the tag Hybrid, at error or debug level.
 */
package com.syronix.hybrid.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The log of the hybrid layer.
 */
public final class HybridLogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "Hybrid";

    private HybridLogUtils() {
    }

    public static void e(String message, Object value) {
        // This is plain concatenation: a null value prints as "null", e.g. "url=" and null give
        // "url=null".
        Log.e(TAG, message + value);
    }

    public static void d(String message, Object value) {
        Log.d(TAG, message + value);
    }
}
