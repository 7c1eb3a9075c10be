package com.syronix.design.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red badge holding a count or a short text in white, e.g. the unread count of a tab;
 * bindUnKnowView shows "99+" for counts too large to show.
 */
public class BadgeTextView extends AppCompatTextView {

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF4B4B"));
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setIncludeFontPadding(false);
    }

    /**
     * Shows the count.
     */
    public void bindNumView(int count) {
        setText(String.valueOf(count));
    }

    /**
     * Shows that there are more than can be counted here.
     */
    public void bindUnKnowView() {
        setText("99+");
    }

    /**
     * Shows a plain red dot, with no count.
     */
    public void bindPointView() {
        setText("");
    }

    public void bindTextView(String text) {
        setText(text);
    }
}
