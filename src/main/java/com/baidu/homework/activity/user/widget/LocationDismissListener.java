/*
 * When the location dialog is dismissed, passes the view's stored address back to refreshPickers
 * so the pickers are rebuilt from it.
 */
package com.baidu.homework.activity.user.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LocationDialogView dialogView;

    public LocationDismissListener(LocationDialogView locationDialogView) {
        this.dialogView = locationDialogView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // If PatchProxy reports the call as supported, the patch runs instead and the refresh is
        // skipped.
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 13331, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            this.dialogView.refreshPickers(this.dialogView.address);
        }
    }
}
