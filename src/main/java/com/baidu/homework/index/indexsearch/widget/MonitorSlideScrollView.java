/*
 * A ScrollView that lets mostly horizontal drags reach its children. While deciding whether to
 * intercept, it adds up how far the finger has travelled on each axis since the last ACTION_DOWN.
 * Once the horizontal total is larger, it stops intercepting; otherwise it leaves the choice to
 * ScrollView. Separately, onTouchEvent records whether a drag is under way.
 */
package com.baidu.homework.index.indexsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 横向累计滑动距离大于纵向时不拦截触摸事件的 ScrollView
 */

public class MonitorSlideScrollView extends ScrollView {
    private ScrollChangedListener mListener;
    private float xDistance, yDistance, xLast, yLast;
    private boolean isTouchMove = false;

    public MonitorSlideScrollView(Context context) {
        this(context, null);
    }

    public MonitorSlideScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorSlideScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollChangedListener {
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev	) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down so that travel is counted per gesture.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute steps are summed, so back-and-forth motion still counts: moves of
                // (+5,+1) then (−5,+1) give x 10 and y 2, and the view does not intercept.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Set on the first move and cleared only by ACTION_UP.
            isTouchMove = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            isTouchMove = false;
        }
        return super.onTouchEvent(ev);
    }
}
