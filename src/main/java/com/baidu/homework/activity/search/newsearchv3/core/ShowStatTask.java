/*
 * When run, logs the GS3_267 show stat at most once per activity. It skips if a redirect handles
 * the run, if hasPendingAction is already set, if shouldLog is false or if AI search is not
 * supported.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;

public final class ShowStatTask implements Runnable {

    /**
     * whether the stat may be logged on this run
     */
    public final boolean shouldLog;

    /**
     * activity instance
     */
    public final AbstractSearchV2Activity activity;

    public ShowStatTask(AbstractSearchV2Activity activity, boolean shouldLog) {
        this.activity = activity;
        this.shouldLog = shouldLog;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[]{shouldLog ? (byte) 1 : (byte) 0}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7211, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || activity.hasPendingAction || !shouldLog || !activity.isAiSearchSupported()) {
            return;
        }
        // Set before logging, so a later run on the same activity returns early.
        activity.hasPendingAction = true;
        StatKt.log("GS3_267");
    }
}
