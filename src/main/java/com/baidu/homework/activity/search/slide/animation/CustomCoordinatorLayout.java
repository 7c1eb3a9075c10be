package com.baidu.homework.activity.search.slide.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The CoordinatorLayout of the sliding result pages. With setInterceptFlipTouchEvent(false) it
 * takes no touch stream from its children (a landing page's video and images get every gesture);
 * by default it intercepts as CoordinatorLayout does.
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {
    private boolean interceptFlipTouchEvent = true;

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptFlipTouchEvent(boolean interceptFlipTouchEvent) {
        this.interceptFlipTouchEvent = interceptFlipTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interceptFlipTouchEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
