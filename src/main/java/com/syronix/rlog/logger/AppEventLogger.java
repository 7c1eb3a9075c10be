package com.syronix.rlog.logger;

import com.meituan.robust.ChangeQuickRedirect;

import rlog.LogEventTask;
import rlog.LogEventWriteTask;
import rlog.LogService;
import rlog.LogServiceHolder;
import rlog.RLogReporter2;

/**
 * Hands events to the remote-log reporter, which is made on first use from the app's LogService
 * (its configuration and delegate). An event marked sendImmediately is uploaded at once when the
 * network allows (else kept in the local log file); others are written to the local log file, to
 * be uploaded by the reporter's flush. Nothing is logged while the LogService is missing or
 * disabled.
 */
public final class AppEventLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RLogReporter2 reporter;

    private AppEventLogger() {
    }

    public static boolean isEnabled() {
        LogService service = LogServiceHolder.INSTANCE.getLogService();
        return service != null && service.enabled();
    }

    public static void log(BaseEvent event) {
        if (event == null || !isEnabled()) {
            return;
        }
        RLogReporter2 logger = reporter();
        boolean immediately = event instanceof CommonBaseEvent && ((CommonBaseEvent) event).isSendImmediately();
        logger.scheduler.execute(immediately ? new LogEventTask(logger, event) : new LogEventWriteTask(logger, event));
    }

    public static void logEvent(BaseEvent event) {
        log(event);
    }

    private static synchronized RLogReporter2 reporter() {
        if (reporter == null) {
            LogService service = LogServiceHolder.INSTANCE.getLogService();
            reporter = new RLogReporter2(service.getConfiguration(), service.getDelegate());
        }
        return reporter;
    }
}
