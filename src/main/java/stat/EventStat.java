package stat;

import app.stat2.StatisticsLogger;

/**
 * Sends one statistics event with its key-value pairs.
 */
public final class EventStat {
    private EventStat() {
    }

    public static void send(String event, String... params) {
        StatisticsLogger.logEvent(event, params);
    }
}
