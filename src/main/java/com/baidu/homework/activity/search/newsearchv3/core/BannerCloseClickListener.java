/*
 * Handles the close button of the search page's bottom banner. After logging the close, it stores
 * the current time under the banner's key in preferences. It then resets the banner frame to zero
 * height, posts false for the NPS event and tells the current web page the ad banner is gone. Two
 * PatchProxy checks can skip parts of this: the first ends the whole click, the second skips only
 * the time record.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.View;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.newsearchv3.SearchBottomBannerMgr;
import com.baidu.homework.activity.search.newsearchv3.ai.WebJsHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.PatchProxy;
import com.syronix.homework.video.clip.utils.TimeUtil;
import com.dradenor.parent.liveeventbus.LiveEventBus;

import app.stat2.StatisticsLogger;

public final class BannerCloseClickListener implements View.OnClickListener {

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

    public BannerCloseClickListener(AbstractSearchV2Activity activity, String bannerKey, boolean pageFlag) {
        this.activity = activity;
        this.pageFlag = pageFlag;
        this.bannerKey = bannerKey;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{pageFlag ? (byte) 1 : (byte) 0, bannerKey, v}, activity, AbstractSearchV2Activity.changeQuickRedirect, false, 7212, new Class[]{Boolean.TYPE, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent("GQ6_003", "pageFrom", pageFlag ? "2" : "1", "bannerKey", bannerKey);
        // remember when this banner was closed
        if (!PatchProxy.proxy(new Object[]{bannerKey}, null, SearchBottomBannerMgr.changeQuickRedirect, true, 6794, new Class[]{String.class}, Void.TYPE).isSupported) {
            // A null or empty key is stored as "defaultBannerKey", so all banners without a key
            // share one close time.
            String key = bannerKey == null || bannerKey.length() == 0 ? "defaultBannerKey" : bannerKey;
            SearchPreference preference = SearchPreference.BANNER_XIDI_COLLEGE_CLICK_CLOSE_TIME;
            String currentTime = TimeUtil.getCurrentTime();
            SearchBottomBannerMgr.instance.putStringToSP(preference, key, currentTime);
        }
        activity.resetBannerFrame();
        activity.updateBannerHeight(0, true);
        LiveEventBus.INSTANCE.get("nps_event_key").postValue("nps_event_show", false);
        HybridWebView webView = activity.getCurrentWebView();
        // With no current web view there is no page to notify; otherwise status 0 is sent.
        if (webView != null) {
            WebJsHelper.INSTANCE.notifyAdvertBannerStatus(webView, 0);
        }
    }
}
