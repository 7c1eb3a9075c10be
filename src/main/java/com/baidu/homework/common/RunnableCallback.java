/*
 * Adapts a Runnable to a Boolean result callback: onResult runs the task only when the result is
 * true and the task is not null, unless a Robust patch takes the call.
 */
package com.baidu.homework.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.Callback;

public final class RunnableCallback implements Callback<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Runnable task;

    public RunnableCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public final void onResult(Boolean success) {
        Runnable task = this.task;
        if (!PatchProxy.proxy(new Object[]{task, success}, null, changeQuickRedirect, true, 16051, new Class[]{Runnable.class, Boolean.class}, Void.TYPE).isSupported && (success) && task != null) {
            task.run();
        }
    }
}
