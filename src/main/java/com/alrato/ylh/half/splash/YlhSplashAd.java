package com.alrato.ylh.half.splash;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The ylh network's self-rendered splash ad. Stand-in: the ylh ad SDK is not in this build, so no
 * ylh splash ad is built or shown; the lazy value the app's shared lambda classes ask of it is
 * none.
 */
public class YlhSplashAd {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object lazySplashValue(YlhSplashAd ad) {
        return null;
    }
}
