/*
 * Reports that the creative image has actually been set, as a task that
 * AdxSplashView.showImageMaterial posts to the image view.
 */
package com.syronix.imp.splash.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat.NlogStat;
import com.syronix.imp.splash.AdxSplashPresenter;
import com.syronix.imp.splash.AdxSplashUtils;

public final class MaterialShowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView adView;

    public MaterialShowTask(AdxSplashView adView2) {
        this.adView = adView2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdxSplashPresenter presenter = this.adView.config;
        // Sends nothing if the activity is finishing, no ad is bound, or the presenter has already
        // been closed.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39162, new Class[0], Void.TYPE).isSupported && !this.adView.activity.isFinishing() && this.adView.adItem != null && !presenter.closed) {
            NlogStat.logStatEvent("ADX_ITEM_SHOW_MATERIAL", "from", this.adView.adItem.dspname, "psId", this.adView.adItem.psid, "img", this.adView.adItem.img, "isBackground", presenter.isBackground ? "1" : "0", "adurl", this.adView.adItem.adurl);
            // __CTDP_TIME__ is the number of milliseconds from release setting showStartTime to
            // this task running. For example, a showStartTime of 1500 and a current time of 1800
            // give 300.
            AdxSplashUtils.sendPing(this.adView.adItem.creativedisplayurl, "__DELIVER_TIME__", String.valueOf(presenter.requestTime - presenter.startTime), "__REALDELIVER_TIME__", String.valueOf(this.adView.showStartTime - presenter.requestTime), "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - this.adView.showStartTime));
        }
    }
}
