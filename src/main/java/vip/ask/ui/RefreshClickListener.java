/*
 * Logs its click event and then starts the same ask-type update as the confirm button, through
 * VipUpgradeHelper.loadAskType. The response or error listener later closes the helper's dialogs.
 */
package vip.ask.ui;

import android.view.View;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public RefreshClickListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12861, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("VIP_N11_3_2");
        VipUpgradeHelper.loadAskType(this.helper);
    }
}
