package com.homework.alrato.splash;

import android.app.Activity;

import com.homework.alrato.AdFormat;
import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import ad.alrato.AdEventListener;
import ad.alrato.BaseAd;

/**
 * The aggregator's splash ad. Stand-in: the aggregator's ad networks are not in this build, so
 * loadAd loads nothing and reports onAdError to the callback on the main thread (see BaseAd).
 * performJump ends the splash through the callback's onAdClose.
 */
public class SplashAd2 extends BaseAd {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Set by the first of the two jump triggers; the second one jumps. */
    public boolean canJump;
    /** Key of the API disk cache entry this splash shows from; none here. */
    @Nullable
    public String diskCacheKey;

    public SplashAd2(@Nullable Activity activity, @Nullable SplashAdCallback callback) {
        super(activity, callback, AdFormat.SPLASH);
    }

    /** Leaves the splash: the callback closes it. */
    public void performJump(@Nullable CodePos codePos) {
        AdEventListener l = listener;
        if (l != null) {
            l.onAdClose();
        }
    }
}
