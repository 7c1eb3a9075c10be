// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): banner load results.
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.utils.AdErrorInfo;

public interface BannerAdEventListener {
    void onAdReady(IBannerAd ad);

    void onAdError(AdErrorInfo error);
}
