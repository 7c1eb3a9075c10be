/*
 * Forwards feed-ad lifecycle callbacks to a MidaRioAdController, passing along the index this
 * callback was created with. Click, render success, shown, closed and skipped events go through
 * dispatchWithIndex with a small Function0 describing the work, while load and render failures
 * both go through dispatchDelayed. Each handler first offers itself to PatchProxy and dispatches
 * only when no patch supports the call.
 */
package com.baidu.homework.activity.midario;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import alrato.feed.FeedAdCallback;
import kotlin.jvm.functions.Function0;

public final class MidaRioLoadCallback extends FeedAdCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MidaRioAdController host;
    /**
     * Passed unchanged to every dispatch; this class never reads or changes it.
     */
    public final int index;

    public MidaRioLoadCallback(MidaRioAdController midaRioAdController, int i) {
        this.host = midaRioAdController;
        this.index = i;
    }

    @Override
    public void onAdClicked() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10045, new Class[0], Void.TYPE).isSupported) {
            MidaRioAdController.dispatchWithIndex(this.index, this.host, new MidaRioConfigSupplier(0));
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10043, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Unlike the click and shown suppliers, this resolver is built around the host, and
            // the rendered view itself is not forwarded.
            MidaRioAdController.dispatchWithIndex(this.index, this.host, new MidaRioLazyResolver(this.host, 1));
        }
    }

    @Override
    public void onAdShown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10044, new Class[0], Void.TYPE).isSupported) {
            // When run, MidaRioValueProvider(0) logs the shown event and returns Unit.
            MidaRioAdController.dispatchWithIndex(this.index, this.host, new MidaRioValueProvider(0));
        }
    }

    @Override
    public void onAdClosed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10046, new Class[0], Void.TYPE).isSupported) {
            MidaRioAdController.dispatchWithIndex(this.index, this.host, new MidaRioDispatchFunction(this.host, 1));
        }
    }

    @Override
    public void onLoadFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10047, new Class[0], Void.TYPE).isSupported) {
            // Load failure and render failure share this path, so the controller handles them
            // alike.
            MidaRioAdController.dispatchDelayed(this.host, this.index);
        }
    }

    @Override
    public void onRenderFailed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10048, new Class[0], Void.TYPE).isSupported) {
            MidaRioAdController.dispatchDelayed(this.host, this.index);
        }
    }

    @Override
    public void onAdSkipped() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10049, new Class[0], Void.TYPE).isSupported) {
            // Skipping dispatches a different supplier than closing does, so the two events are
            // not treated as the same.
            MidaRioAdController.dispatchWithIndex(this.index, this.host, (Function0) new SupplierDispatcher(this.host, 1));
        }
    }
}
