/*
 * Runs an optional follow-up action once an ImageView's property animation ends. It first detaches
 * itself from the view's animator, so later animations on the same view no longer report to it.
 */
package com.baidu.homework.activity.word.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ImageView imageView;

    public final Runnable endAction;

    public AnimationEndListener(ImageView imageView, Runnable runnable) {
        this.imageView = imageView;
        this.endAction = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // When PatchProxy reports the call as supported, the whole body is skipped. The listener
        // is cleared before endAction runs, so an animation that endAction starts without its own
        // listener is not reported back here.
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 15068, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            super.onAnimationEnd(animator);
            this.imageView.animate().setListener(null);
            // endAction may be null; in that case only the listener is detached.
            if (this.endAction != null) {
                this.endAction.run();
            }
        }
    }
}
