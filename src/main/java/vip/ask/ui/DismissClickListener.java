/*
 * Cancel button of the upgrade confirmation dialog. It closes the helper's current dialog and then
 * logs its event, without sending any request.
 */
package vip.ask.ui;

import android.view.View;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public DismissClickListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12867, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.helper.dialog.dismissDialog();
        StatisticsLogger.logEvent("VIP_N11_4_2");
    }
}
