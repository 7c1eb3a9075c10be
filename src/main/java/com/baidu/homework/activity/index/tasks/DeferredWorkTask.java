/*
 * Executor task whose work submits a NewcomerStatTask to the TaskExecutor. Two patch checks come
 * first, one for this method and one for NewcomerChainStatCounter; if either reports that a patch
 * handled the call, nothing is submitted.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.base.NewcomerChainStatCounter;
import com.baidu.homework.base.NewcomerStatTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

public final class DeferredWorkTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3924, new Class[0], Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[0], null, NewcomerChainStatCounter.changeQuickRedirect, true, 15869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TaskExecutor.submit(new NewcomerStatTask());
    }
}
