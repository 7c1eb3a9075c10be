/*
 * Closes the helper's current dialog when the back key reaches the dialog. The body returns false
 * for every key, so the dialog's own key handling still runs.
 */
package vip.ask.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public BackKeyListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 12863, new Class[]{DialogInterface.class, cls, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 4 is KeyEvent.KEYCODE_BACK. The listener gets both the down and the up event of a key,
        // so dismissDialog can run twice for one press.
        if (keyCode == 4) {
            this.helper.dialog.dismissDialog();
            return false;
        }
        return false;
    }
}
