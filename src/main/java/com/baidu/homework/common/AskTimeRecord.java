/*
 * A static holder that cannot be instantiated. Its fields start at 0 and false, and each write
 * replaces the previous value. The two setters only assign, so writing the fields directly has the
 * same effect.
 */
package com.baidu.homework.common;

/**
 * Start-up and search timestamps (ms) kept for the timing stats.
 */
public final class AskTimeRecord {
    public static long appCreateStartTime;
    public static long appInitEndTime;
    public static long initStartTime;
    public static long initEndTime;
    public static long splashCostTime;
    public static long jumpTime;
    public static long indexCreateStart;
    public static long indexCreateEnd;
    public static long indexDrawnTime;
    public static boolean indexDrawPosted;
    public static long askClickTime;
    public static long responseTime;

    private AskTimeRecord() {
    }

    /**
     * No check or ordering against indexCreateEnd is made; a later call overwrites the time.
     */
    public static void recordIndexDrawn(long time) {
        indexDrawnTime = time;
    }

    public static void setResponseTime(long time) {
        responseTime = time;
    }
}
