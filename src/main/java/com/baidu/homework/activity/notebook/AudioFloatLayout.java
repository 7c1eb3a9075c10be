/*
 * Watches a host view's layout and, when its bottom edge moves up, schedules a smooth scroll of a
 * NestedScrollView down to the content view's height. The instance must be registered on a view as
 * an OnLayoutChangeListener. The scroll is posted through the host view with a 200 ms delay, and
 * it re-checks its views when it runs.
 */
package com.baidu.homework.activity.notebook;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AudioFloatLayout implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NestedScrollView scrollView;
    public final View contentView;
    public final View host;

    public AudioFloatLayout(View root, NestedScrollView scrollView, View content) {
        this.host = root;
        this.scrollView = scrollView;
        this.contentView = content;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // When an installed Robust patch reports it handled this call, the original body below is
        // skipped.
        if (PatchProxy.proxy(
                new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom),
                        new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)},
                this, changeQuickRedirect, false, 5053,
                new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                        Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A zero bottom on either side is ignored, so a view collapsing to zero (for example
        // oldBottom 900, bottom 0) does not count as a shrink.
        if (oldBottom == 0 || bottom == 0) {
            return;
        }
        // 布局底部上移时，延迟滚动到内容视图高度的位置
        if (oldBottom - bottom > 0) {
            Runnable scroller = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5054, new Class[0],
                            Void.TYPE).isSupported) {
                        return;
                    }

                    // Both fields are final, so this only guards against nulls passed to the
                    // constructor.
                    if (scrollView == null || contentView == null) {
                        return;
                    }
                    int height = contentView.getHeight();
                    // A content view that has not been measured reports height 0, and scrolling to
                    // 0 would pointlessly jump to the top.
                    if (height <= 0) {
                        return;
                    }
                    // The target y is the content height: with a content view 800 px tall the
                    // scroll heads for y=800, and NestedScrollView clamps it to its own maximum
                    // scroll range.
                    scrollView.smoothScrollTo(0, height);
                }
            };
            // A new runnable is posted on each upward shrink, so several quick shrinks queue
            // several scrolls.
            host.postDelayed(scroller, 200);
        }
    }
}
