/*
 * Receives the selected-option count from the feedback list, stores it on the dialog as
 * selectedCount, and recomputes whether the submit button is enabled. It holds the dialog's Views
 * so it can reach both the dialog and its submit button.
 */
package com.homework.take.paper.controller;

import animation.ResultCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedBackDialog.Views views;

    public CountCallback(FeedBackDialog.Views views) {
        this.views = views;
    }

    @Override
    public final void callback(Object arg) {
        if (PatchProxy.proxy(new Object[] {arg}, this, CountCallback.changeQuickRedirect, false, 31778, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The argument must be an Integer. SelectToggleListener passes the set size, for example 2
        // after two options are checked.
        Integer count = (Integer)arg;
        if (PatchProxy.proxy(new Object[]{count}, this, CountCallback.changeQuickRedirect, false, 31777, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        this.views.dialog.selectedCount = count;
        // Runs after the count is stored, because the enable rule reads selectedCount.
        FeedBackDialog.updateConfirmEnabled(this.views.dialog, this.views.submitButton);
    }
}
