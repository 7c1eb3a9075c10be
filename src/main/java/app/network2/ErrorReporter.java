package app.network2;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.stat.StatsManager;

/**
 * Reports a failed call to the app's own API host as a stat event with the error code and the
 * failure's stack trace.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(ErrorCode errorCode, String detail) {
        StatsManager.logEvent("NET_ERROR", "errNo", String.valueOf(errorCode.code), "detail", detail == null ? "" : detail);
    }
}
