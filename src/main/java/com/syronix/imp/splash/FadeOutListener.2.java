package com.syronix.imp.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Ends the cover-image fade started in onInfo. The view's listener is cleared first so it cannot
 * call back again, then the faded view is detached.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final View view;

    public FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39062, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        view.animate().setListener(null);
        ViewUtils.removeFromParent(view);
    }
}
