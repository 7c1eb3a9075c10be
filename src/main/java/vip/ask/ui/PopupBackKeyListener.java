/*
 * Back key handler for the VipUpgradeHelper dialog: a back press dismisses the helper's dialog
 * without finishing the activity.
 */
package vip.ask.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PopupBackKeyListener implements DialogInterface.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public PopupBackKeyListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 12859, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        // A supported PatchProxy result supplies the consumed flag directly.
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only keyCode 4, KeyEvent.KEYCODE_BACK, dismisses; every key, back included, returns
        // false, so the event still counts as not consumed.
        if (keyCode == 4) {
            this.helper.dialog.dismissDialog();
        }
        return false;
    }
}
