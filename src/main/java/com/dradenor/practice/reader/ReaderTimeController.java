/*
 * Measures reading time in start/pause stretches, storing the start instant and the running total
 * in the shared ReaderParamManager.
 */
package com.dradenor.practice.reader;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReaderTimeController {
    public static ChangeQuickRedirect changeQuickRedirect;
    ReaderParamManager paramManager;

    public ReaderTimeController(ReaderParamManager paramManager) {
        this.paramManager = paramManager;
    }

    public void pauseTimeRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long endTime = SystemClock.elapsedRealtime();
        // Assumes startTimeRecord ran first: a start at 10000 and a pause at 25000 add 15000 ms.
        // Pausing twice without a restart adds the same stretch again.
        long useTime = paramManager.getmAlreadyUseTime() + (endTime - paramManager.getmStartTime());
        paramManager.setmAlreadyUseTime(useTime);
    }

    public void startTimeRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long atTime = SystemClock.elapsedRealtime();
        paramManager.setmStartTime(atTime);
    }
}
