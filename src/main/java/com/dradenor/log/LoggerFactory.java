package com.dradenor.log;

/**
 * Hands out tagged loggers that share one dispatcher; init sets the level and debug switch for all
 * of them. Until init nothing is written.
 */
public final class LoggerFactory {
    static final LogDispatcher DISPATCHER = new LogDispatcher();

    private LoggerFactory() {
    }

    public static void init(LogConfig config) {
        DISPATCHER.setConfig(config);
    }

    public static Logger getLogger(String tag) {
        return new DefaultLogger(tag, DISPATCHER);
    }
}
