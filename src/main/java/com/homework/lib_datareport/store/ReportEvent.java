package com.homework.lib_datareport.store;

/**
 * One behaviour-log entry waiting to be reported: its category, level, message and the time it was
 * written (milliseconds).
 */
public final class ReportEvent {
    public final String category;
    public final int level;
    public final String message;
    public final long time;

    public ReportEvent(String category, int level, String message, long time) {
        this.category = category;
        this.level = level;
        this.message = message;
        this.time = time;
    }
}
