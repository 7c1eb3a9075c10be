/*
 * RecyclerView subclass that reports taps and long presses on its children to one callback.
 * setOnItemClickListener builds a single RecyclerViewItemClickListener on first use. It gives that
 * listener a GestureDetector driven by an ItemGestureListener, which reads back from the same
 * listener, and registers it as an item touch listener. Later calls only swap the callback.
 */
package com.baidu.homework.common.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通过手势识别回调子项点击和长按的 RecyclerView
 */

public class CustomRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first setOnItemClickListener call, then kept and reused for the view's
     * lifetime.
     */
    private RecyclerViewItemClickListener mItemClickListenerWrapper;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener.ItemClickCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 20639, new Class[]{RecyclerViewItemClickListener.ItemClickCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mItemClickListenerWrapper == null) {
            mItemClickListenerWrapper = new RecyclerViewItemClickListener();
            mItemClickListenerWrapper.callback = listener;
            mItemClickListenerWrapper.gestureDetector = new GestureDetector(getContext(), new ItemGestureListener(mItemClickListenerWrapper));
            // Removing before adding keeps the listener registered at most once.
            removeOnItemTouchListener(mItemClickListenerWrapper);
            addOnItemTouchListener(mItemClickListenerWrapper);
        } else {
            // Only the callback changes; the detector and registration stay. Passing null leaves
            // touches intercepted but makes taps report nothing.
            mItemClickListenerWrapper.callback = listener;
        }

    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
