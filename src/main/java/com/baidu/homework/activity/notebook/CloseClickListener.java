/*
 * Dismisses a dialog when its close control is clicked: onCloseClick dismisses the DialogFactory
 * passed to the constructor and does nothing if that factory is null. It skips the dismiss when
 * PatchProxy reports that a patch already handled the call.
 */
package com.baidu.homework.activity.notebook;

import ui.dialog.CloseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.DialogFactory;

public final class CloseClickListener implements CloseListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DialogFactory dialogFactory;

    public CloseClickListener(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    @Override
    public void onCloseClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5005,
                new Class[]{}, Void.TYPE).isSupported) {
            DialogFactory dialogFactory = this.dialogFactory;
            if (dialogFactory != null) {
                dialogFactory.dismissDialog();
            }
        }
    }
}
