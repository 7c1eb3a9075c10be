/*
 * Clears all listeners and update listeners from one ValueAnimator when an animation it is
 * attached to ends, so a one-shot animator drops its callbacks after finishing. When PatchProxy
 * reports a call as supported, the method body is skipped.
 */
package com.baidu.homework.activity.newhomepage.d_home.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Detaches all listeners from the animator once it ends.
 */
public final class CleanupAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ValueAnimator animator;

    public CleanupAnimatorListener(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4742, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // This also removes this listener itself, and it clears the stored animator rather than
        // the animation argument.
        this.animator.removeAllListeners();
        this.animator.removeAllUpdateListeners();
    }
}
