/*
 * Animator listener for the closing transition. It raises the host activity's exiting flag when
 * the animation starts; at the end it clears the flag and finishes the activity. The end step is
 * guarded twice, once by this listener's patch check and once by a check keyed to the activity, so
 * a patch can take over at either level.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.homework.common.ad.VideoLandingAnimatorActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RectTransition transition;

    public FinishAnimatorListener(RectTransition transition) {
        this.transition = transition;
    }

    @Override // android.animation.AnimatorListenerAdapter,
    // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16137, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animator);
        // With no host set on the transition, the animation ends without finishing anything.
        if (transition.listener != null) {
            VideoLandingAnimatorActivity activity = (VideoLandingAnimatorActivity) transition.listener;
            // Cancelling the animator also reaches this point, because ValueAnimator calls
            // onAnimationEnd after cancel, so the activity finishes either way.
            if (!PatchProxy.proxy(new Object[]{animator}, activity, VideoLandingAnimatorActivity.changeQuickRedirect, false, 16127, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                activity.exiting = false;
                activity.finish();
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter,
    // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16136, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationStart(animator);
        if (transition.listener != null) {
            ((VideoLandingAnimatorActivity) transition.listener).exiting = true;
        }
    }
}
