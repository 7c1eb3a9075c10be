/*
 * Flushes the reporter's FileLogger on the executor; TrimMemoryListener schedules it. If the
 * FileLogger is still null before initialization, the task does nothing.
 */
package rlog;

import app.filelog.FileLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogPushTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RLogReporter2 logger;

    public LogPushTask(RLogReporter2 logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40908, new Class[0], Void.TYPE).isSupported) {
            FileLogger provider = this.logger.configProvider;
            if (provider != null) {
                provider.flush();
            }

        }
    }
}
