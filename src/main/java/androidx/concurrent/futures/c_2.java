package androidx.concurrent.futures;

import com.homework.alrato.util.AlraToLog;

/**
 * Shared helper: an error log line of a message and its detail.
 */
public final class c_2 {
    public static void a(String message, String detail) {
        AlraToLog.logError(message + detail);
    }
}
