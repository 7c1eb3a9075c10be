package com.dradenor.voice.v1.evaluate.utils;

import android.util.Log;

import org.json.JSONObject;

import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import java.util.Locale;

/**
 * The voice engine's log: one line per event with its request's session, for requests whose
 * logEnable is on and for events outside a request (config null).
 */
public final class LogUtils {
    private static final String TAG = "ZybVoice";

    private LogUtils() {
    }

    public static void printLog(String event, RequestConfig config, String message, long time) {
        if (config != null && !config.logEnable) {
            return;
        }
        String session = config == null ? "" : config.sessionUUID;
        Log.d(TAG, event + " session=" + session + " time=" + time + " " + message);
    }

    /** The request's error details (errorInfoMap) as one JSON object string; "" without a request. */
    public static String constructMapString(RequestConfig config) {
        if (config == null) {
            return "";
        }
        return new JSONObject(config.errorInfoMap).toString();
    }

    public static String stringFormat(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
