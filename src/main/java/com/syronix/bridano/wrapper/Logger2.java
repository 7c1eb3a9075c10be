/*
 * Maps the engine's log action onto level-named methods, so implementers write only the five logX
 * methods and each LogAction call reaches one of them.
 */
package com.syronix.bridano.wrapper;

import androidx.annotation.NonNull;

import hive.action.LogAction;

/**
 * The engine's log sink, by level.
 */
public interface Logger2 extends LogAction {
    /**
     * Discards messages at every level, so logging through it has no effect.
     */
    Logger2 DEFAULT = new Logger2() {
        @Override
        public void logError(@NonNull String msg) {
        }

        @Override
        public void logDebug(@NonNull String msg) {
        }

        @Override
        public void logInfo(@NonNull String msg) {
        }

        @Override
        public void logWarn(@NonNull String msg) {
        }

        @Override
        public void logVerbose(@NonNull String msg) {
        }
    };

    void logError(@NonNull String msg);

    void logDebug(@NonNull String msg);

    void logInfo(@NonNull String msg);

    void logWarn(@NonNull String msg);

    void logVerbose(@NonNull String msg);

    @Override
    default void log(@NonNull String msg) {
        // Plain log messages are recorded at debug level.
        logDebug(msg);
    }

    /**
     * The other defaults forward by name, so overriding a logX method changes what the matching
     * LogAction call does.
     */
    @Override
    default void warn(@NonNull String msg) {
        logWarn(msg);
    }

    @Override
    default void error(@NonNull String msg) {
        logError(msg);
    }

    @Override
    default void info(@NonNull String msg) {
        logInfo(msg);
    }

    @Override
    default void verbose(@NonNull String msg) {
        logVerbose(msg);
    }
}
