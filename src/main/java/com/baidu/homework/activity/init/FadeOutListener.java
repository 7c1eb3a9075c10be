/*
 * Removes a view from its parent when the animation it listens to ends, so a faded-out view leaves
 * the hierarchy instead of staying there invisible.
 */
package com.baidu.homework.activity.init;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public final View targetView;

    public FadeOutListener(View view) {
        this.targetView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 4048,
                new Class[]{Animator.class}, void.class).isSupported) {
            return;
        }
        super.onAnimationEnd(animator);
        // The listener is cleared before removal because a ViewPropertyAnimator keeps its listener
        // for later animations on the same view.
        this.targetView.animate().setListener(null);
        ViewUtils.removeFromParent(this.targetView);
    }
}
