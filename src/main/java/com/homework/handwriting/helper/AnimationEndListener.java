/*
 * Animator listener that calls finishCorrectAnimation on the given ResultActionListener once an
 * animation ends. Start and repeat are ignored, and a PatchProxy check keyed on
 * ResultActionListener can skip the call.
 */
package com.homework.handwriting.helper;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.Nullable;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultActionListener target;

    public AnimationEndListener(ResultActionListener target) {
        this.target = target;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(@Nullable Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 30994, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        ResultActionListener target = this.target;
        if (PatchProxy.proxy(new Object[]{target}, null, ResultActionListener.changeQuickRedirect, true, 30993, new Class[]{ResultActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        target.finishCorrectAnimation();
    }

    /**
     * Left empty because Android's Animator calls onAnimationEnd after onAnimationCancel, so a
     * cancelled animation still finishes the correction.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(@Nullable Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(@Nullable Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(@Nullable Animator animator) {
    }
}
