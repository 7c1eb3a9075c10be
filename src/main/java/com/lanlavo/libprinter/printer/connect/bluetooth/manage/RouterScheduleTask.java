/*
 * Runnable that makes one of three deferred calls, selected by kind. Kind 0 attaches a print-send
 * callback to a BluetoothManager, kind 1 starts a PageRouter's periodic sync, and any other kind
 * passes first and second to AsyncTask.b. For kind 1 the tag is used only in log lines, and the
 * router's enabled flag, scheduledFuture and syncTask decide whether scheduling happens.
 */
package com.lanlavo.libprinter.printer.connect.bluetooth.manage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.router.HybridLog;
import com.syronix.router.PageRouter;
import com.syronix.router.SpHelper;
import com.dradenor.org.chromium.base.task.AsyncTask;

import java.util.concurrent.TimeUnit;

import device.printer.PrintSendCallback;

public final class RouterScheduleTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RouterScheduleTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        PageRouter router = null;
        switch (kind) {
            case 0:
                BluetoothManager.attachPrintCallback((BluetoothManager) first, (PrintSendCallback) second);
                return;
            case 1:
                router = (PageRouter) first;
                String tag = (String) second;
                ChangeQuickRedirect changeQuickRedirect = PageRouter.changeQuickRedirect;

                // When a Robust patch proxy reports the call as supported, the patched code has
                // taken it and the rest of this case is skipped. Both checks must fall through
                // before the body below runs.
                if (PatchProxy.proxy(new Object[]{tag}, router, changeQuickRedirect, false, 41278, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PatchProxy.proxy(new Object[]{tag}, router, PageRouter.changeQuickRedirect, false, 41240, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (router.enabled) {
                    // A non-null scheduledFuture means the sync is already scheduled, so repeated
                    // runs only log and never schedule a second task.
                    if (router.scheduledFuture != null) {
                        HybridLog.logDebug("%s[%s]scheduleAtFixedRate already done;", "RouteV3RouterManager", tag);
                    } else {
                        int period = SpHelper.getIntValue("period");
                        // A stored period of -1 or 0 falls back to 5 minutes; a stored 10
                        // schedules a run every 10 minutes.
                        if (period == -1 || period == 0) {
                            period = 5;
                        }
                        if (router.syncTask == null) {
                            router.initSyncTask();
                        }
                        if (router.syncTask != null) {
                            // An initial delay of 0 runs the first sync at once, and each later
                            // run starts period minutes after the previous one ends. Storing the
                            // future is what marks the router as scheduled for the check above.
                            router.scheduledFuture = router.scheduler.scheduleWithFixedDelay(router.syncTask, 0L, period, TimeUnit.MINUTES);
                            HybridLog.logDebug("%s[%s] scheduleAtFixedRate %d minutes;", "RouteV3RouterManager", tag, period);
                        } else {
                            HybridLog.logError("%s[%s] scheduleAtFixedRate Error initSyncTask %d minutes;", "RouteV3RouterManager", tag, period);
                        }
                    }
                }
                return;
            default:
                AsyncTask.b((AsyncTask) first, second);
                return;
        }
    }
}
