/*
 * Deferred action that runs a supplied callback only if the MidaRioAdController that scheduled it
 * is still on the same request and its activity is alive.
 */
package com.baidu.homework.activity.midario;

import dravobex.DravoBexStateChecker;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.functions.Function0;

public final class MidaRioDelayedTask implements Runnable {
    /**
     * Copy of the controller's requestId taken when the task was built; any later request turns
     * this task into a no-op.
     */
    public final int requestId;
    public final MidaRioAdController controller;
    public final Function0 action;

    public MidaRioDelayedTask(int i, MidaRioAdController midaRioAdController, Function0 function0) {
        this.requestId = i;
        this.controller = midaRioAdController;
        this.action = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.requestId;
        MidaRioAdController midaRioAdController = this.controller;
        Function0 function0 = this.action;
        // A stale request id, a destroyed controller, or a finishing or destroyed activity each
        // cancel the action silently.
        if (PatchProxy.proxy(new Object[]{new Integer(i), midaRioAdController, function0}, null, MidaRioAdController.changeQuickRedirect, true, 10038, new Class[]{Integer.TYPE, MidaRioAdController.class, Function0.class}, Void.TYPE).isSupported || i != midaRioAdController.requestId || midaRioAdController.destroyed || midaRioAdController.activity.isFinishing() || midaRioAdController.activity.isDestroyed()) {
            return;
        }
        // When this check returns true, the controller is reset instead of the action running.
        if (DravoBexStateChecker.shouldUseLatestVc()) {
            midaRioAdController.reset();
        } else {
            function0.invoke();
        }
    }
}
