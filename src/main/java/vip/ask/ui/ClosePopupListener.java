/*
 * Dismisses the dialog held by VipUpgradeHelper when its close control is pressed, and leaves the
 * activity running, unlike CloseClickListener.
 */
package vip.ask.ui;

import ui.dialog.CloseListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClosePopupListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public ClosePopupListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // ui.dialog.CloseListener
    public final void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // helper.dialog is read at click time, so it must be set before close can be clicked.
        this.helper.dialog.dismissDialog();
    }
}
