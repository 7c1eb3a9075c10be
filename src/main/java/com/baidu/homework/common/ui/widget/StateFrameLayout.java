/*
 * Dims every direct child to a configured alpha while the layout is touched or pressed, and
 * restores full opacity on release, cancel or when pressed state clears. The dim level is read
 * once from a styled attribute in the two-argument constructor. The one-argument constructor keeps
 * the 1.0 default, which makes dimming invisible.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class StateFrameLayout extends FrameLayout {
    /**
     * Alpha applied to children while pressed. A value of 1.0 means no visible change.
     */
    private float alphaValue = 1.0f;


    public StateFrameLayout(Context context) {
        super(context);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAlpha(context,attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
             changeChildAlpha(alphaValue);
        } else {
            changeChildAlpha(1.0f);
        }
    }

    private void changeChildAlpha(float alpha) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Overwrites each child's own alpha, so a child that had a custom alpha ends at 1.0
            // after release.
            getChildAt(i).setAlpha(alpha);
        }
    }

    public void getAlpha(Context context, AttributeSet attrs) {
        // Only one attribute is requested, so index 0 of the result is that attribute, and 1.0 is
        // used when it is absent.
        TypedArray stateLayoutAttr = context.obtainStyledAttributes(attrs, new int[]{2130970192});
        alphaValue = stateLayoutAttr.getFloat(0, 1.0f);
        // Recycling hands the TypedArray back for reuse, so it must not be read after this.
        stateLayoutAttr.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The raw action is compared, so only plain DOWN, UP and CANCEL match. Moves and extra
        // pointers fall to default.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                changeChildAlpha(alphaValue);
                break;
            case MotionEvent.ACTION_UP:
            // Release or cancel restores full opacity, so dimming lasts for the whole press.
            case MotionEvent.ACTION_CANCEL:
                changeChildAlpha(1.0f);
                break;
            default:

        }
        return super.dispatchTouchEvent(ev);
    }
}
