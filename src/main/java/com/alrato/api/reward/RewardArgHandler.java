/*
 * Adapts one of three static handlers to a Kotlin one-argument function, chosen by the selector
 * fixed at construction: 0 passes click-motion data to a RewardAd3Activity, 1 passes a KsScene to
 * a KsInterstitialAdapter, and every other value passes a LottieComposition to a
 * HandWriteSettingGuideView. Target and argument are both cast on each call, so mismatched types
 * fail only then.
 */
package com.alrato.api.reward;

import com.alrato.ks.KsInterstitialAdapter;
import com.kwad.sdk.api.KsScene;
import com.dradenor.parent.activity.practice.main.HandWriteSettingGuideView;

import com.airbnb.lottie.LottieComposition;
import sensor.data.ClickMotionData;

import kotlin.jvm.functions.Function1;

// Shared one-argument function; the selector picks which handler is invoked.
public final class RewardArgHandler implements Function1 {
    public final int selector;
    public final Object target;


    public RewardArgHandler(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.selector) {
            case 0:
                return RewardAd3Activity.handleClickMotion((RewardAd3Activity) this.target, (ClickMotionData) arg);
            case 1:
                return KsInterstitialAdapter.requestWithScene((KsInterstitialAdapter) this.target, (KsScene) arg);
            default:
                return HandWriteSettingGuideView.onShuShiSevenComposition((HandWriteSettingGuideView) this.target, (LottieComposition) arg);
        }
    }
}
