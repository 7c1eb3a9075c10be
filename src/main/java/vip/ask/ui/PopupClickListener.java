/*
 * View click handler that dismisses the VipUpgradeHelper dialog, the click counterpart of
 * ClosePopupListener and PopupBackKeyListener.
 */
package vip.ask.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public PopupClickListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12857, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The clicked view is ignored; any view using this listener closes the same helper dialog.
        this.helper.dialog.dismissDialog();
    }
}
