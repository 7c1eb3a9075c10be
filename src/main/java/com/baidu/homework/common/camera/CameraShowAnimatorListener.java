/*
 * Makes the activity's animated container visible once the show animation ends, which also happens
 * on cancel. If PatchProxy reports the call as handled, the container is left as it is.
 */
package com.baidu.homework.common.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraShowAnimatorListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CameraManyQuestionsActivity activity;

    public CameraShowAnimatorListener(CameraManyQuestionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 16217, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            this.activity.animatedContainer.setVisibility(View.VISIBLE);
        }
    }
}
