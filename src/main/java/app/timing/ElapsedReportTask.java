/*
 * Runnable that measures the time since a start point on the elapsedRealtime clock and reports it.
 * The checker gates only the StatisticsLogger event. The StatReporter report is sent on every run
 * that the patch redirect does not take over.
 */
package app.timing;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import app.stats.StatReporter;

public final class ElapsedReportTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ElapsedChecker checker;
    /**
     * Must come from SystemClock.elapsedRealtime(), since run subtracts it from that clock.
     */
    public final long startTimeMillis;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For example, a start of 1000 and a run at 1250 give 250 milliseconds.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTimeMillis;
        if (this.checker.shouldReport(elapsedRealtime)) {
            StatisticsLogger.logEvent("", "", String.valueOf(elapsedRealtime));
        }
        // Runs whatever the checker answered.
        StatReporter.getInstance().reportStat("", 1, androidx.concurrent.futures.SuffixText.c(elapsedRealtime, ""));
    }

    public ElapsedReportTask(long startTimeMillis, ElapsedChecker checker) {
        this.startTimeMillis = startTimeMillis;
        this.checker = checker;
    }
}
