/*
 * Handles a click on a search-page banner ad. It logs a click stat with the page source and banner
 * key, then passes the banner's URL to the ADX click helper. The PatchProxy check runs first and
 * ends the click when a redirect handles it.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.ai.BannerInfo;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXClickHelper;

import app.stat2.StatisticsLogger;

public final class BannerAdClickListener implements View.OnClickListener {

    /**
     * activity instance
     */
    public final AbstractSearchV2Activity activity;

    /**
     * selects the pageFrom value of the stat
     */
    public final boolean pageFlag;

    /**
     * banner unique key
     */
    public final String bannerKey;
    public final BannerInfo bannerInfo;

    public BannerAdClickListener(AbstractSearchV2Activity activity, boolean pageFlag, String bannerKey, BannerInfo bannerInfo) {
        this.activity = activity;
        this.pageFlag = pageFlag;
        this.bannerKey = bannerKey;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{pageFlag ? (byte) 1 : (byte) 0, bannerKey, bannerInfo, v}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7213, new Class[]{Boolean.TYPE, String.class, BannerInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A true pageFlag logs pageFrom "2"; a false one logs "1".
        StatisticsLogger.logEvent("GQ6_002", "pageFrom", pageFlag ? "2" : "1", "bannerKey", bannerKey);
        // bannerInfo must be non-null here. The context is built with source 8 and the banner URL,
        // and the boolean result is not used.
        new ADXClickHelper.ClickContext(activity, 8, bannerInfo.getUrl()).isPreClickHandled();
    }
}
