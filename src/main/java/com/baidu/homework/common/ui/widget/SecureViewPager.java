/*
 * Wraps four ViewPager entry points (touch dispatch, state save, state restore and drawing) in a
 * try/catch that prints the stack trace and returns normally. When the superclass does not throw,
 * each override returns or does exactly what the superclass does. When it throws, a fixed fallback
 * takes the place of the superclass result.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that catches and logs exceptions thrown while handling touches,
 * saving or restoring state, and drawing.
 */
public class SecureViewPager extends ViewPager {
    public SecureViewPager(Context context) {
        super(context);
    }
    public SecureViewPager(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when the superclass threw, and the event is still reported as consumed.
        return true;
    }
    @Override
    public Parcelable onSaveInstanceState() {
        try {
            return super.onSaveInstanceState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failed save yields null, so no pager state is kept for a later restore.
        return null;
    }
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
