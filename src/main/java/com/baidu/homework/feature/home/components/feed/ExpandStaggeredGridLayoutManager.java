/*
 * Staggered grid layout manager that runs the base layout and scroll-state handling inside a
 * try/catch. Any Exception from those two calls is printed and swallowed, so it does not propagate
 * to RecyclerView; a layout pass that throws may leave its children only partly laid out. Errors
 * are not caught.
 */
package com.baidu.homework.feature.home.components.feed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpandStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpandStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public ExpandStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 22452, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // If the base layout throws, this pass ends at the point of failure and the view keeps
            // whatever it had laid out.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onScrollStateChanged(int scrollState) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollState)}, this, changeQuickRedirect, false, 22453, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Same guard as onLayoutChildren: a failing scroll-state update is logged and the new
            // state is not otherwise handled here.
            super.onScrollStateChanged(scrollState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
