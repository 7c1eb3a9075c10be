// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): its loads report
// onAdError.
package com.meishu.sdk.core.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;

public class SplashAdLoader extends AdLoader {
    private final SplashAdEventListener listener;

    public SplashAdLoader(Context context, ViewGroup container, MsAdSlot slot, SplashAdEventListener listener,
                          int timeout) {
        this.listener = listener;
    }

    public void loadAndShow() {
        loadAd();
    }

    @Override
    protected void onNoAd(AdErrorInfo error) {
        if (listener != null) listener.onAdError(error);
    }
}
