/*
 * ViewPager that can ignore swipes and sizes itself to its tallest page. When enabled is false,
 * intercept and touch handling return false without calling the superclass, so the pager neither
 * pages nor claims gestures. Measuring runs in two passes. First each child is measured with the
 * incoming specs and its height is folded into maxHeight. Then every child is remeasured at
 * exactly that height, and the pager uses it as its own height.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDisableWrapMaxHeightViewPager extends SecureViewPager {
    /**
     * MIN_VALUE marks that no child height has been recorded. The field is kept across measure
     * passes and is only ever raised.
     */
    private int maxHeight = Integer.MIN_VALUE;
    public boolean enabled = true;
    public SwipeDisableWrapMaxHeightViewPager(Context context) {
        super(context);
    }

    public SwipeDisableWrapMaxHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit: with enabled false the superclass never sees the event.
        return enabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
            // With an EXACTLY spec of 800 this gives 800 whatever the child reports. With AT_MOST
            // 800 and a child measured at 500 it gives 500.
            int h = measureHeight(heightMeasureSpec, child);

            if (h > maxHeight) {
                maxHeight = h;
            }
        }

        // give every page the height of the tallest one
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec
                    , MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }

        // With no children maxHeight stays MIN_VALUE, and the height from super.onMeasure is kept.
        setMeasuredDimension(getMeasuredWidth(),
                maxHeight == Integer.MIN_VALUE ? getMeasuredHeight() : maxHeight);
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specModel = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specModel == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specModel == MeasureSpec.UNSPECIFIED) {
            result = (null != view) ? view.getMeasuredHeight() : 0;
        } else if (specModel == MeasureSpec.AT_MOST) {
            int viewHeight = (null != view) ? view.getMeasuredHeight() : 0;
            result = Math.min(viewHeight, specSize);
        } else {
            // Any other mode value is handled like UNSPECIFIED.
            result = (null != view) ? view.getMeasuredHeight() : 0;
        }

        return result;
    }
}
