// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): the common part of
// its loaders: every load reports an error on the main thread.
package com.meishu.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.utils.AdErrorInfo;

public abstract class AdLoader {
    protected abstract void onNoAd(AdErrorInfo error);

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> onNoAd(AdErrorInfo.noAd()));
    }

    /** Loads the ad a bid won; there is none either. */
    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
    }
}
