package com.alrato.api.splash;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The API (ADX) splash ad. Stand-in: the API ad request and its rendering are not in this build,
 * so no SplashAd is built and none shows; the lazy views that the app's shared lambda classes
 * ask of it are none.
 */
public class SplashAd {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object createLazyValue(SplashAd ad) {
        return null;
    }

    public static Object lazyHolder(SplashAd ad) {
        return null;
    }

    public static Object lazyValue(SplashAd ad) {
        return null;
    }

    public static Object initLazyContent(SplashAd ad) {
        return null;
    }

    public static Object getBindFlatAdPlaceholderView(SplashAd ad) {
        return null;
    }
}
