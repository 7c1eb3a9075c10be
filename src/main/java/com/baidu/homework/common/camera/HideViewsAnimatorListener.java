/*
 * An animator listener that hides both maskView and guideView of a CameraManyQuestionsActivity
 * when the animation ends. The start, repeat and cancel callbacks do nothing.
 */
package com.baidu.homework.common.camera;

import android.animation.Animator;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewsAnimatorListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraManyQuestionsActivity activity;

    public HideViewsAnimatorListener(CameraManyQuestionsActivity cameraManyQuestionsActivity) {
        this.activity = cameraManyQuestionsActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 16224, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Neither view is null-checked, so both must be set before the animation ends.
        this.activity.maskView.setVisibility(View.GONE);
        this.activity.guideView.setVisibility(View.GONE);
    }

    /**
     * Android's Animator calls onAnimationEnd after onAnimationCancel, so a cancelled animation
     * also hides both views.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
