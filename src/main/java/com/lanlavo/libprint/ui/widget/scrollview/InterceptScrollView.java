/*
 * A ScrollView whose scrolling can be switched off at runtime through setInterceptTouchEvent.
 * While the flag is set it ignores touches completely; otherwise it behaves as a plain ScrollView.
 */
package com.lanlavo.libprint.ui.widget.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可截取触摸操作的ScrollView
 **/
public class InterceptScrollView extends ScrollView {

    /**
     * When true, both handlers below return false, so the view neither takes gestures from its
     * children nor scrolls itself. It starts false.
     */
    private boolean interceptTouchEvent = false;

    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouchEvent) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (interceptTouchEvent) return false;
        return super.onTouchEvent(ev);
    }

    /**
     * 设置是否拦截此ScrollView触摸事件
     * @param b true 拦截 / false 不拦截
     */
    public void setInterceptTouchEvent(boolean b){
        interceptTouchEvent = b;
    }
}
