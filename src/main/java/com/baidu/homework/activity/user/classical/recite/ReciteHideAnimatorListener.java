/*
 * Finishes the play-record button's hide animation: at its end the listener detaches itself from
 * the button's property animator, resets scale and alpha to 1, hides the button and removes
 * bottomLayout from layout.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReciteHideAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper holder;

    public ReciteHideAnimatorListener(ReciteAnimationHelper holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11507, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        ReciteAnimationHelper helper = this.holder;
        // A ViewPropertyAnimator keeps its listener for later animate() calls, so without clearing
        // it the next animation on this button would hide it again.
        helper.playRecordButton.animate().setListener(null);
        // Restoring scale and alpha while the button is invisible means it looks normal the next
        // time it is made visible.
        helper.playRecordButton.setScaleX(1.0f);
        helper.playRecordButton.setScaleY(1.0f);
        helper.playRecordButton.setAlpha(1.0f);
        helper.playRecordButton.setVisibility(View.INVISIBLE);
        helper.bottomLayout.setVisibility(View.GONE);
    }
}
