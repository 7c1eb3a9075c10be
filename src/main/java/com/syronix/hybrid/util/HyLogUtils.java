/*
 * Writes the hybrid layer's messages to the Android log under the tag HybridCore, through one
 * shared Logger, at debug, info, warn or error level.
 */
package com.syronix.hybrid.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Locale;

/**
 * The formatted log of the hybrid layer.
 */
public final class HyLogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Logger logger = new Logger("HybridCore");

    private HyLogUtils() {
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        private static String format(String format, Object... args) {
            // With no arguments the format is logged as it stands, so a stray percent sign needs
            // no escaping. With arguments it goes through String.format with Locale.US, e.g. "%d
            // ms" with 5 gives "5 ms".
            return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        }

        public void d(String format, Object... args) {
            Log.d(tag, format(format, args));
        }

        public void i(String format, Object... args) {
            Log.i(tag, format(format, args));
        }

        public void w(String format, Object... args) {
            Log.w(tag, format(format, args));
        }

        public void e(String format, Object... args) {
            Log.e(tag, format(format, args));
        }
    }
}
