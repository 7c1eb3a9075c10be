/*
 * Item touch listener that passes every intercepted touch event to a GestureDetector, whose
 * gesture listener turns taps and long presses into ItemClickCallback calls. The owning view fills
 * in its public fields before registering it.
 */
package com.baidu.homework.common.ui.widget.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecyclerViewItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GestureDetector gestureDetector;
    public ItemClickCallback callback;
    /**
     * Updated on each intercepted event, so the gesture listener hit-tests the view that is
     * currently delivering touches.
     */
    public RecyclerView recyclerView;

    public static interface ItemClickCallback {
        void onItemClick();
        void onItemLongClick();
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent ev) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] {recyclerView, ev}, this, changeQuickRedirect, false, 20640, new Class[] { RecyclerView.class, MotionEvent.class }, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return ((Boolean)localPatchProxyResult.result).booleanValue();
        }
        this.recyclerView = recyclerView;
        // gestureDetector must be assigned before registration. A true result, such as a handled
        // tap on an item with a callback, makes RecyclerView intercept the event from its
        // children.
        return this.gestureDetector.onTouchEvent(ev);
    }
}
