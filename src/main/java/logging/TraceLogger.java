package logging;

import android.util.Log;

/**
 * Static trace log of the pay tasks' thread pool: tagged debug lines, and exceptions that are
 * caught and carried on from.
 */
public final class TraceLogger {
    private static final String TAG = "TraceLogger";

    private TraceLogger() {
    }

    public static void log(String tag, String message) {
        util.LogUtil.log(tag, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
