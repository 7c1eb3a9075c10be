/*
 * Listener for the leftWaveImage fade that DelayedRevealRunnable starts. When the fade starts, it
 * makes the image VISIBLE; until then the runnable keeps it INVISIBLE through the start delay.
 * When the fade ends, it detaches itself and starts the frame animation held in the image's
 * background.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RevealAnimationListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DelayedRevealRunnable owner;

    public RevealAnimationListener(DelayedRevealRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11515, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationStart(animation);
        // The image stays INVISIBLE until this callback, so it appears only once the animator
        // reports that it has started.
        owner.host.leftWaveImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11516, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // The listener is cleared before the frames start, so later animations of leftWaveImage do
        // not make it visible or restart the frame animation when they end.
        owner.host.leftWaveImage.animate().setListener(null);
        ((AnimationDrawable) owner.host.leftWaveImage.getBackground()).start();
    }
}
