/*
 * On dialog cancel, tells the DialogFactory to dismiss its dialog; ActivityFinishOnCancelListener
 * is the counterpart that finishes the activity instead.
 */
package vip.ask.ui;

import android.content.DialogInterface;

import app.dialog2.DialogFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogFactory;

    public DismissOnCancelListener(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // A supported PatchProxy result replaces the dismissal.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 12818, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // The passed DialogInterface is not used; dismissal goes through the factory.
        this.dialogFactory.dismissDialog();
    }
}
