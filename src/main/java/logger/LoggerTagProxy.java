package logger;

import diagnostics.Logger2;

/**
 * A page's tagged logger: hands each line on to the per-tag diagnostics.Logger2 at its level.
 */
public final class LoggerTagProxy {
    private final Logger2 logger;

    public LoggerTagProxy(String tag) {
        logger = Logger2.forTag(tag);
    }

    public void i(String message) {
        logger.info(message);
    }
}
