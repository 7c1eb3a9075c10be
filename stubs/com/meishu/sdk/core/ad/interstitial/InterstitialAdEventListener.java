// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): interstitial load
// results.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface InterstitialAdEventListener {
    void onAdReady(InterstitialAd ad);

    void onAdError(AdErrorInfo error);
}
