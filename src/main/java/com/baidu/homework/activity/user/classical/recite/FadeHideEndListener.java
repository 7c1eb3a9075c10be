/*
 * Settles one view when a fade-driven ValueAnimator finishes. It removes all of the animator's
 * listeners, resets the view to alpha 1 and clickable, hides it as INVISIBLE, and then runs an
 * optional endAction. A cancel only restores clickability; the onAnimationEnd that follows the
 * cancel does the rest.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FadeHideEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ValueAnimator animator;
    public final View view;
    public final Runnable endAction;

    public FadeHideEndListener(ValueAnimator animator, View view, Runnable endAction) {
        this.animator = animator;
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11508, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        // Alpha is reset before the view is hidden, so a later setVisibility(VISIBLE) shows it
        // opaque without another fade.
        view.setAlpha(1);
        view.setClickable(true);
        view.setVisibility(View.INVISIBLE);
        // endAction runs only after the view's state is settled, and is skipped when null.
        if (endAction != null) endAction.run();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11509, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationCancel(animation);
        view.setClickable(true);
    }
}
