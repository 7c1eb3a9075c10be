/*
 * Drives a crossfade between two views from one float animator: on each frame fadeInView gets the
 * animated value as its alpha and fadeOutView gets the complement, so the two alphas always sum to
 * 1.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CrossfadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View fadeInView;
    public final View fadeOutView;

    public CrossfadeUpdateListener(View fadeInView, View fadeOutView) {
        this.fadeInView = fadeInView;
        this.fadeOutView = fadeOutView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11500, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        float value = (Float) animation.getAnimatedValue();
        fadeInView.setAlpha(value);
        // At a value of 0.25 the incoming view is at alpha 0.25 and the outgoing one at 0.75; a
        // value outside 0 to 1 would push one of them outside that range.
        fadeOutView.setAlpha(1f - value);
    }
}
