package com.syronix.baseutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

/**
 * Stand-in for the request-signing part of the native anti-spam library, which is not available
 * here. Signs with an MD5 of the parameters in place of the library's secret algorithm, keeps the
 * server time offset it is given, and has no keys to hand out.
 */
public final class StringUtils {
    /** Receives the library's own events (the stand-in has none): a name and key/value pairs. */
    public interface EventReporter {
        void report(String event, String[] params);
    }

    private static volatile boolean initialized;
    private static volatile long elapsedRealtime;
    private static volatile EventReporter eventReporter;

    private StringUtils() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isEnabled() {
        return initialized;
    }

    public static void setEventReporter(EventReporter reporter) {
        eventReporter = reporter;
    }

    /** The device's elapsed-realtime clock when the server time was last known. */
    public static void setElapsedRealtime(long time) {
        elapsedRealtime = time;
    }

    public static void syncTime(long time) {
        elapsedRealtime = time;
    }

    /** The signature of the request parameters: lower-case hex MD5 of them joined in order. */
    public static String join(List<String> params) {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (String param : params) {
                text.append(param);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The library derives content keys natively; without it there is none, so callers skip. */
    public static String encode(String seed) {
        return "error: no native key";
    }
}
