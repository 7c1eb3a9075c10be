/*
 * Runnable for the no-network case. It logs the wall-clock time, finishes the request, reports
 * ABTEST_DT_NO_NET and then delivers CACHE as the result source.
 */
package abtest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoNetworkTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbTestRequest request;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25643, new Class[0], Void.TYPE).isSupported) {
            String msg = "AbTestRequest-init net not connected: cache: " + System.currentTimeMillis();
            AbLogger.INSTANCE.logError(msg);
            AbTestRequest request = this.request;
            AbTestRequest.finish(request);
            AbTestStats.instance.report("ABTEST_DT_NO_NET");
            AbTestRequest.deliver(request, AbTestSource.CACHE);
            // This line runs only if the steps above complete; an exception from them propagates
            // before the flag is reset.
            AbTestGlobals.requesting = false;
        }
    }

    public NoNetworkTask(AbTestRequest request) {
        this.request = request;
    }
}
