package app.print.support;

import java.util.ArrayDeque;

/**
 * Where PrintLog records each line, whether or not logcat output is on: the newest lines are kept
 * in memory, each as "level/message".
 */
public class LogStore {
    private static final int MAX_LINES = 500;
    private static final LogStore INSTANCE = new LogStore();

    private final ArrayDeque<String> lines = new ArrayDeque<>();

    public static LogStore getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String level, String message) {
        if (lines.size() == MAX_LINES) {
            lines.removeFirst();
        }
        lines.addLast(level + "/" + message);
    }
}
