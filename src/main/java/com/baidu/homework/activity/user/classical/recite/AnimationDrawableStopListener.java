/*
 * End callback for an animation on the helper's leftWaveImage: it detaches itself, stops the frame
 * animation held in the image's background, and leaves the image INVISIBLE at full alpha, so a
 * later reveal starts from a known state.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimationDrawableStopListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper host;

    public AnimationDrawableStopListener(ReciteAnimationHelper host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11494, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // The listener is cleared first so this callback does not run again when leftWaveImage is
        // animated later.
        host.leftWaveImage.animate().setListener(null);
        ((AnimationDrawable) host.leftWaveImage.getBackground()).stop();
        // Alpha goes back to 1 while the view is hidden, so whatever alpha the animation ended at
        // does not carry over when it is shown again.
        host.leftWaveImage.setAlpha(1.0f);
        host.leftWaveImage.setVisibility(View.INVISIBLE);
    }
}
