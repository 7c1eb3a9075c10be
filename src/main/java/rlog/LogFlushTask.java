/*
 * Asks the reporter's LogUploader to flush on the executor.
 */
package rlog;

import app.net.LogUploader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogFlushTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RLogReporter2 logger;

    public LogFlushTask(RLogReporter2 logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40903, new Class[0], Void.TYPE).isSupported) {
            LogUploader rlogSender = this.logger.rlogSender;
            // A null sender means LogInitTask has not created it yet, so the task just returns.
            if (rlogSender != null) {
                rlogSender.flush();
            }

        }
    }
}
