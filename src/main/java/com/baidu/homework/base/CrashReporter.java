package com.baidu.homework.base;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;

/**
 * Sends both crash forms to BuglyReporter. The one-argument form uses the fixed labels
 * "DefaultMessage" and "Default".
 */
public final class CrashReporter extends ExceptionReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dradenor.base.ExceptionReporter
    public final void reportCrash(Throwable ex) {
        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 15676, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        BuglyReporter.reportToBugly("DefaultMessage", "Default", ex);
    }

    @Override // com.dradenor.base.ExceptionReporter
    public final void reportCrash(String ext, String crashType, Throwable ex) {
        if (PatchProxy.proxy(new Object[]{ext, crashType, ex}, this, changeQuickRedirect, false, 15677, new Class[]{String.class, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null ex is dropped inside reportToBugly, so nothing is sent.
        BuglyReporter.reportToBugly(ext, crashType, ex);
    }

    /**
     * Starts crash monitoring: caught exceptions reported through ExceptionReporter go to this
     * reporter. The APM crash service itself is not rebuilt here.
     */
    public static void initCrashMonitor(Application application) {
        ExceptionReporter.setExceptionReporter(new CrashReporter());
    }

    /** The APM performance service is not rebuilt here; it records nothing. */
    public static void initApmInsight(Application application) {
    }
}
