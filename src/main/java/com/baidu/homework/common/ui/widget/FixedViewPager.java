/*
 * A SecureViewPager that ignores all touch while locked, so setCurrentItem from code still changes
 * pages but swipes do not.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A SecureViewPager whose swiping can be locked, so pages change only from code.
 */
public class FixedViewPager extends SecureViewPager {
    private boolean locked;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while locked means the pager never takes the gesture, so its children
        // still get the touches.
        return !locked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event while locked means the pager gets no further events of
        // that gesture.
        return !locked && super.onTouchEvent(event);
    }
}
