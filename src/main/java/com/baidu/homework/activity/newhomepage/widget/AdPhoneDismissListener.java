/*
 * Dismiss handler for the phone-submit dialog. When the dialog closes, it sends the session's
 * tracking ping with event type 16 if a tracker is attached, and then dismisses the dialog
 * interface it was given.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdxSplashUtils;

public final class AdPhoneDismissListener implements DialogInterface.OnDismissListener {
    public final AdPhoneSubmitSession submitView;

    public AdPhoneDismissListener(AdPhoneSubmitSession submitView) {
        this.submitView = submitView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{submitView, dialogInterface}, null, AdPhoneSubmitView.changeQuickRedirect, true, 4952, new Class[]{AdPhoneSubmitView.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        AdPhoneSubmitWrapper tracker = submitView.tracker;
        // The ping is skipped when the session has no tracker, or when the patch proxy reports the
        // tracker step as already handled.
        if (tracker != null && !PatchProxy.proxy(new Object[0], tracker, AdPhoneSubmitWrapper.changeQuickRedirect, false, 4926, new Class[0], Void.TYPE).isSupported) {
            AdxSplashUtils.sendPing(tracker.delegate.pingUrl, "__EVENT_TYPE__", "16");
        }
        if (dialogInterface != null) dialogInterface.dismiss();
    }
}
