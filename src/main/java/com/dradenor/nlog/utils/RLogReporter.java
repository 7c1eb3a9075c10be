/*
 * Looks up the IRLogService once, when the singleton is first built, and wraps it in two send
 * methods. doRLogError builds an AppErrorEvent from a name, a code, two extension strings, content
 * and an error reason. doRLogStat builds an AppStateEvent from a name and two extension strings.
 * If the lookup failed, the stored service stays null and both methods do nothing.
 */
package com.dradenor.nlog.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.rlog.logger.AppErrorEvent;
import com.syronix.rlog.logger.AppStateEvent;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.router.ServiceFactory;

import com.syronix.rlog.api.IRLogService;

/**
 * Process-wide singleton that forwards error and state events to the IRLogService. Every send is
 * best effort, and failures are reported rather than thrown.
 */
public class RLogReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as Object and cast at each send. It is null when the lookup threw or returned null,
     * and then every send is skipped.
     */
    private Object mIRLogService;

    /**
     * The instance is built when getInstance first touches this holder class, and JVM class
     * initialization makes that creation happen once even across threads.
     */
    public static final class SInstanceHolder {
        static final RLogReporter sInstance = new RLogReporter();

        private SInstanceHolder() {
        }
    }

    public static RLogReporter getInstance() {
        return SInstanceHolder.sInstance;
    }

    private RLogReporter() {
        this.mIRLogService = null;
        try {
            // A Throwable from the lookup is reported rather than rethrown, so a failed lookup
            // does not stop getInstance from returning an instance.
            this.mIRLogService = ServiceFactory.getService(IRLogService.class);
        } catch (Throwable th) {
            ExceptionReporter.report(th);
        }
    }

    public void doRLogError(String name, int code, String ext1, String ext2, String errorReason, String content) {
        // The int is boxed into the argument array because PatchProxy takes Object arguments,
        // while Integer.TYPE records the primitive parameter type.
        if (!PatchProxy.proxy(new Object[]{name, new Integer(code), ext1, ext2, errorReason, content}, this, changeQuickRedirect, false, 46814, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            try {
                if (this.mIRLogService != null) {
                    AppErrorEvent appErrorEvent = new AppErrorEvent(name, code);
                    appErrorEvent.setExt1(ext1);
                    appErrorEvent.setExt2(ext2);
                    appErrorEvent.setContent(content);
                    appErrorEvent.setErrorReason(errorReason);
                    ((IRLogService) this.mIRLogService).send(appErrorEvent);
                }
            } catch (Throwable th) {
                ExceptionReporter.report(th);
            }
        }
    }

    public void doRLogStat(String name, String ext1, String ext2) {
        if (!PatchProxy.proxy(new Object[]{name, ext1, ext2}, this, changeQuickRedirect, false, 46813, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            try {
                if (this.mIRLogService != null) {
                    AppStateEvent appStateEvent = new AppStateEvent(name);
                    appStateEvent.setExt1(ext1);
                    appStateEvent.setExt2(ext2);
                    ((IRLogService) this.mIRLogService).send(appStateEvent);
                }
            } catch (Throwable th) {
                ExceptionReporter.report(th);
            }
        }
    }
}
