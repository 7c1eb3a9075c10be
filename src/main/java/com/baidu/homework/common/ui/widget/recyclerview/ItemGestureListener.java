/*
 * Turns gestures recognized by a GestureDetector into item callbacks. On a single tap or long
 * press it hit-tests the RecyclerView last recorded by the shared RecyclerViewItemClickListener,
 * and calls that listener's callback if a child is under the touch and a callback is set. Both
 * values are read at gesture time, so a swapped callback takes effect on the next gesture.
 */
package com.baidu.homework.common.ui.widget.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared with the touch listener, which records recyclerView before feeding each event to the
     * detector.
     */
    public final RecyclerViewItemClickListener listener;

    public ItemGestureListener(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20641, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return ((Boolean)localPatchProxyResult.result).booleanValue();
        }
        // The detector only receives events from onInterceptTouchEvent, which assigns recyclerView
        // first, so it is set by the time a tap arrives.
        RecyclerView recyclerView = this.listener.recyclerView;
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (view != null) {
            RecyclerViewItemClickListener.ItemClickCallback callback = this.listener.callback;
            if (callback != null) {
                recyclerView.getChildLayoutPosition(view);
                callback.onItemClick();
                // Returning true marks the tap as handled; a tap on empty space or with no
                // callback falls through to false.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 20642, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView recyclerView = this.listener.recyclerView;
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A long press uses the same hit test as a tap but calls onItemLongClick and reports no
        // result.
        if (view != null) {
            RecyclerViewItemClickListener.ItemClickCallback callback = this.listener.callback;
            if (callback != null) {
                recyclerView.getChildLayoutPosition(view);
                callback.onItemLongClick();
            }
        }
    }
}
