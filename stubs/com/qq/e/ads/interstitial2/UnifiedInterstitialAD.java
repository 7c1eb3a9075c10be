// Stand-in for the ad network SDK (com.qq.e, not served by any registry): loadAD() reports onNoAD,
// so there is never an ad to show.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private int maxVideoDuration;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extra, String token) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadAD() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noAd()));
    }

    /** Nothing was loaded, so nothing shows. */
    public void show() {
    }

    public void destroy() {
    }
}
