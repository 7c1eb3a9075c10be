/*
 * Runs the view-shown statistics call; BindVerifyCodeView posts it to run 100 ms after start.
 */
package com.baidu.homework.activity.user.bind;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.StatsLogger;

public final class StatViewShowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes 1 to logFlow0Alt unless a patch handled the task.
        StatsLogger.logFlow0Alt(1);
    }
}
