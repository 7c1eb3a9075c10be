/*
 * A NestedScrollView that records the furthest vertical scroll reached and changes how a
 * touch-down during a fling is handled. init uses reflection to read the parent's private scroller
 * and drag flag. onInterceptTouchEvent then clears that flag when the fling has no more than touch
 * slop left to travel. onScrollChanged stores the latest and highest scrollY and re-posts a 50 ms
 * runnable on a main-thread handler, which onDetachedFromWindow cancels.
 */
package com.baidu.homework.activity.search.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class CustomNestedScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if the reflective lookup fails; onInterceptTouchEvent checks for null before
     * using it.
     */
    private Field mIsBeingDraggedField;
    private int mTouchSlop;
    private OverScroller mScroller;
    /**
     * Starts at 0, only grows in onScrollChanged, and is set to -1 by resetMaxScrollY.
     */
    private int maxScrollY;
    /**
     * When false, onInterceptTouchEvent never intercepts, so child views receive every touch.
     */
    private boolean gestureEnable = true;
    int lastDstScrollY;
    Handler mHandler = new Handler(Looper.getMainLooper());
    OnScrollStopListener mOnScrollStopListener;

    public CustomNestedScrollView(Context context) {
        super(context);
        init(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getMaxScrollY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6300, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The current scroll also counts, so the value is sensible after a reset: with maxScrollY
        // at -1 and scrollY at 120, this returns 120.
        return Math.max(this.maxScrollY, getScrollY());
    }

    private void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6297, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Reach into NestedScrollView's private scroller and drag state via reflection
            try {
                Field declaredField = NestedScrollView.class.getDeclaredField("mScroller");
                declaredField.setAccessible(true);
                // If the lookup throws, mScroller stays null and the fling check in
                // onInterceptTouchEvent is skipped.
                this.mScroller = (OverScroller) declaredField.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Field draggedField = NestedScrollView.class.getDeclaredField("mIsBeingDragged");
                this.mIsBeingDraggedField = draggedField;
                draggedField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6299, new Class[0],
                Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            // Cancels the pending 50 ms runnable so it cannot run after the view leaves the
            // window.
            this.mHandler.removeCallbacks(this.mStopScrollRunnable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 6298, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.gestureEnable) {
            boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
            // A masked action of 0 is ACTION_DOWN; the tweak applies only when the parent has
            // already decided to intercept that down.
            if ((motionEvent.getAction() & 255) == 0 && onInterceptTouchEvent && this.mScroller != null && this.mIsBeingDraggedField != null) {
                float currY = (float) (this.mScroller.getCurrY() - this.mScroller.getFinalY());
                float currX = (float) (this.mScroller.getCurrX() - this.mScroller.getFinalX());
                // Remaining fling distance is measured as a straight line, truncated to int. For
                // example, 3 px left in x and 4 px in y gives 5; with a slop of 8 this is not a
                // drag.
                boolean dragging = ((int) Math.sqrt((double) ((currY * currY) + (currX * currX)))) > this.mTouchSlop;
                // A touch down near the end of a fling should not count as a drag
                if (!dragging) {
                    try {
                        // Only the parent's drag flag is reset; the method still returns the
                        // parent's true.
                        this.mIsBeingDraggedField.setBoolean(this, dragging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return onInterceptTouchEvent;
        } else {
            return false;
        }
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, 6301, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Updated on every scroll change, before the stop runnable is rescheduled.
        this.lastDstScrollY = scrollY;
        this.mHandler.removeCallbacks(this.mStopScrollRunnable);
        // Removing and then re-posting acts as a debounce, so the runnable fires only after 50 ms
        // with no scroll change.
        this.mHandler.postDelayed(this.mStopScrollRunnable, 50);
        if (getScrollY() > this.maxScrollY) {
            this.maxScrollY = getScrollY();
        }
    }

    private Runnable mStopScrollRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6302, new Class[0],
                    Void.TYPE);
        }
    };

    public void resetMaxScrollY() {
        // A value of -1 makes any later scrollY of 0 or more become the new maximum.
        this.maxScrollY = -1;
    }

    public void setOnScrollStopListener(OnScrollStopListener onScrollStopListener) {
    }

    public OnScrollStopListener getOnScrollStopListener() {
        return null;
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public interface OnScrollStopListener {
    }
}
