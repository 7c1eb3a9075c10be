/*
 * Task that delivers a stored payload to a stored callback, logging an AdManager_ImplThread stat
 * event first; MainThreadCallback queues it through TaskExecutor.runOnMainThread.
 */
package com.baidu.homework.adx;

import app.stat.NlogStat;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

public final class CallbackTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback callback;
    public final Object payload;

    public CallbackTask(ResultCallback callback2, Object payload2) {
        this.callback = callback2;
        this.payload = payload2;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NlogStat.logStatEvent("AdManager_ImplThread", new String[0]);
        // callback is not null-checked here; MainThreadCallback creates a task only after its own
        // null check.
        this.callback.callback(this.payload);
    }
}
