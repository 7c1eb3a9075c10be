/*
 * Global-layout callback that asks its MidaRioAdController to recompute anchor visibility each
 * time the view tree finishes a layout pass, unless a Robust patch handles the call first.
 */
package com.baidu.homework.activity.midario;

import android.view.ViewTreeObserver;

import com.meituan.robust.PatchProxy;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MidaRioAdController controller;

    public LayoutReadyListener(MidaRioAdController midaRioAdController) {
        this.controller = midaRioAdController;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        MidaRioAdController midaRioAdController = this.controller;
        if (PatchProxy.proxy(new Object[]{midaRioAdController}, null, MidaRioAdController.changeQuickRedirect, true, 10036, new Class[]{MidaRioAdController.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on every layout pass for as long as this listener stays registered.
        midaRioAdController.updateAnchorVisibility();
    }
}
