/*
 * Sends an ad request built from AdRequest over NetRequest and turns the exchange response into
 * listener callbacks: no fill, loaded, closed or error. When a load has at least one item whose
 * ishavead is "1", it fires an impression report for each such item through DefaultTracker, with
 * keys taken from the caller's StatisticsData. Every callback and the reporting step are skipped
 * when the listener is null. The tracker field is shared state that each report overwrites, so it
 * keeps only the last tracker created.
 */
package com.syronix.imp.adloader;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.AdFilterPreference;
import com.syronix.imp.AdListener;
import com.syronix.imp.AdRequest;
import com.syronix.imp.request.AdxInputBuilder;
import com.syronix.imp.statistics.AlwaysVisibleChecker;
import com.syronix.imp.statistics.BaseStatisticsData;
import com.syronix.imp.statistics.DefaultTracker;
import com.syronix.imp.statistics.StatisticsData;
import com.syronix.imp.statistics.Tracker;

import java.util.List;

public class AdxAdLoader implements AdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the most recently created tracker; each qualifying item in trackImpressions overwrites
     * it.
     */
    private Tracker tracker;

    /**
     * Returns at once, and the outcome arrives later through the response or error listener. When
     * PatchProxy reports isSupported, a registered patch has handled the call and the body is
     * skipped, here and in every method below that starts this way.
     */
    @Override
    public void loadAd(Context context, AdRequest adRequest, final AdListener adListener, final StatisticsData statisticsData) {
        if (PatchProxy.proxy(new Object[]{context, adRequest, adListener, statisticsData}, this, changeQuickRedirect, false, 27122, new Class[]{Context.class, AdRequest.class, AdListener.class, StatisticsData.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(context, AdxInputBuilder.build(adRequest), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27126, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleExchange((AdxAdExchange) response);
            }

            // Chooses the outcome in a fixed order: a null exchange gives onNoFill, an empty list
            // gives onAdClosed, a list with no item whose ishavead equals "1" gives onNoFill, and
            // anything else gives onAdLoaded. Example: items with ishavead "0" and "1" lead to
            // onAdLoaded, and only the "1" item is reported.
            public void handleExchange(AdxAdExchange adxAdExchange) {
                if (PatchProxy.proxy(new Object[]{adxAdExchange}, this, changeQuickRedirect, false, 27125, new Class[]{AdxAdExchange.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (adxAdExchange != null) {
                    List<AdxAdExchange.ListItem> list = adxAdExchange.list;
                    // The filter version is saved before the list is inspected, so it is stored
                    // even when the result turns out empty or unfilled.
                    PreferenceUtils2.set(AdFilterPreference.FILTER_ADX_VERSION, adxAdExchange.sdkbl.version);
                    if (list.isEmpty()) {
                        AdListener adListener2 = adListener;
                        if (adListener2 != null) {
                            adListener2.onAdClosed(adxAdExchange);
                        }
                        return;
                    }
                    // Starts as true and turns false at the first item that has an ad; the loop
                    // keeps scanning, but the flag cannot turn back. Null items are ignored.
                    boolean z = true;
                    for (AdxAdExchange.ListItem listItem : list) {
                        if (listItem != null && TextUtils.equals("1", listItem.ishavead)) {
                            z = false;
                        }
                    }
                    if (z) {
                        AdListener adListener3 = adListener;
                        if (adListener3 != null) {
                            adListener3.onNoFill();
                        }
                    } else {
                        AdListener adListener4 = adListener;
                        if (adListener4 != null) {
                            adListener4.onAdLoaded(adxAdExchange);
                            // Reporting runs after onAdLoaded and only inside the listener null
                            // check, so a load without a listener sends no impressions.
                            AdxAdLoader.this.trackImpressions(list, statisticsData);
                        }
                    }
                } else {
                    AdListener adListener5 = adListener;
                    if (adListener5 != null) {
                        adListener5.onNoFill();
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Network failures go straight to onError; no preference is written and nothing is
            // reported.
            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 27127, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                AdListener adListener2 = adListener;
                if (adListener2 != null) {
                    adListener2.onError(netException);
                }
            }
        });
    }

    /**
     * Walks the whole list and reports each item that carries an ad, using the same test as
     * handleExchange, so the reported set matches the items that made the load succeed.
     */
    private void trackImpressions(List<AdxAdExchange.ListItem> list, final StatisticsData statisticsData) {
        if (PatchProxy.proxy(new Object[]{list, statisticsData}, this, changeQuickRedirect, false, 27123, new Class[]{List.class, StatisticsData.class}, Void.TYPE).isSupported) {
            return;
        }
        for (final AdxAdExchange.ListItem listItem : list) {
            if (listItem != null && TextUtils.equals("1", listItem.ishavead)) {
                // The item supplies the placement id and the third-party URL list, and
                // AlwaysVisibleChecker is passed as the visibility check.
                Tracker tracker = new DefaultTracker(new AlwaysVisibleChecker(), new BaseStatisticsData() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String getPsId() {
                        return listItem.psid;
                    }

                    @Override
                    public List<String> getParamList() {
                        return listItem.thirdadurl;
                    }

                    @Override
                    public String[] getKeys() {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27128, new Class[0], String[].class);
                        if (proxy.isSupported) {
                            return (String[]) proxy.result;
                        }
                        // Without caller statistics, the keys fall back to an empty array instead
                        // of null.
                        StatisticsData data = statisticsData;
                        return data == null ? new String[0] : data.getKeys();
                    }
                });
                // Stored before report() is called, so the field points to the tracker that is
                // currently reporting.
                this.tracker = tracker;
                if (tracker != null) {
                    tracker.report();
                }
            }
        }
    }
}
