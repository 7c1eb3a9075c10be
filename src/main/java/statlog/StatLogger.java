package statlog;

import app.stat2.StatisticsLogger;

/**
 * The event logger under the name the search pages use; events go to {@link StatisticsLogger}.
 */
public final class StatLogger {
    public static void log(String actionId, String... values) {
        StatisticsLogger.logEvent(actionId, values);
    }

    /** An event logged at the given sampling rate (100 logs every time). */
    public static void logSampled(String actionId, int rate) {
        StatisticsLogger.logEvent(actionId, rate);
    }
}
