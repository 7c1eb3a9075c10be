/*
 * Logs at four android.util.Log levels. Each level joins its parts into one space-separated
 * message, and a Throwable in the last position is passed to Log so its stack trace is printed.
 */
package com.tencent.tendinsv.utils;

import android.util.Log;

/**
 * Writes the flow's log lines to android.util.Log: the message parts joined by spaces, with a
 * trailing Throwable logged as its stack trace.
 */
public class Logger2 {
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Throwables are left out of the text wherever they stand, but only a trailing one is
            // logged with its trace. For example, ("a", 1, ex) gives the message "a 1" plus ex's
            // trace, and a null part appends "null".
            if (part instanceof Throwable) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }

    private static Throwable throwableOf(Object... parts) {
        // An empty parts array, or a last part that is not a Throwable, gives null, and Log then
        // prints no trace.
        return parts.length > 0 && parts[parts.length - 1] instanceof Throwable ? (Throwable) parts[parts.length - 1] : null;
    }

    public static void trace(String tag, Object... parts) {
        Log.v(tag, join(parts), throwableOf(parts));
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts), throwableOf(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts), throwableOf(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts), throwableOf(parts));
    }
}
