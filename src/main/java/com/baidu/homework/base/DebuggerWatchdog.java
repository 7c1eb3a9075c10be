/*
 * Loops forever, waking every 800 ms to end the process with System.exit(0) as soon as a debugger
 * is attached or TracerDetector.isBeingTraced() reports tracing; an exception from either check is
 * printed and the loop keeps running.
 */
package com.baidu.homework.base;

import android.os.Debug;

import com.meituan.robust.PatchProxy;

public final class DebuggerWatchdog implements Runnable {

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], null, TracerDetector.changeQuickRedirect, true, 15667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        while (true) {
            try {
                Thread.sleep(800);
                if (Debug.isDebuggerConnected()) {
                    System.exit(0);
                }
                if (TracerDetector.isBeingTraced()) {
                    System.exit(0);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
