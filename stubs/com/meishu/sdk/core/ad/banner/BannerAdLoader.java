// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): its loads report
// onAdError.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class BannerAdLoader extends AdLoader {
    private final BannerAdEventListener listener;

    public BannerAdLoader(Activity activity, MsAdSlot slot, BannerAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(AdErrorInfo error) {
        if (listener != null) listener.onAdError(error);
    }
}
