/*
 * Lays its children out vertically and watches an ObservableScrollView, telling a ScrollListener
 * when the scroll offset reaches the top of a chosen child view and again when it scrolls back up
 * to it. setStayView routes the scroll callback into onScrollEvent, and the isHideCover flag makes
 * each crossing fire only once. Every method first asks PatchProxy and returns early when the call
 * is reported as handled.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollStayView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollView scrollView;
    private View stayView;
    private ScrollListener stayViewListener;
    /**
     * True until onStay fires. It picks which boundary onScrollEvent tests, so further scrolling
     * on the same side of the view reports nothing.
     */
    private boolean isHideCover = true;

    public interface ScrollListener {
        void onStay();

        void onUnstay();
    }

    /**
     * This constructor calls init(), so the orientation is vertical.
     */
    public ScrollStayView(Context context) {
        super(context);
        init();
    }

    public ScrollStayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setStayView(View stayView, ObservableScrollView scrollView,
                            ScrollListener stayViewListener) {
        if (PatchProxy.proxy(new Object[]{stayView, scrollView, stayViewListener}, this, changeQuickRedirect, false, 17800, new Class[]{View.class, ObservableScrollView.class, ScrollListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stayView = stayView;
        this.scrollView = scrollView;
        // Each scroll of the given view is routed back into this layout's onScrollEvent.
        scrollView.setOnScrollListener(new ObservableScrollView.ScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScroll() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17803, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ScrollStayView.this.onScrollEvent();
            }
        });
        this.stayViewListener = stayViewListener;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
    }

    // 检测滚动
    public void onScrollEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (stayView == null && scrollView == null && stayViewListener == null) return;
        if (scrollView != null && stayView != null) {
            int scrollY = scrollView.getScrollY();
            if (isHideCover) {
                // Example: with the view's top at 300, scrolling to 320 fires onStay and clears
                // the flag, and scrolling further down fires nothing more.
                if (scrollY >= stayView.getTop()) {
                    stayViewListener.onStay();
                    isHideCover = false;
                }
            } else {
                // Bottom minus height equals the view's top, so with a top of 300, returning to a
                // scrollY of 300 or less fires onUnstay and sets the flag again.
                if (scrollY <= stayView.getBottom() - stayView.getHeight()) {
                    stayViewListener.onUnstay();
                    isHideCover = true;
                }
            }
        }
    }
}
