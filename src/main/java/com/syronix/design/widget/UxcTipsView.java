/*
 * Builds the bubble in code as a vertical column: the triangle is added first so it sits above the
 * text box, and setTipsType gives both the same colour. setTrigonGravity and setTipsTagOffset
 * store their value and re-place the triangle through placeTrigon, which rewrites its layout
 * gravity and margins.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tips bubble: a rounded box with the content text and a small triangle (trigon) on top that
 * points at the anchor. The type picks the bubble's colours (1 light, any other dark); the trigon
 * gravity places the triangle left, centre or right, moved by the tag offset (px).
 */
public class UxcTipsView extends LinearLayout {

    public static final int TYPE_LIGHT = 1;
    public static final int TYPE_DARK = 2;

    private final TextView contentView;
    private final TrigonView trigonView;
    private int trigonGravity = Gravity.LEFT;
    private int tipsTagOffset;

    /**
     * Runs the int constructor, which builds the view with dark colours and then applies TYPE_DARK
     * again.
     */
    public UxcTipsView(Context context) {
        this(context, TYPE_DARK);
    }

    public UxcTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        trigonView = new TrigonView(context);
        // 12 by 6 dp, scaled by density and truncated: 24 by 12 px at density 2. Until placeTrigon
        // runs, these params have no margins.
        addView(trigonView, new LayoutParams((int) (12 * density), (int) (6 * density)));
        contentView = new TextView(context);
        int padding = (int) (8 * density);
        contentView.setPadding(padding, padding / 2, padding, padding / 2);
        contentView.setTextSize(12);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs after both children exist, since it writes to contentView and to the triangle's
        // paint.
        setTipsType(TYPE_DARK);
    }

    public UxcTipsView(Context context, int type) {
        this(context, (AttributeSet) null);
        setTipsType(type);
    }

    public void setTipsType(int type) {
        int bubbleColor = type == TYPE_LIGHT ? Color.WHITE : Color.argb(0xE6, 0x14, 0x14, 0x14);
        int textColor = type == TYPE_LIGHT ? Color.rgb(0x14, 0x14, 0x14) : Color.WHITE;
        GradientDrawable background = new GradientDrawable();
        background.setColor(bubbleColor);
        background.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        contentView.setBackground(background);
        contentView.setTextColor(textColor);
        // Same colour as the bubble so the triangle reads as part of it; invalidate redraws it
        // with the new colour.
        trigonView.paint.setColor(bubbleColor);
        trigonView.invalidate();
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setTrigonGravity(int gravity) {
        this.trigonGravity = gravity;
        placeTrigon();
    }

    public void setTipsTagOffset(int offset) {
        this.tipsTagOffset = offset;
        placeTrigon();
    }

    private void placeTrigon() {
        LayoutParams params = (LayoutParams) trigonView.getLayoutParams();
        int horizontal = trigonGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Only the horizontal bits count; with none set (TOP alone, say) the triangle goes left.
        // START masks to the same bits as LEFT.
        params.gravity = horizontal == 0 ? Gravity.LEFT : horizontal;
        int margin = (int) (12 * getResources().getDisplayMetrics().density) + tipsTagOffset;
        // Left gravity gets a left margin of 12 dp plus the offset, right gravity the same amount
        // as a right margin, and centre just the offset on the left. At density 2 with offset 4
        // that is 28, 28 and 4 px.
        params.leftMargin = params.gravity == Gravity.RIGHT ? 0 : (params.gravity == Gravity.CENTER_HORIZONTAL ? tipsTagOffset : margin);
        params.rightMargin = params.gravity == Gravity.RIGHT ? margin : 0;
        trigonView.setLayoutParams(params);
    }

    /** The triangle above the bubble, pointing up. */
    private static class TrigonView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TrigonView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Reset on each draw so the triangle, from bottom-left to top-centre to bottom-right,
            // follows the view's current size.
            path.reset();
            path.moveTo(0, getHeight());
            path.lineTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
