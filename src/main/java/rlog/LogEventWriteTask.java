/*
 * Stores one event locally without trying to upload it. It fills the event through the reporter,
 * serializes it with the reporter's Gson, and appends the JSON to the configProvider file log.
 * This matches LogEventTask's offline branch and needs the same initialized reporter.
 */
package rlog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.rlog.logger.BaseEvent;

public final class LogEventWriteTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RLogReporter2 logger;
    public final BaseEvent event;

    public LogEventWriteTask(RLogReporter2 logger, BaseEvent event) {
        this.logger = logger;
        this.event = event;
    }

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40907, new Class[0], Void.TYPE).isSupported) {
            BaseEvent event = this.event;
            RLogReporter2 reporter = this.logger;
            reporter.fillEvent(event);
            String json = reporter.gsonHolder.toJson(event);
            if (!TextUtils.isEmpty(json)) {
                // Empty JSON is not appended.
                reporter.configProvider.appendLog(json);
            }

        }
    }
}
