package com.syronix.pay.log;

import android.util.Log;

/**
 * The payment log, written to logcat under the tag "Pay".
 */
public final class PayLogger {
    private static final String TAG = "Pay";

    private PayLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
