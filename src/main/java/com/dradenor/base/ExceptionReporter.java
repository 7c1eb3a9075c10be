package com.dradenor.base;

import com.baidu.homework.base.AppContextHolder;

/**
 * Where caught exceptions go: the reporter the app sets (a crash service's), else the log.
 */
public abstract class ExceptionReporter {
    private static volatile ExceptionReporter reporter;

    public abstract void reportCrash(Throwable ex);

    public abstract void reportCrash(String ext, String crashType, Throwable ex);

    public static void setExceptionReporter(ExceptionReporter exceptionReporter) {
        reporter = exceptionReporter;
    }

    public static void report(Throwable ex) {
        ExceptionReporter current = reporter;
        if (current != null) {
            current.reportCrash(ex);
        } else if (ex != null) {
            ex.printStackTrace();
        }
    }

    public static void report(String ext, String crashType, Throwable ex) {
        ExceptionReporter current = reporter;
        if (current != null) {
            current.reportCrash(ext, crashType, ex);
        } else if (ex != null) {
            ex.printStackTrace();
        }
    }

    /** Reports ex; QA and debug builds then fail on it. */
    public static void reportAndThrowOnDebug(Throwable ex) {
        report(ex);
        if (AppContextHolder.isDebug()) {
            throw new RuntimeException(ex);
        }
    }
}
