/*
 * Handles an ADX ad-exchange response. It stores the filter version in preferences and calls one
 * AdListener callback, chosen by whether the list is empty and whether any item has ishavead equal
 * to "1". It then sends pings through AdPingSenderDefault for each such item. The AdxFilterHolder
 * and AdInfoBase from the constructor are used only in that ping step, and AdxItemEvent wraps the
 * AdInfoBase once per item.
 */
package app.adx;

import android.text.TextUtils;

import ads.AdInfo;
import ads.AdInfoBase;
import ads.AdPingSenderDefault;
import ads.AlwaysVisibleChecker;

import app.symedor.AdListener;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.AdFilterPreference;

import java.util.List;

public final class AdxResponseHandler extends NetRequest.ResponseListener {
    public final AdxFilterHolder dispatcher;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdListener resultHandler;
    public final AdInfoBase trackingEvent;

    public AdxResponseHandler(AdxFilterHolder adxFilterHolder, AdListener adListener, AdInfoBase adInfoBase) {
        this.dispatcher = adxFilterHolder;
        this.resultHandler = adListener;
        this.trackingEvent = adInfoBase;
    }

    @Override
    public final void onResponse(Object obj) {
        // There are two guarded entry points in sequence, one for the raw Object and one after the
        // cast. Either redirect can end the call before any listener is notified.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38898, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        AdxAdExchange adxAdExchange = (AdxAdExchange) obj;
        if (PatchProxy.proxy(new Object[]{adxAdExchange}, this, changeQuickRedirect, false, 38897, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
            return;
        }
        AdListener adListener = this.resultHandler;
        // A null body counts as ready, with no preference write and no pings.
        if (adxAdExchange == null) {
            adListener.onReady();
            return;
        }
        List<AdxAdExchange.ListItem> list = adxAdExchange.list;
        PreferenceHelper.setInt(AdFilterPreference.FILTER_ADX_VERSION, adxAdExchange.sdkbl.version);
        // An empty list gets onAdLoaded and then falls through the loop with noAdItem still true,
        // so onAdShown fires as well.
        if (list.isEmpty()) {
            adListener.onAdLoaded(adxAdExchange);
        }
        // stays true unless at least one item reports an ad
        boolean noAdItem = true;
        for (AdxAdExchange.ListItem listItem : list) {
            // Null items are skipped, and only the exact string "1" marks an item as having an ad.
            if (listItem != null && TextUtils.equals("1", listItem.ishavead)) {
                noAdItem = false;
            }
        }
        if (noAdItem) {
            adListener.onAdShown(adxAdExchange);
            return;
        }
        adListener.onAdClicked(adxAdExchange);
        AdxFilterHolder adxFilterHolder = this.dispatcher;
        AdInfoBase adInfoBase = this.trackingEvent;
        if (!PatchProxy.proxy(new Object[]{adxFilterHolder, list, adInfoBase}, null, AdxFilterHolder.changeQuickRedirect, true, 38896, new Class[]{AdxFilterHolder.class, List.class, AdInfo.class}, Void.TYPE).isSupported) {
            // Throws NullPointerException here if no holder was given, before any ping is sent.
            adxFilterHolder.getClass();
            if (!PatchProxy.proxy(new Object[]{list, adInfoBase}, adxFilterHolder, AdxFilterHolder.changeQuickRedirect, false, 38895, new Class[]{List.class, AdInfo.class}, Void.TYPE).isSupported) {
                for (AdxAdExchange.ListItem listItem2 : list) {
                    // This is the same test as the first loop. Each matching item gets its own
                    // AdxItemEvent, and all of them share the one trackingEvent.
                    if (listItem2 != null && TextUtils.equals("1", listItem2.ishavead)) {
                        new AdPingSenderDefault(new AlwaysVisibleChecker(), new AdxItemEvent(listItem2, adInfoBase)).sendPings();
                    }
                }
            }
        }
    }
}
