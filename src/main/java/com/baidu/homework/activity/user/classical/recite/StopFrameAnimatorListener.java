/*
 * Cleans up the right wave image when its property animation ends: detaches the listener, stops
 * the frame-by-frame background, hides the view and puts its alpha back to 1 so it is fully opaque
 * when next shown.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StopFrameAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper holder;

    public StopFrameAnimatorListener(ReciteAnimationHelper holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11521, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        ReciteAnimationHelper helper = this.holder;
        // Detaching first keeps later animate() calls on this view from repeating this cleanup.
        // The background cast below needs an AnimationDrawable: another type throws
        // ClassCastException, and a null background fails on stop.
        helper.rightWaveImage.animate().setListener(null);
        ((AnimationDrawable) helper.rightWaveImage.getBackground()).stop();
        helper.rightWaveImage.setVisibility(View.INVISIBLE);
        helper.rightWaveImage.setAlpha(1.0f);
    }
}
