package com.baidu.homework.base;

import com.dradenor.base.ExceptionReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The app's handler of uncaught exceptions: reports the crash, then hands it to the handler that
 * was installed before (the system's, which ends the process).
 */
public final class ExitClickListener implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ExitClickListener INSTANCE = new ExitClickListener();
    public static Thread.UncaughtExceptionHandler previousHandler;

    private ExitClickListener() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 15761, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        ExceptionReporter.report(throwable);
        Thread.UncaughtExceptionHandler previous = previousHandler;
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
