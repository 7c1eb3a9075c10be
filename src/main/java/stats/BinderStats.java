package stats;

import java.util.LinkedHashMap;
import java.util.Map;

import util.LogUtil;

/**
 * Collects the times of the player service binder's events (such as "died") and writes them to
 * the log on flush, which empties the collection.
 */
public final class BinderStats {
    private static final BinderStats INSTANCE = new BinderStats();

    private final Map<String, Long> events = new LinkedHashMap<>();

    private BinderStats() {
    }

    public static BinderStats getInstance() {
        return INSTANCE;
    }

    /** A later record of the same event replaces the earlier time. */
    public synchronized void record(String event, long timeMillis) {
        events.put(event, timeMillis);
    }

    public synchronized void flush() {
        for (Map.Entry<String, Long> entry : events.entrySet()) {
            LogUtil.log("BinderStats", entry.getKey() + "=" + entry.getValue());
        }
        events.clear();
    }
}
