/*
 * A plain message goes to util.LogUtil; with a throwable, SLog gets the message and then its stack
 * trace on the next line.
 */
package com.baidu.homework.common.utils;

/**
 * Debug logging with a tag; see util.LogUtil.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        util.LogUtil.log(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        com.dradenor.log.SLog.d(tag, "%s\n%s", message, android.util.Log.getStackTraceString(throwable));
    }
}
