/*
 * A linear layout manager whose vertical scrollbar metrics are counted in items instead of pixels.
 * Range, offset and extent share one unit, a hundredth of an item, so the thumb's size and
 * position follow how many items there are and how far the edge items are scrolled. Range uses the
 * adapter's item count, while offset and extent read the first and last laid-out children. All
 * three return 0 when no children are attached.
 */
package com.baidu.homework.activity.ask_feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VerticalLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Orientation is passed through unchanged, but only the vertical scroll metrics are overridden
     * here.
     */
    public VerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final int computeVerticalScrollOffset(RecyclerView.State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 132, new Class[]{RecyclerView.State.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // With no children there is no child 0 to measure, so the method returns 0 before any
        // division.
        if (getChildCount() == 0) {
            return 0;
        }
        View childAt = getChildAt(0);
        // Example: first visible position 3 and child 0 with top -40 and height 200. That gives
        // 300 minus (-0.2 × 100), which is 320.
        return (int) ((findFirstVisibleItemPosition() * 100.0d) - (((childAt.getTop() * 1.0d) / childAt.getHeight()) * 100.0d));
    }

    @Override
    public final int computeVerticalScrollRange(RecyclerView.State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 131, new Class[]{RecyclerView.State.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (getChildCount() == 0) {
            return 0;
        }
        // Example: 12 adapter items give 1200, whatever number is on screen.
        return (int) (getItemCount() * 100.0d);
    }

    // Each item counts as 100 scroll units; partially visible first and last items contribute their visible share.
    @Override
    public final int computeVerticalScrollExtent(RecyclerView.State state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 130, new Class[]{RecyclerView.State.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (getChildCount() == 0) {
            return 0;
        }
        View childAt = getChildAt(0);
        // This child index relies on child 0 holding the first visible position and on children
        // following adapter order.
        View lastVisibleChild = getChildAt(findLastVisibleItemPosition() - findFirstVisibleItemPosition());
        // Example: items 2 to 4 visible, first child top -25 of height 100, last child bottom 1050
        // of height 200 in a 1000px view. That gives 300 - 25 - 25 = 250.
        return (int) ((findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1) * 100.0d)
                + (int) ((childAt.getTop() * 100.0d) / childAt.getHeight())
                - (int) (((lastVisibleChild.getBottom() - getHeight()) * 100.0d) / lastVisibleChild.getHeight());
    }

    /**
     * The inflation constructor. LinearLayoutManager reads orientation and reverse layout from the
     * XML attributes.
     */
    public VerticalLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
