package com.syronix.bridano.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Runnable that re-runs initialization of its owner and stores the outcome in owner.initialized.
 */
public final class StatusRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BridaNoCore owner;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36125, new Class[0], Void.TYPE).isSupported) {
            BridaNoCore owner = this.owner;
            // A patch on BridaNoCore can supply the boolean instead, otherwise initialize() runs.
            // Each run overwrites the flag with the latest result.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{owner}, (Object) null, BridaNoCore.changeQuickRedirect, true, 36119, new Class[]{BridaNoCore.class}, Boolean.TYPE);
            owner.initialized = proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : owner.initialize();
        }
    }

    public StatusRefreshTask(BridaNoCore bridaNoCore) {
        this.owner = bridaNoCore;
    }
}
