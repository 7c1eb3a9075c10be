package paylog;

import android.util.Log;

/**
 * The payment flow's static log, written to logcat under the tag "Pay" like
 * com.syronix.pay.log.PayLogger, plus the error forms the pay manager and its result handler use.
 */
public final class PayLogger {
    private static final String TAG = "Pay";

    private PayLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void printError(Throwable throwable) {
        error(throwable);
    }
}
