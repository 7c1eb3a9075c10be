// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): its loads report
// onAdError.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class InterstitialAdLoader extends AdLoader {
    private final InterstitialAdEventListener listener;

    public InterstitialAdLoader(Activity activity, MsAdSlot slot, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(AdErrorInfo error) {
        if (listener != null) listener.onAdError(error);
    }
}
