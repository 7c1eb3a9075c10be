// Stand-in for an adapter of the ad mediation SDK (com.bytedance.msdk, not served by any registry): loads
// self-rendered feed ads and reports the outcome to the loader.
package com.bytedance.msdk.adapter.pangle_csjm;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;

import java.util.List;

class PangleNativeAd {
    void loadAd(Context context, boolean clientBidding, int renderControl, TTAdNative adNative, AdSlot adSlot,
                final MediationAdLoaderImpl loader) {
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                loader.notifyAdFailed(code, msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loader.notifyAdFailed(80002, "no ad");
                } else {
                    loader.notifyAdSuccess(ads);
                }
            }
        });
    }
}
