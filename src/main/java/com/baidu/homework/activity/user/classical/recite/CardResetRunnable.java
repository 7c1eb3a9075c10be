/*
 * Returns the play/record button of a ReciteAnimationHelper to its resting state. The right wave
 * image is hidden at once, then the button animates back to zero translation and unit scale over
 * 500 ms, using the helper's shared interpolator. When that animation ends, the listener is
 * removed and the erase layout is hidden.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CardResetRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper helper;

    public CardResetRunnable(ReciteAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.helper.rightWaveImage.setVisibility(View.INVISIBLE);
        // All four properties are animated together, so the move and the scale finish at the same
        // moment no matter where the button started.
        this.helper.playRecordButton.animate().translationX(0.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(500L).setInterpolator(ReciteAnimationHelper.interpolator).setListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11493, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // A view keeps a single ViewPropertyAnimator, so clearing the listener stops this
                // end callback from firing again on later animations of the same button.
                CardResetRunnable.this.helper.playRecordButton.animate().setListener(null);
                // The erase layout is hidden only after the button has fully settled, not when the
                // reset starts.
                CardResetRunnable.this.helper.eraseLayout.setVisibility(View.GONE);
            }
        }).start();
    }
}
