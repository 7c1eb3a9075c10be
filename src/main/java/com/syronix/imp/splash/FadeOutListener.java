package com.syronix.imp.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.homework.common.utils.ViewUtils;

/**
 * 淡出结束后移除视图
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
        public final View view;

        public FadeOutListener(View view) {
            this.view = view;
        }

        @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The view's ViewPropertyAnimator is shared, so the listener is cleared before
            // removal; otherwise it would fire again on later animations.
            view.animate().setListener(null);
            ViewUtils.removeFromParent(view);
        }
}
