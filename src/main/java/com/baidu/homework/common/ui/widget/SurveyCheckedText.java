/*
 * Holds a checked flag and rebuilds the right-hand compound drawable whenever setChecked or toggle
 * changes it.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Checkable text option that shows a marker drawable on the right when checked.
 */
public class SurveyCheckedText extends TextView implements Checkable {
    /**
     * Starts false, and no marker is shown until setChecked or toggle runs.
     */
    private boolean isChecked;

    public SurveyCheckedText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyCheckedText(Context context) {
        super(context);
    }

    private void redraw() {
        if (isChecked) {
            Drawable sDraw = getResources().getDrawable(2131234238);
            // setCompoundDrawables needs explicit bounds, so the marker is sized to its intrinsic
            // width and height.
            sDraw.setBounds(0, 0, sDraw.getIntrinsicWidth(), sDraw.getIntrinsicHeight());
            setCompoundDrawables(null, null, sDraw, null);
        } else {
            // Passing 0 for every side removes all compound drawables, including left, top or
            // bottom ones set elsewhere.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        redraw();
    }

    public void toggle() {
        this.isChecked = !this.isChecked;
        redraw();
    }
}
