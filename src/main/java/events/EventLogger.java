package events;

import java.util.logging.Level;

/**
 * Where the event bus writes its messages, each at a java.util.logging level.
 */
public interface EventLogger {
    void log(Level level, String msg);

    void log(Level level, String msg, Throwable th);
}
