/*
 * Runnable queued by AbTestErrorCallback after a network failure. It logs how long the request
 * took, finishes the request, reports the ABTEST_DT_ERROR_NET stat, delivers an ERROR result and
 * then clears AbTestGlobals.requesting.
 */
package abtest;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;

public final class ErrorTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long startTime;
    public final AbTestRequest request;

    @Override
    public final void run() {
        long start = this.startTime;
        AbTestRequest request = this.request;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25651, new Class[0], Void.TYPE).isSupported) {
            try {
                // elapsedRealtime is monotonic, so startTime must come from the same clock; for
                // example, a start of 10000 and a now of 10350 give a cost of 350 ms.
                long cost = SystemClock.elapsedRealtime() - start;
                AbLogger.INSTANCE.logError("AbTestRequest-init net error cost: " + cost);
                AbTestRequest.finish(request);
                AbTestStats.instance.report("ABTEST_DT_ERROR_NET");
                AbTestRequest.deliver(request, AbTestSource.ERROR);
                AbTestGlobals.requesting = false;
            } catch (Exception e) {
                // The flag is also cleared here, so it is reset even when finishing, reporting or
                // delivery throws.
                AbTestGlobals.requesting = false;
                e.printStackTrace();
                ExceptionReporter.report("AbTest Error", "AppStartUp", e);
            }
        }
    }

    public ErrorTask(long startTime, AbTestRequest request) {
        this.startTime = startTime;
        this.request = request;
    }
}
