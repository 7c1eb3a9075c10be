/*
 * Animator listener that sets a given view's background to fully transparent as soon as an
 * animation starts; the end, cancel and repeat callbacks do nothing.
 */
package com.baidu.homework.common.photo.core;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 动画监听器：开始时清空背景色
public final class BackgroundClearListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View backgroundView;

    public BackgroundClearListener(View backgroundView2) {
        this.backgroundView = backgroundView2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        // The PatchProxy call runs first, and the body is skipped when it reports the call as
        // handled. Otherwise color 0 (alpha 0, all channels 0) makes the background transparent.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 19151, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            this.backgroundView.setBackgroundColor(0);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }
}
