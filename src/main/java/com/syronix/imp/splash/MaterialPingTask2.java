/*
 * Reports that the video material was displayed: it logs ADX_ITEM_SHOW_MATERIAL and pings the
 * item's creativedisplayurl with timing values, reading every input from the SplashVideoAd it
 * wraps.
 */
package com.syronix.imp.splash;

import app.stat.NlogStat;

import java.util.List;

public final class MaterialPingTask2 implements Runnable {

    public final SplashVideoAd splashAd;

    public MaterialPingTask2(SplashVideoAd videoAd) {
        splashAd = videoAd;
    }

    @Override
    public void run() {
        // Goes on only if the activity is still running, an item is bound and splashState.closed
        // is true.
        if (splashAd.activity.isFinishing()) {
            return;
        }
        if (splashAd.adItem == null) {
            return;
        }
        if (!splashAd.splashState.closed) {
            return;
        }
        NlogStat.logStatEvent("ADX_ITEM_SHOW_MATERIAL", "from", splashAd.adItem.dspname, "psId", splashAd.adItem.psid, "img", splashAd.adItem.video, "isBackground", splashAd.splashState.isBackground ? "1" : "0", "adurl", splashAd.adItem.adurl);
        List<String> url = splashAd.adItem.creativedisplayurl;
        // Example: startTime 1000, showTime 1800 and a run at 1850 give __DELIVER_TIME__ 800,
        // __REALDELIVER_TIME__ "1800" and __CTDP_TIME__ 50.
        long deliver_time = splashAd.showTime - splashAd.splashState.startTime;
        String real_deliver_time = String.valueOf(splashAd.showTime);
        long endCost = System.currentTimeMillis() - splashAd.showTime;
        AdxSplashUtils.sendPing(url,
                "__DELIVER_TIME__", String.valueOf(deliver_time),
                "__REALDELIVER_TIME__", real_deliver_time,
                "__CTDP_TIME__", String.valueOf(endCost));
    }

}
