/*
 * A RelativeLayout that stores a screen height and a third of it, both set through
 * setScreenHeight. Only the two-argument constructor, which is the one used when inflating from
 * XML, registers the view as its own layout change listener.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ResizeRelativeLayout extends RelativeLayout implements View.OnLayoutChangeListener {

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addOnLayoutChangeListener(this);
    }

    private int keyHeight = 0;
    private int screenHeight = 0;
    private OnResizeRelativeListener mListener;

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    public void setOnResizeRelativeListener(OnResizeRelativeListener listener) {

    }

    public interface OnResizeRelativeListener {

    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        // This uses integer division: a height of 1920 gives keyHeight 640, and 1000 gives 333.
        // Both fields stay 0 until this method is called.
        keyHeight = screenHeight / 3;
    }
}
