package com.alrato.ylh.half.splash;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The ylh network's self-rendered splash ad. Stand-in: the ylh ad SDK is not in this build, so no
 * ylh splash ad is built or shown; the lazy values the app's shared lambda classes ask of it are
 * none.
 */
public class YlhSplashAd {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object lazySplashValue(YlhSplashAd ad) {
        return null;
    }

    /** The ad's listener and its skip countdown; with no ad built there is none. */
    public static Object createAdListener(YlhSplashAd ad) {
        return null;
    }

    public static Object createCountdown(YlhSplashAd ad) {
        return null;
    }
}
