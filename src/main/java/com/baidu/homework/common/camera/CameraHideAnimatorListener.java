/*
 * Finishes the hide animation of CameraManyQuestionsActivity by marking the hide as done, removing
 * the animated container and mask from layout, and letting the activity run its own end step. It
 * then re-applies the current display rotation to the tip view.
 */
package com.baidu.homework.common.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraHideAnimatorListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CameraManyQuestionsActivity activity;

    public CameraHideAnimatorListener(CameraManyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The body also runs when the animation is cancelled, because Android calls onAnimationEnd
        // after onAnimationCancel.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 16216, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            CameraManyQuestionsActivity activity = this.activity;
            activity.hideAnimationEnded = true;
            activity.animatedContainer.setVisibility(View.GONE);
            activity.maskView.setVisibility(View.GONE);
            activity.onHideAnimationEnd();
            activity.tipView.setRotate(activity.displayRotation);
        }
    }
}
