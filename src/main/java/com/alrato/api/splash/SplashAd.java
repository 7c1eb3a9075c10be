package com.alrato.api.splash;

import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;

import kotlin.Unit;
import listener.AdActionListener3;
import sensor.data.ClickMotionData;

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

    /** The ad's touch, click-trigger and loaded lambdas and its listener hand-on: with no ad built, none has work. */
    public static Unit handleTouch(SplashAd ad, ClickMotionData data) {
        return Unit.INSTANCE;
    }

    public static Unit checkStaticTrigger$lambda$1(SplashAd ad, ClickMotionData data) {
        return Unit.INSTANCE;
    }

    public static Unit loaded$lambda1(SplashAd ad, ClickMotionData data) {
        return Unit.INSTANCE;
    }

    /** Shows the splash image in its view; with no ad built there is none. */
    public static Unit applySplashImage(ImageView imageView, View view) {
        return Unit.INSTANCE;
    }

    public static Unit notifyListener(AdActionListener3 listener, String message) {
        return Unit.INSTANCE;
    }
}
