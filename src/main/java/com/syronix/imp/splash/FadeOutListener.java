/*
 * Removes the animated view from its parent once its fade ends; SplashVideoAd.onInfo attaches it
 * to the fade of the alpha overlay.
 */
package com.syronix.imp.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 淡出结束后移除视图: ends the cover-image fade started in onInfo.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final View view;

        public FadeOutListener(View view) {
            this.view = view;
        }

        @Override public final void onAnimationEnd(Animator animation) {
            // When PatchProxy reports the call as supported, the body below is skipped.
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39062, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAnimationEnd(animation);
            // Clears the listener first so later animations on this view no longer call back into
            // it.
            view.animate().setListener(null);
            ViewUtils.removeFromParent(view);
        }
}
