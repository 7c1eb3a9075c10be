/*
 * Closes the helper's current dialog when its close button is clicked. It is set as the
 * closeListener of the upgrade confirmation dialog.
 */
package vip.ask.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.dialog.CloseListener;

public final class CloseClickListener2 implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public CloseClickListener2(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // ui.dialog.CloseListener
    public final void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.helper.dialog.dismissDialog();
    }
}
