/*
 * Smoothly scrolls a RecyclerView that uses a ViewPagerLayoutManager until a chosen child reaches
 * its resting position. smoothScrollToTargetView turns the view into its layout position and hands
 * off to smoothScrollToPosition. That method asks the layout manager for the pixel distance to the
 * position and scrolls along the manager's orientation only.
 */
package com.dradenor.camera.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This method is package-private. The offset is used as a pixel delta for smoothScrollBy, so a
     * positive value moves toward later items and zero leaves the list where it is.
     */
    static void smoothScrollToPosition(RecyclerView mRecyclerView, ViewPagerLayoutManager layoutManager, int position) {
        if (PatchProxy.proxy(new Object[]{mRecyclerView, layoutManager, new Integer(position)}, null, changeQuickRedirect, true, 32500, new Class[]{RecyclerView.class, ViewPagerLayoutManager.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int offsetToPosition = layoutManager.getOffsetToPosition(position);
        // Only one axis gets the delta. For example, an offset of 300 becomes smoothScrollBy(0,
        // 300) on a vertical manager and smoothScrollBy(300, 0) on a horizontal one.
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            mRecyclerView.smoothScrollBy(0, offsetToPosition);
        } else {
            mRecyclerView.smoothScrollBy(offsetToPosition, 0);
        }
    }

    public static void smoothScrollToTargetView(RecyclerView recyclerView, View view) {
        if (PatchProxy.proxy(new Object[]{recyclerView, view}, null, changeQuickRedirect, true, 32501, new Class[]{RecyclerView.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager, or none at all (null fails instanceof), makes the call do
        // nothing.
        if (!(layoutManager instanceof ViewPagerLayoutManager)) {
            return;
        }
        ViewPagerLayoutManager viewPagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
        smoothScrollToPosition(recyclerView, viewPagerLayoutManager, viewPagerLayoutManager.getLayoutPositionOfView(view));
    }
}
