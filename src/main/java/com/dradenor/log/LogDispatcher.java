package com.dradenor.log;

import android.util.Log;

import java.util.Locale;

/**
 * Writes log lines to the system log, dropping those below the configured level. Debug and verbose
 * lines also need debug logging enabled.
 */
public class LogDispatcher {
    private volatile LogConfig config = new LogConfig.Builder().build();

    public void setConfig(LogConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    private boolean enabled(int level) {
        LogConfig current = config;
        if (level < current.getMinLogLevel()) {
            return false;
        }
        return level > Log.DEBUG || current.isEnableDbgLog();
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    private void log(int level, String tag, String message, Throwable throwable, Object... args) {
        if (!enabled(level)) {
            return;
        }
        String text = format(message, args);
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(level, tag, text);
    }

    public void v(String tag, String message, Object... args) { log(Log.VERBOSE, tag, message, null, args); }
    public void d(String tag, String message, Object... args) { log(Log.DEBUG, tag, message, null, args); }
    public void i(String tag, String message, Object... args) { log(Log.INFO, tag, message, null, args); }
    public void w(String tag, String message, Object... args) { log(Log.WARN, tag, message, null, args); }
    public void e(String tag, String message, Object... args) { log(Log.ERROR, tag, message, null, args); }
    public void wtf(String tag, String message, Object... args) { log(Log.ASSERT, tag, message, null, args); }

    public void v(String tag, String message, Throwable throwable, Object... args) { log(Log.VERBOSE, tag, message, throwable, args); }
    public void d(String tag, String message, Throwable throwable, Object... args) { log(Log.DEBUG, tag, message, throwable, args); }
    public void i(String tag, String message, Throwable throwable, Object... args) { log(Log.INFO, tag, message, throwable, args); }
    public void w(String tag, String message, Throwable throwable, Object... args) { log(Log.WARN, tag, message, throwable, args); }
    public void e(String tag, String message, Throwable throwable, Object... args) { log(Log.ERROR, tag, message, throwable, args); }
    public void wtf(String tag, String message, Throwable throwable, Object... args) { log(Log.ASSERT, tag, message, throwable, args); }

    public void w(String tag, Throwable throwable) { log(Log.WARN, tag, "", throwable); }
    public void e(String tag, Throwable throwable) { log(Log.ERROR, tag, "", throwable); }
    public void wtf(String tag, Throwable throwable) { log(Log.ASSERT, tag, "", throwable); }
}
