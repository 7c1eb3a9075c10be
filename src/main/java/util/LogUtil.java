package util;

import com.dradenor.log.SLog;

/**
 * Debug logging with a tag, through the app's log dispatcher.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        SLog.d(tag, "%s", message);
    }
}
