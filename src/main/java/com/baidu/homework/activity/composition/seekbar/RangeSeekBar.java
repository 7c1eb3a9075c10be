/*
 * Maps values to x positions with toX and back with toValue, inset by the thumb radius (a quarter
 * of the height) so both thumbs stay fully inside the view. onDraw paints the grey track, the
 * orange span between the two values and both thumbs. onTouchEvent picks a thumb on down and moves
 * it on each move, while setValue sets both values from code. Every change invalidates the view
 * and notifies the listener, with isFromUser false only when it comes from setValue.
 */
package com.baidu.homework.activity.composition.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that pick a range between rangeMin and rangeMax (the composition
 * word-count filter: 0 to 1200). A touch drags the nearer thumb; the thumbs never cross.
 */
public class RangeSeekBar extends View {
    /**
     * rangeMax must be greater than rangeMin, or toX divides by zero; changing either does not
     * re-clamp the current values.
     */
    public float rangeMin = 0;
    public float rangeMax = 1200;
    private float minValue = 0;
    private float maxValue = 1200;
    private RangeSeekBarListener listener;
    /** 0 while no thumb is dragged, 1 for the low thumb, 2 for the high one. */
    private int dragging;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.parseColor("#FF8A3D"));
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.parseColor("#FF8A3D"));
    }

    public void setOnRangeChangedListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    /** Clamps both values into the range and keeps min at or below max. */
    public void setValue(float min, float max) {
        // Example: setValue(-50, 2000) gives 0 to 1200; setValue(800, 300) gives 800 to 800.
        minValue = Math.max(rangeMin, Math.min(min, rangeMax));
        maxValue = Math.max(minValue, Math.min(max, rangeMax));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, minValue, maxValue, false);
        }
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float toX(float value) {
        float r = radius();
        // Example: width 600 and height 32 give r = 8; value 600 maps to 8 + 584 × 0.5 = 300.
        return r + (getWidth() - 2 * r) * (value - rangeMin) / (rangeMax - rangeMin);
    }

    private float toValue(float x) {
        float r = radius();
        // Math.max(1f, …) keeps the division defined before layout, when the width is 0. The clamp
        // maps touches beyond either end to rangeMin or rangeMax, and x 300 maps back to 600.
        float fraction = (x - r) / Math.max(1f, getWidth() - 2 * r);
        return rangeMin + Math.max(0f, Math.min(1f, fraction)) * (rangeMax - rangeMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 32 dp is the wanted height, which resolveSize fits into the parent's limits.
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(toX(rangeMin), y, toX(rangeMax), y, trackPaint);
        canvas.drawLine(toX(minValue), y, toX(maxValue), y, rangePaint);
        canvas.drawCircle(toX(minValue), y, radius(), thumbPaint);
        canvas.drawCircle(toX(maxValue), y, radius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toX(minValue));
                float toMax = Math.abs(x - toX(maxValue));
                // When both thumbs sit at one spot, a touch left of it takes the low thumb and one
                // on or right of it takes the high thumb, so coinciding thumbs can be pulled apart
                // either way.
                dragging = toMin < toMax || (toMin == toMax && x < toX(minValue)) ? 1 : 2;
                // Stops parents such as a scrolling list from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Each thumb is clamped against the other, so they never cross.
                    minValue = Math.min(toValue(x), maxValue);
                } else if (dragging == 2) {
                    maxValue = Math.max(toValue(x), minValue);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, minValue, maxValue, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With 0 set, a move that arrives without a down changes neither value.
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
