/*
 * Runs the failure path of the test-config request: it logs the elapsed cost, reports a
 * network-error stat and clears AbTestGlobals.requesting so a later request can start.
 */
package app.abtest2;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;

import abtest.AbLogger;
import abtest.AbTestGlobals;
import abtest.AbTestStats;

public final class AbTestErrorTask implements Runnable {
    public final long startTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The time must come from SystemClock.elapsedRealtime; for example, a start of 1000 and a
     * current reading of 1450 logs "cost: 450".
     */
    public AbTestErrorTask(long time) {
        this.startTime = time;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            AbLogger.INSTANCE.logError("AbTestRequest-init net error cost: " + (SystemClock.elapsedRealtime() - this.startTime));
            AbTestStats.INSTANCE.report("ABTEST_DT_ERROR_NET");
            AbTestGlobals.requesting = false;
        } catch (Exception e) {
            // Clears the flag on the failure path as well, so an exception during logging or
            // reporting never leaves requesting stuck at true.
            AbTestGlobals.requesting = false;
            e.printStackTrace();
            ExceptionReporter.report("AbTest Error", "AppStartUp", e);
        }
    }
}
