/*
 * Wraps one of two static calls as a Kotlin no-argument function, storing both arguments at
 * construction: selector 0 applies the splash image using an ImageView target and a View extra,
 * and any other selector loads a reward video from a CsjRewardVideoAdapter with a CodePos. Casts
 * happen only on invoke.
 */
package com.alrato.api.splash;

import android.view.View;
import android.widget.ImageView;

import com.alrato.csj.CsjRewardVideoAdapter;
import com.homework.alrato.model.CodePos;

import kotlin.jvm.functions.Function0;

// Shared two-argument supplier; the selector picks which function is invoked.
public final class SplashPairSupplier implements Function0 {
    public final int selector;
    public final Object extra;
    public final Object target;


    public SplashPairSupplier(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SplashAd.applySplashImage((ImageView) this.target, (View) this.extra);
            default:
                return CsjRewardVideoAdapter.loadRewardVideo((CsjRewardVideoAdapter) this.target, (CodePos) this.extra);
        }
    }
}
