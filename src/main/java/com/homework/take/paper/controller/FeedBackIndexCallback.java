/*
 * Receives an Integer result from a ResultCallback source, stores it as the feedback dialog's text
 * length, then asks FeedBackDialog to re-evaluate the submit button for that same dialog.
 */
package com.homework.take.paper.controller;

import animation.ResultCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedBackIndexCallback implements ResultCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedBackDialog.Views dialogHolder;

    public FeedBackIndexCallback(FeedBackDialog.Views dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void callback(Object o) {
        // When a patch redirect handles this call, isSupported is true and the original body is
        // skipped; the second check below does the same for the Integer form of the call.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 31781, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        Integer t = (Integer) o;
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 31780, new Class[]{Integer.class},
                void.class).isSupported) {
            return;
        }
        dialogHolder.dialog.textLength = t;
        FeedBackDialog.updateConfirmEnabled(dialogHolder.dialog, dialogHolder.submitButton);
    }

}
