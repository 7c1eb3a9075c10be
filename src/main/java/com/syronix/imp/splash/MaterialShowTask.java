/*
 * Runnable that SplashAdView.playVideo posts to the video view; when an ad is bound and its
 * material has been shown, it logs a material-show stat event and fires the creative display ping
 * with three timing macros. It reads timestamps from the presenter and its splashState.
 * presenter.showTime is set in release() only when rdposturl is non-empty, and while it stays 0
 * the two macros that use it are measured from zero.
 */
package com.syronix.imp.splash;

import app.stat.NlogStat;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MaterialShowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SplashAdView presenter;

    public MaterialShowTask(SplashAdView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        SplashAdView presenter = this.presenter;
        AdxSplashPresenter splashDataObj = presenter.splashState;
        // Returns early when the activity is finishing, so no stat or ping fires for a splash that
        // is already being torn down.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39058, new Class[0], Void.TYPE).isSupported || presenter.activity.isFinishing()) {
            return;
        }
        AdxAdExchange.ListItem adData = presenter.adData;
        // A null adData means bindAd never bound an ad. materialShown limits the event to splashes
        // whose material was displayed.
        if (adData != null && splashDataObj.materialShown) {
            NlogStat.logStatEvent("ADX_ITEM_SHOW_MATERIAL", "from", adData.dspname, "psId", adData.psid,
                    "img", adData.video, "isBackground", splashDataObj.isBackground ? "1" : "0",
                    "adurl", adData.adurl);

            // Each macro is the gap between two stages. Example: startTime 1000, requestTime 1300,
            // showTime 1500 and now 1900 give DELIVER 300, REALDELIVER 200 and CTDP 400.
            AdxSplashUtils.sendPing(presenter.adData.creativedisplayurl, "__DELIVER_TIME__", String.valueOf(splashDataObj.requestTime - splashDataObj.startTime),
                    "__REALDELIVER_TIME__", String.valueOf(presenter.showTime - splashDataObj.requestTime),
                    "__CTDP_TIME__", String.valueOf(System.currentTimeMillis() - presenter.showTime));
        }

    }
}
