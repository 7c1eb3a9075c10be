/*
 * Confirm button of the upgrade confirmation dialog. It logs its event, then starts the ask-type
 * update through VipUpgradeHelper.loadAskType. That call shows a waiting dialog, which the
 * response or error listener later closes.
 */
package vip.ask.ui;

import android.view.View;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmLoadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public ConfirmLoadClickListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12868, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("VIP_N11_5_2");
        VipUpgradeHelper.loadAskType(this.helper);
    }
}
