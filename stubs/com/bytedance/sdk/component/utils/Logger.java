// Replacement for part of the ad SDK's thread helpers (com.bytedance.sdk.component, not served by any registry):
// its logger, writing to android.util.Log.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logThrowable(String tag, Throwable th) {
        Log.w(tag, th);
    }
}
