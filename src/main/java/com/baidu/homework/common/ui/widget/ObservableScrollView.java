/*
 * A ScrollView that notifies one registered listener each time the framework calls computeScroll.
 * Only one listener is kept: setting another replaces it, and null stops the callbacks.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ObservableScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ScrollListener mOnScrollListener;

    /**
     * Chains down to the three-argument constructor, with the platform's scrollViewStyle as the
     * default style.
     */
    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20378, new Class[0], Void.TYPE).isSupported) return;
        // The listener is notified before super.computeScroll moves the scroller for this frame.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll();
        }
        super.computeScroll();
    }

    public void setOnScrollListener(ScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface ScrollListener {
        /**
         * Takes no arguments, so a listener has to read the scroll position from the view itself.
         */
        void onScroll();
    }
}
