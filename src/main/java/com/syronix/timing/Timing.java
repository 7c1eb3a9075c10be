/*
 * Measures app timing spans on the monotonic elapsed-realtime clock and reports each one to a
 * stats logger and a performance monitor. recordStart and recordResume store a starting point in
 * static fields, and reportStart and reportResume subtract that point from the current time. Each
 * report therefore needs its record call first; without it the span runs from zero, that is, from
 * boot. reportFirstFrame needs no record call: it measures from its own call until its posted
 * runnable runs. Every method first asks a patch hook and skips its body when the hook reports the
 * call as supported.
 */
package com.syronix.timing;

import android.app.Activity;
import android.os.SystemClock;

import com.baidu.homework.common.stat.StatsManager;
import com.homework.lib_uba.monitor.performance.PerformanceMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Timing {
    /**
     * Set only by recordStart(true) and read by reportStart.
     */
    static long startTime;
    /**
     * Set by recordResume and read by reportResume.
     */
    static long resumeTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void recordStart(boolean z) {
        // With false nothing is stored, so a later reportStart(true) would measure from an older
        // start time.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29380, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && z) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public static void reportStart(boolean z) {
        // Same flag gate as recordStart; a start recorded at 5000 ms and reported at 6200 ms gives
        // 1200 ms.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29381, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && z) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
            // The stats event is sent only when performance logging is on, but the monitor record
            // below is sent either way.
            if (StatsManager.isPerformanceLogEnabled()) {
                StatsManager.logParamsEvent("", new String[]{"", String.valueOf(elapsedRealtime)});
            }
            PerformanceMonitor.getInstance().record("", 1, elapsedRealtime + "");
        }
    }

    public static void recordResume() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29382, new Class[0], Void.TYPE).isSupported) {
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    public static void reportResume(boolean z) {
        // Here the flag does not gate the report; the span is computed and reported for both
        // values.
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29383, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - resumeTime;
            String str;
            if (z) {
                str = "";
            } else {
                str = "";
            }
            if (StatsManager.isPerformanceLogEnabled()) {
                StatsManager.logParamsEvent(str, new String[]{"", String.valueOf(elapsedRealtime)});
            }
            if (str == "") {
                PerformanceMonitor.getInstance().record("", 1, elapsedRealtime + "");
                return;
            }
            PerformanceMonitor.getInstance().record("", 2, elapsedRealtime + "");
        }
    }

    public static void reportFirstFrame(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 29384, new Class[]{Activity.class}, Void.TYPE).isSupported && activity != null) {
            // Taken before posting, so the span covers the wait until the runnable runs.
            final long postTime = SystemClock.elapsedRealtime();
            // The runnable runs only after the messages already queued on the view's thread, so
            // the measured time includes all work queued ahead of it.
            activity.getWindow().getDecorView().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29385, new Class[0], Void.TYPE).isSupported) {
                        long elapsedRealtime = SystemClock.elapsedRealtime() - postTime;
                        if (StatsManager.isPerformanceLogEnabled()) {
                            StatsManager.logParamsEvent("", new String[]{"", String.valueOf(elapsedRealtime)});
                        }
                        PerformanceMonitor.getInstance().record("", 1, elapsedRealtime + "");
                    }
                }
            });
        }
    }
}
