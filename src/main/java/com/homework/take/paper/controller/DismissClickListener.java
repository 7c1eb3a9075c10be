/*
 * Closes the feedback dialog when its close icon is tapped, reaching the dialog through the Views
 * object the listener was built with.
 */
package com.homework.take.paper.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedBackDialog.Views views;

    public DismissClickListener(FeedBackDialog.Views views) {
        this.views = views;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[] {view}, this, DismissClickListener.changeQuickRedirect, false, 31776, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls the dialog's overridden dismiss, which runs its own patch check before closing.
        this.views.dialog.dismiss();
    }
}
