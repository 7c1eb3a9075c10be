/*
 * Settles a pair of views when updateAnimator's run is over. fadeView is the one hidden; otherView
 * stays visible and only regains clickability. On end, every listener on updateAnimator is
 * removed, fadeView is reset to alpha 1, clickable and INVISIBLE, otherView becomes clickable, and
 * endAction runs when it is not null. On cancel both views only become clickable again.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FadeOutEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ValueAnimator updateAnimator;
    public final View fadeView;
    public final View otherView;
    public final Runnable endAction;

    public FadeOutEndListener(
            ValueAnimator updateAnimator,
            View fadeView,
            View otherView,
            Runnable endAction
    ) {
        this.updateAnimator = updateAnimator;
        this.fadeView = fadeView;
        this.otherView = otherView;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11501, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // Clearing both kinds of listener means no update listener keeps writing alpha to these
        // views on a later run of the same animator.
        updateAnimator.removeAllUpdateListeners();
        updateAnimator.removeAllListeners();
        fadeView.setAlpha(1);
        fadeView.setClickable(true);
        fadeView.setVisibility(View.INVISIBLE);
        otherView.setClickable(true);
        if (endAction != null) endAction.run();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11502, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationCancel(animation);
        fadeView.setClickable(true);
        // Cancel leaves alpha and visibility as they were mid-run; the onAnimationEnd that follows
        // a cancel resets them.
        otherView.setClickable(true);
    }
}
