package com.syronix.design.tag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text tag on a rounded background of one colour (bindSolidView).
 */
public class TagTextView extends AppCompatTextView {
    /** A 2dp corner radius, in pixels. */
    public static final int TAG_RADIUS_2DP = Math.round(2 * Resources.getSystem().getDisplayMetrics().density);

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the background with color, its corners rounded by radius pixels. */
    public TagTextView bindSolidView(int color, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        setBackground(background);
        return this;
    }
}
