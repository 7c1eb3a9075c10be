// Stand-in for the ad network SDK (com.kwad, not served by any registry): every load
// reports onError on the main thread, and there is no bidding token.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class KsLoadManager {
    /** Code reported by every load of the stand-in: it has no ad network behind it. */
    public static final int NO_AD = 40003;
    private static final String NO_AD_MESSAGE = "no ad: the ad SDK is a stand-in";

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (listener != null) post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (listener != null) post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (listener != null) post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
    }

    public String getBidRequestTokenV2(KsScene scene) {
        return "";
    }
}
