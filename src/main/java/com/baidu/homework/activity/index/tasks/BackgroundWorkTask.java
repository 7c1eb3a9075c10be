/*
 * Ranked startup task that does no work itself: run passes a new DeferredWorkTask to
 * TaskExecutor.submit, unless a patch handles run first.
 */
package com.baidu.homework.activity.index.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.TaskExecutor;
import app.ranking.RankedItem;

public final class BackgroundWorkTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.submit(new DeferredWorkTask());
    }

    public BackgroundWorkTask(String str) {
        super(str);
    }
}
