/*
 * Extends FixedViewPager so that each event reaching onTouchEvent first passes through a gesture
 * detector and then gets normal pager handling. The detector's fling callback checks whether the
 * current item is the adapter's last index and the finger moved leftwards. It then returns the
 * default listener result.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

public class SimpleViewPager extends FixedViewPager {
    private GestureDetectorCompat gestureDetector;

    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors call init, so gestureDetector is set before the first onTouchEvent
        // uses it.
        init();
    }


    public SimpleViewPager(Context context) {
        super(context);
        init();
    }

    ViewPagerListener viewPagerListener;

    private void init() {
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                ViewPager viewPager = SimpleViewPager.this;
                // For example, with 5 pages and current item 4, a fling whose end x is smaller
                // than its start x matches here.
                if (viewPager.getAdapter().getCount() - 1 == viewPager.getCurrentItem()
                        && e2.getX() -  e1.getX() < 0) {
                    // flinging past the last page: no action
                }


                return super.onFling(e1, e2, velocityX, velocityY);
            }

        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's return value is ignored, and the pager's own handling decides the result.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }


    public void setSimpleViewPagerListener(ViewPagerListener listener) {

    }


    public interface ViewPagerListener {
    }

}
