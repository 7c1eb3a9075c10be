/*
 * Reacts to a dialog being cancelled. Type 0 calls a(null) on the helper's downloadJob when one is
 * set; any other type hands the cancel to ImpNaActivity together with the pay dialog view.
 */
package com.baidu.homework.activity.midario.utils;

import android.content.DialogInterface;

import b00.y1_2;

import com.meituan.robust.PatchProxy;
import com.dradenor.imp.ImpNaActivity;
import com.dradenor.imp.widget.dialog.CancelPayDialogView;

/**
 * The expected type of target depends on type: 0 needs a MidaRioDownloadHelper, any other value
 * a CancelPayDialogView. A mismatch throws ClassCastException.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final int type;
    /**
     * Cast only inside onCancel, not at construction, so a wrong type fails only when the dialog
     * is actually cancelled.
     */
    public final Object target;

    public CancelDialogListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                MidaRioDownloadHelper midaRioDownloadHelper = (MidaRioDownloadHelper) this.target;
                // The hook sits on SavingDialogHelper.ShowSavingDialog's redirect, so a patch
                // there replaces this whole branch.
                if (PatchProxy.proxy(new Object[]{midaRioDownloadHelper, dialogInterface}, (Object) null, SavingDialogHelper.ShowSavingDialog.changeQuickRedirect, true, 10326, new Class[]{MidaRioDownloadHelper.class, DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                y1_2 deferred = midaRioDownloadHelper.downloadJob;
                // A null downloadJob leaves this branch with no effect.
                if (deferred != null) {
                    deferred.a(null);
                }
                return;
            default:
                // This branch has no PatchProxy check of its own.
                ImpNaActivity.onCancelPayDialogCancel((CancelPayDialogView) this.target, dialogInterface);
                return;
        }
    }
}
