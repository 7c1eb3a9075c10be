package com.dradenor.log;

/**
 * Static logging with the tag given on each call, through the LoggerFactory dispatcher.
 */
public final class SLog {
    private SLog() {
    }

    public static void v(String tag, String message, Object... args) { LoggerFactory.DISPATCHER.v(tag, message, args); }
    public static void d(String tag, String message, Object... args) { LoggerFactory.DISPATCHER.d(tag, message, args); }
    public static void i(String tag, String message, Object... args) { LoggerFactory.DISPATCHER.i(tag, message, args); }
    public static void w(String tag, String message, Object... args) { LoggerFactory.DISPATCHER.w(tag, message, args); }
    public static void e(String tag, String message, Object... args) { LoggerFactory.DISPATCHER.e(tag, message, args); }
    public static void w(String tag, Throwable throwable) { LoggerFactory.DISPATCHER.w(tag, throwable); }
    public static void e(String tag, Throwable throwable) { LoggerFactory.DISPATCHER.e(tag, throwable); }
}
