/*
 * Reports that the ad image was actually displayed. When run after notifyMaterialShown posts it,
 * it logs ADX_ITEM_SHOW_MATERIAL and sends the ad's creativedisplayurl pings with timings derived
 * from showTime.
 */
package com.syronix.imp.splash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat.NlogStat;

import java.util.List;

public final class MaterialPingTask implements Runnable {
    public final AdxSplashView2 splashView;

    public MaterialPingTask(AdxSplashView2 splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void run() {
        final AdxSplashView2 splashView = this.splashView;
        AbstractSplashView splashView1 = splashView.splashState;
        // All checks happen when the task runs, not when it was posted: a finishing activity, a
        // null adItem or a false closed flag stops the report.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39010, new Class[0], Void.TYPE).isSupported || this.splashView.activity.isFinishing() || this.splashView.adItem == null || !splashView1.closed) {
            return;
        }

        NlogStat.logStatEvent("ADX_ITEM_SHOW_MATERIAL",
                "from",
                this.splashView.adItem.dspname,
                "psId", this.splashView.adItem.psid, "img", this.splashView.adItem.img,
                "isBackground", splashView1.isBackground ? "1" : "0",
                "adurl", this.splashView.adItem.adurl);
        List<String> creativedisplayurlList = this.splashView.adItem.creativedisplayurl;
        // __CTDP_TIME__ is the delay from the show to this report; for example, showTime 1000 and
        // a current time of 1450 give 450.
        AdxSplashUtils.sendPing(creativedisplayurlList,
                "__DELIVER_TIME__", String.valueOf(this.splashView.showTime - splashView1.startTime),
                "__REALDELIVER_TIME__", String.valueOf(this.splashView.showTime),
                "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - this.splashView.showTime));
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
