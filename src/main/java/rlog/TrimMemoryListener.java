/*
 * Reacts to memory trim callbacks by scheduling a throttled flush of the reporter's file log;
 * low-memory and configuration callbacks do nothing.
 */
package rlog;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrimMemoryListener implements ComponentCallbacks2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // Only levels 20, 60 and 80 (TRIM_MEMORY_UI_HIDDEN, TRIM_MEMORY_MODERATE and
        // TRIM_MEMORY_COMPLETE) can trigger a flush.
        if (!PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 40849, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && (level == 20 || level == 60 || level == 80)
                && !PatchProxy.proxy(new Object[0], null, PerfEventSender.changeQuickRedirect, true, 40876, new Class[0], Void.TYPE).isSupported) {
            RLogReporter2 reporter = PerfEventSender.getReporter();
            if (!PatchProxy.proxy(new Object[0], reporter, RLogReporter2.changeQuickRedirect, false, 40894, new Class[0], Void.TYPE).isSupported) {
                // Flush at most once every five seconds
                long currentTimeMillis = System.currentTimeMillis();
                // Example: with the last flush at 10000 ms, a trim at 13000 gives a gap of 3000
                // and is skipped. A trim at 15001 gives a gap of 5001, so lastFlushTime becomes
                // 15001 and a LogPushTask is queued.
                if (currentTimeMillis - reporter.lastFlushTime > 5000L) {
                    reporter.lastFlushTime = currentTimeMillis;
                    reporter.scheduler.execute(new LogPushTask(reporter));
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
