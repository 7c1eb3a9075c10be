/*
 * Handles the end of an animation on the fragment's content layout: the listener detaches itself
 * from the layout's animator and clears the fragment's pendingFlag, but leaves the layout's
 * visibility as it is, unlike the end listener, which also sets it GONE.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动画结束监听
 */
public final class AnimatorStartListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ReciteScrollListener host;

    public AnimatorStartListener(final ReciteScrollListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // When the patch redirect reports the call as handled, the body is skipped, so the
        // listener and the flag stay as they were.
        if (PatchProxy.proxy(
                new Object[] { animation },
                this,
                changeQuickRedirect,
                false,
                11574,
                new Class[] { Animator.class },
                Void.TYPE
        ).isSupported) {
            return;
        }

        super.onAnimationEnd(animation);

        // 1. 移除动画监听
        this.host.fragment.contentLayout.animate().setListener(null);

        // 2. 恢复动画锁
        this.host.fragment.pendingFlag = false;
    }
}
