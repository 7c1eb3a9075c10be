/*
 * Implements the save/export dialog's result callback so that accepting a result dismisses the
 * dialog passed to the constructor.
 */
package com.homework.take.paper.pop;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissAction implements PopSaveExportDialog.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopSaveExportDialog dialog;

    public DialogDismissAction(PopSaveExportDialog popSaveExportDialog) {
        this.dialog = popSaveExportDialog;
    }

    public final void accept() {
        // When the proxy reports the call as supported, the method returns at once and the dialog
        // stays open.
        if (PatchProxy.proxy(new Object[]{1}, this, changeQuickRedirect, false, 31948, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
    }
}
