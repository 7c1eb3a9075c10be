/*
 * A RecyclerView scroll listener. Android calls onScrolled on each scroll step and
 * onScrollStateChanged on every state change, where state 0 is RecyclerView.SCROLL_STATE_IDLE.
 */
package com.baidu.homework.feature.home.tracking;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedRVScrollHelper$1 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Always throws a NullPointerException.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        throw null;
    }

    // Throws a NullPointerException once scrolling comes to rest.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == 0) {
            throw null;
        }
    }
}
