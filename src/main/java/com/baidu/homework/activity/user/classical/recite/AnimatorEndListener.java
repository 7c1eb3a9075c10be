/*
 * Finishes a hide animation on the fragment's content layout, reached through the
 * ReciteScrollListener passed in: when the animation ends, the listener detaches itself from the
 * layout's animator, sets the layout GONE and clears the fragment's pendingFlag.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动画结束监听：结束后隐藏主内容部分
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ReciteScrollListener host;

    public AnimatorEndListener(final ReciteScrollListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (PatchProxy.proxy(
                new Object[] { animation },
                this,
                changeQuickRedirect,
                false,
                11575,
                new Class[] { Animator.class },
                Void.TYPE
        ).isSupported) {
            return;
        }

        super.onAnimationEnd(animation);

        // 1. 移除动画监听
        this.host.fragment.contentLayout.animate().setListener(null);

        // 2. 隐藏主内容部分
        this.host.fragment.contentLayout.setVisibility(View.GONE);

        // 3. 恢复动画锁
        this.host.fragment.pendingFlag = false;
    }
}
