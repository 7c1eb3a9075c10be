/*
 * Turns the single taps and long presses a GestureDetector recognizes into item callbacks on a
 * RecyclerView. Each event is hit-tested against the RecyclerView held by the
 * RecyclerViewItemClickListener. The child's layout position is then passed to that listener's
 * onItemClickListener, which is read anew at each event and may be null.
 */
package com.baidu.homework.common.ui.list;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RecyclerViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CustomRecyclerView.RecyclerViewItemClickListener itemClickListener;

    public RecyclerViewGestureListener(CustomRecyclerView.RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.itemClickListener = recyclerViewItemClickListener;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 19734, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A tap on empty space finds no child, so nothing is called and false is returned, leaving
        // the event unconsumed.
        View findChildViewUnder = this.itemClickListener.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (findChildViewUnder != null && this.itemClickListener.onItemClickListener != null) {
            // getChildLayoutPosition gives the child's position from the latest layout pass, not
            // its index among the visible views.
            this.itemClickListener.onItemClickListener.onItemClick(findChildViewUnder, this.itemClickListener.recyclerView.getChildLayoutPosition(findChildViewUnder));
            return true;
        }
        return false;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 19735, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        View findChildViewUnder = this.itemClickListener.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (findChildViewUnder != null && this.itemClickListener.onItemClickListener != null) {
            // The argument order here is position then view, the reverse of onItemClick.
            this.itemClickListener.onItemClickListener.onItemLongClick(this.itemClickListener.recyclerView.getChildLayoutPosition(findChildViewUnder), findChildViewUnder);
        }
    }
}
