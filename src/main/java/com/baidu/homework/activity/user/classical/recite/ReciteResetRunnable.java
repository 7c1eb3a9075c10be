/*
 * When run, returns the play-URL button to its resting place. It hides the left wave image, then
 * animates the button's translation back to 0 and its scale back to 1 over 500 ms with the
 * helper's shared interpolator. When that animation ends, the inner listener removes itself from
 * the button's animator and hides eraseLayout with GONE, so the erase layout disappears only after
 * the button has settled.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReciteResetRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper holder;

    public ReciteResetRunnable(ReciteAnimationHelper holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReciteAnimationHelper helper = this.holder;
        helper.leftWaveImage.setVisibility(View.INVISIBLE);
        // The targets are absolute values, so the animation works from wherever the button was
        // moved or scaled.
        helper.playUrlButton.animate()
                .translationX(0.0f)
                .translationY(0.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(500)
                .setInterpolator(ReciteAnimationHelper.interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11519, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        ReciteResetRunnable runnable = ReciteResetRunnable.this;
                        ReciteAnimationHelper helper = runnable.holder;
                        // Clearing the listener keeps later animations on the same animator from
                        // hiding eraseLayout again.
                        helper.playUrlButton.animate().setListener(null);
                        helper.eraseLayout.setVisibility(View.GONE);
                    }
                })
                .start();
    }
}
