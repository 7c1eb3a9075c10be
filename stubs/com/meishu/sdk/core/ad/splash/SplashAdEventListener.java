// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): splash load results
// and show events.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface SplashAdEventListener {
    void onAdReady(ISplashAd<?> ad);

    void onAdError(AdErrorInfo error);

    default void onAdPresent(ISplashAd<?> ad) {
    }

    default void onAdSkip(ISplashAd<?> ad) {
    }

    default void onAdTimeOver(ISplashAd<?> ad) {
    }

    default void onAdTick(long millisUntilFinished) {
    }
}
