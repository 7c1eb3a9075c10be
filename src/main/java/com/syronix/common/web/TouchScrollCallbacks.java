/*
 * Declares the hooks a host view hands its scrolling, over-scroll, touch and invalidate work to.
 * Every method except invalidate also receives the inner View, so one implementation can drive
 * that view's scrolling and touch handling.
 */
package com.syronix.common.web;

import android.view.MotionEvent;
import android.view.View;

public interface TouchScrollCallbacks {
    /**
     * Tell the host View to invalidate itself
     */
    void invalidate();

    void computeScroll(View inner);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View inner);

    void onScrollChanged(int l, int t, int oldl, int oldt, View inner);

    boolean onInterceptTouchEvent(MotionEvent ev, View inner);

    /**
     * Touch event management
     */
    boolean dispatchTouchEvent(MotionEvent ev, View inner);

    /**
     * Touch event management
     */
    boolean onTouchEvent(MotionEvent ev, View inner);

    /**
     * Takes View.overScrollBy's arguments followed by the inner View.
     */
    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View inner);
}
