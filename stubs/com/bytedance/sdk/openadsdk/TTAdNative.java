// Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): every load
// reports its listener's failure callback on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Ignores the slot: each load posts its listener's failure with TTAdSdk.NO_AD to the main looper,
 * and the timeout overload drops its timeout, unlike the real loaders, which request ads.
 */
public class TTAdNative {
    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (listener != null) post(() -> listener.onError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE));
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) post(() -> listener.onError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE));
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        loadSplashAd(adSlot, listener);
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener) {
        if (listener != null) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(TTAdSdk.NO_AD, TTAdSdk.NO_AD_MESSAGE)));
        }
    }
}
