/*
 * Settles a view after a ValueAnimator run. On a normal end it strips every update and lifecycle
 * listener from that animator, makes the view clickable again, and then runs an optional follow-up
 * action. On cancel it only restores clickability. Because an Animator's cancel() is followed by
 * onAnimationEnd, a cancelled run still reaches the full cleanup and the endAction.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickableEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ValueAnimator animator;
    public final View view;
    public final Runnable endAction;

    public ClickableEndListener(ValueAnimator animator, View view, Runnable endAction) {
        this.animator = animator;
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11504, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // Removing all listeners, this one included, lets the same animator be started again
        // without earlier update or end callbacks piling up.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        view.setClickable(true);
        // endAction may be null; when present it runs last, after the view is clickable again.
        if (endAction != null) endAction.run();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11505, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationCancel(animation);
        // Only clickability is restored here; the onAnimationEnd that follows a cancel does the
        // listener cleanup and runs endAction.
        view.setClickable(true);
    }
}
