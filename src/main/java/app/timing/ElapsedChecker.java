/*
 * Decides whether an elapsed time should be reported by asking StatisticsLogger.isReady(). The
 * patch redirect can return its own Boolean answer instead.
 */
package app.timing;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;

public final class ElapsedChecker implements Timing.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean shouldReport(long elapsed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(elapsed)}, this, changeQuickRedirect, false, 41336, new Class[]{Long.TYPE}, Boolean.TYPE);
        // A patch result must be a Boolean, because it is unboxed here.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : StatisticsLogger.isReady();
    }
}
