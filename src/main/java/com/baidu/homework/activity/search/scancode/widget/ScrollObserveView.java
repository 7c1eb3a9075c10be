/*
 * A ScrollView that reports each change of scroll position to one registered listener, passing the
 * new and the old left and top offsets.
 */
package com.baidu.homework.activity.search.scancode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollObserveView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a single listener: setting another replaces it, and null stops notification.
     */
    protected OnScrollChangeListener mOnScrollChangeListener;

    public interface OnScrollChangeListener {
        /**
         * The arguments follow View.onScrollChanged: the current horizontal and vertical offsets,
         * then the previous ones.
         */
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    public ScrollObserveView(Context context) {
        super(context);
    }

    public ScrollObserveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollObserveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 7531, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the change first, so its own processing is done before the
        // listener is called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.mOnScrollChangeListener != null) {
            this.mOnScrollChangeListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Takes this class's own interface, so it overloads View.setOnScrollChangeListener rather than
     * replacing it, and the two listeners are stored apart.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }
}
