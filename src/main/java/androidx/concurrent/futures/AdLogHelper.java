package androidx.concurrent.futures;

import com.homework.alrato.util.AlraToLog;

import streaming.ActionCallback;

/**
 * Shared helper: an error log line of a message and its detail. An instance is the request-header
 * callback of RequestParameterBuilder: it traces each header of a multi-part stream request.
 */
public final class AdLogHelper implements ActionCallback {
    @Override
    public void onStep(String key, String value) {
        AlraToLog.logDebug("request header " + key + ": " + value);
    }

    public static void a(String message, String detail) {
        AlraToLog.logError(message + detail);
    }
}
