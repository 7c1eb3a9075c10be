/*
 * Turns the end of an animation into an ad click: when the animation finishes, the clickTarget
 * view is passed to the AdClickListener, the host activity's transition is suppressed, and
 * hideView is hidden. The instance only holds the four references given to its constructor. Start
 * and repeat events are ignored.
 */
package com.syronix.imp.splash.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.AdClickListener;

public final class AdViewAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final View clickTarget;
    public final AdClickListener clickListener;
    public final View hideView;
    public final AdxSplashItemView adView;

    public AdViewAnimationListener(AdxSplashItemView adView,
                                   AdClickListener listener,
                                   View clickTarget,
                                   View hideView) {
        this.adView = adView;
        this.clickListener = listener;
        this.clickTarget = clickTarget;
        this.hideView = hideView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When PatchProxy.proxy reports isSupported, the method returns before it forwards the
        // click or hides anything.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39219, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clickListener.onClick(this.clickTarget);
        // The activity is read from the ad view when the animation ends, not when the listener is
        // built. A null activity skips only the transition override, and passing 0, 0 requests no
        // enter or exit animation.
        Activity activity = this.adView.activity;
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
        // The view is hidden only after the click has been dispatched and the transition has been
        // set.
        this.hideView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
