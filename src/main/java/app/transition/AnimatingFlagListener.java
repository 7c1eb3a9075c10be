/*
 * Animator listener that keeps the host activity's exiting flag true while an animation runs: it
 * sets the flag on start and clears it on end. Unlike FinishAnimatorListener, it does not finish
 * the activity.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.homework.common.ad.VideoLandingAnimatorActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimatingFlagListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RectTransition transition;

    public AnimatingFlagListener(RectTransition transition) {
        this.transition = transition;
    }

    @Override // android.animation.AnimatorListenerAdapter,
    // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16135, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animator);
        // ValueAnimator also calls onAnimationEnd after cancel, so a cancelled run still clears
        // the flag.
        if (transition.listener != null) {
            ((VideoLandingAnimatorActivity) transition.listener).exiting = false;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter,
    // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16134, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationStart(animator);
        // The host is cast to VideoLandingAnimatorActivity, so any other TransitionHost type
        // throws ClassCastException here. A null host is skipped.
        if (transition.listener != null) {
            ((VideoLandingAnimatorActivity) transition.listener).exiting = true;
        }
    }
}
