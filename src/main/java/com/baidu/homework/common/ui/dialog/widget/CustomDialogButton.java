package com.baidu.homework.common.ui.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A dialog button: centred single-line text.
 */
public class CustomDialogButton extends TextView {
    public CustomDialogButton(Context context) {
        this(context, null);
    }

    public CustomDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    public CustomDialogButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    /** Whether a press shows: the button dims and shrinks to shrinkScale while pressed. */
    private boolean stateEnable;
    private float shrinkScale = 0.9f;

    public void setStateEnable(boolean stateEnable) {
        this.stateEnable = stateEnable;
    }

    /** The scale while pressed (1 = no shrinking); used from the next press on. */
    public void setShrinkScale(float shrinkScale) {
        this.shrinkScale = shrinkScale;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (stateEnable && (isEnabled() || !pressed)) {
            float scale = pressed ? shrinkScale : 1.0f;
            setAlpha(pressed ? 0.6f : 1.0f);
            setScaleX(scale);
            setScaleY(scale);
        }
    }
}
