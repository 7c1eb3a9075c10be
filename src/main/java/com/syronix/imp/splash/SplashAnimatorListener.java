/*
 * Ties the ADX splash shrink animation to the ad's lifecycle. When the animation set starts, it
 * closes the ad presenter and hides a video ad's video view, so only the image moves. When it
 * ends, it removes the overlay from the container and notifies the host activity if that activity
 * implements OnSplashFinishListener.
 */
package com.syronix.imp.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 闪屏动画最后播放动画的事件通知类。
 */
public final class SplashAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView owner;

    public SplashAnimatorListener(AdxSplashView splashView) {
        this.owner = splashView;
    }


    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38946, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        AdxSplashView splashView = this.owner;
        // The overlay is removed only here, so it stays in place for the whole 800 ms shrink and
        // fade.
        splashView.container.removeView(splashView.overlayView);
        Activity activity = splashView.activity;
        if ((activity instanceof OnSplashFinishListener) && activity != null) {
            ((OnSplashFinishListener) activity).onFinish();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 38945, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleanup runs only when the presenter exists; without one, the animation still plays.
        super.onAnimationStart(animation);
        AdxSplashView splashView = this.owner;
        SplashAdContract splashAdContract = splashView.adPresenter;
        if (splashAdContract != null) {
            // The presenter is closed as the animation begins, not when it ends, so the image
            // moves alone.
            splashAdContract.close();
            SplashAdView2 splashAdView2 = splashView.adPresenter;
            if (splashAdView2 instanceof SplashVideoAd) {
                ((SplashVideoAd) splashAdView2).videoView.setVisibility(View.GONE);
            }
        }
    }
}
