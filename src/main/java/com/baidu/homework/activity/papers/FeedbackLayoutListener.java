/*
 * Scrolls the feedback content to its end after the observed layout shrinks. When a layout change
 * reduces the view's bottom edge, it posts a task on the anchor view. After 200 ms that task
 * smooth-scrolls the scroll view down to the content view's height.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedbackLayoutListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View anchorView;
    public final NestedScrollView scrollView;
    public final View contentView;

    public FeedbackLayoutListener(View anchorView, NestedScrollView scrollView, View contentView) {
        this.anchorView = anchorView;
        this.scrollView = scrollView;
        this.contentView = contentView;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 5495, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 布局高度变小时，延迟滚动到内容底部
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 0) {
            Runnable scroll = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    // Both views are checked when the task runs, so a listener built with either
                    // one null posts a task that does nothing.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5496, new Class[0], Void.TYPE).isSupported && scrollView != null && contentView != null) {
                        int scrollHeight = contentView.getHeight();
                        // A height of 0, as before measurement, leaves the scroll position alone.
                        // Passing the full content height works because the scroll view clamps the
                        // target to its scroll range, which lands at the bottom.
                        if (scrollHeight > 0) {
                            scrollView.smoothScrollTo(0, scrollHeight);
                        }
                    }
                }
            };
            // The 200 ms delay lets the new layout settle before the content height is read.
            anchorView.postDelayed(scroll, 200);
        }
    }
}
