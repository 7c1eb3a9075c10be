/*
 * Reports the launch time: it measures from PerfMonitor.starTime to the current wall-clock time
 * under star_zyb, then zeroes starTime so that reportDuration's non-positive start check drops any
 * second run.
 */
package com.baidu.homework.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StarTimeReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16065, new Class[0], void.class).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
        if (PatchProxy.proxy(new Object[]{now}, null, PerfMonitor.changeQuickRedirect, true, 16055,
                new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        PerfMonitor.reportDuration("star_zyb", PerfMonitor.starTime, now);
        PerfMonitor.starTime = 0L;
    }
}
