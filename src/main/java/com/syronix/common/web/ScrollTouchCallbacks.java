/*
 * Declares hooks named after View's scroll and touch methods, each except invalidate taking an
 * extra View argument. It extends TouchScrollCallbacks, so implementations must also satisfy that
 * contract.
 */
package com.syronix.common.web;

import android.view.MotionEvent;
import android.view.View;

public interface ScrollTouchCallbacks extends TouchScrollCallbacks {
    void computeScroll(View view);

    boolean dispatchTouchEvent(MotionEvent motionEvent, View view);

    void invalidate();

    boolean onInterceptTouchEvent(MotionEvent motionEvent, View view);

    void onOverScrolled(int i, int i2, boolean z, boolean z2, View view);

    void onScrollChanged(int i, int i2, int i3, int i4, View view);

    boolean onTouchEvent(MotionEvent motionEvent, View view);

    boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z, View view);
}
