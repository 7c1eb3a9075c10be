/*
 * Draws a horizontal track with one tick and one label per entry of barTvs, spaced evenly between
 * insets of one thumb radius, and a thumb at the stored stop index. The chained setters only stage
 * values in fields. applay copies colours and text size into the two paints, clamps the index and
 * drops the thumb so that the next onDraw rebuilds it at its stop. Touch drags the thumb freely
 * along the track, and a release or cancel snaps it to the closest stop.
 */
package com.homework.translate.reading.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with a fixed number of stops, each labelled by one of barTvs (e.g. the reading speeds),
 * laid on a line with a round thumb. The setters only store their values and return this; applay
 * builds the thumb and redraws. Releasing the thumb snaps it to the nearest stop and tells the
 * listener the stop's index.
 */
public class FontSeekBar extends View {
    private int barColor = 0xFF8A8F99;
    private int textPadding;
    private int textSize = 24;
    private int textColor = 0xFF8A8F99;
    /**
     * The stop index. It stays as set, possibly out of range, until applay clamps it to
     * 0..barTvs.length-1. After that, only a release on a different stop changes it.
     */
    private int thumbIndex;
    private int thumbRadius = 12;
    private int thumbColorNormal = 0xFFFFFFFF;
    private int thumbColorPressed = 0xFFFFFFFF;
    private String[] barTvs = new String[0];
    private SliderChangeListener listener;
    /**
     * Created lazily by onDraw and set to null by applay. While it is null, touches go to the
     * default View handling.
     */
    private SeekBarThumb thumb;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface SliderChangeListener {
        void onSliderChanged(FontSeekBar bar, int value);
    }

    public FontSeekBar(Context context) {
        super(context);
    }

    public FontSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FontSeekBar setBarColor(int color) {
        barColor = color;
        return this;
    }

    public FontSeekBar setTextPadding(int padding) {
        textPadding = padding;
        return this;
    }

    public FontSeekBar setTextSize(int size) {
        textSize = size;
        return this;
    }

    public FontSeekBar setTextColor(int color) {
        textColor = color;
        return this;
    }

    public FontSeekBar setThumbIndex(int index) {
        thumbIndex = index;
        return this;
    }

    public FontSeekBar setThumbRadius(int radius) {
        thumbRadius = radius;
        return this;
    }

    public FontSeekBar setThumbColorNormal(int color) {
        thumbColorNormal = color;
        return this;
    }

    public FontSeekBar setThumbColorPressed(int color) {
        thumbColorPressed = color;
        return this;
    }

    public FontSeekBar setBarTvs(String[] texts) {
        barTvs = texts == null ? new String[0] : texts;
        return this;
    }

    public FontSeekBar setOnSliderBarChangeListener(SliderChangeListener sliderChangeListener) {
        listener = sliderChangeListener;
        return this;
    }

    /** The stop the thumb rests on. */
    public int getCurrentIndex() {
        return thumbIndex;
    }

    /** Takes the values set so far into use and redraws. */
    public void applay() {
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(2);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Clamps to the stop range: 7 with five labels becomes 4, and -2 becomes 0. With no
        // labels, the inner max keeps the upper bound at 0 rather than -1.
        thumbIndex = Math.max(0, Math.min(thumbIndex, Math.max(0, barTvs.length - 1)));
        thumb = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stacks the label text, the gap and the thumb's diameter. With the defaults and no
        // padding this asks for 24 + 0 + 24 = 48 px; the width takes whatever the parent offers.
        int height = getPaddingTop() + textSize + textPadding + thumbRadius * 2 + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float lineY() {
        // The track sits one thumb radius below the label area, so the thumb's top edge meets the
        // labels' baseline at getPaddingTop() + textSize.
        return getPaddingTop() + textSize + textPadding + thumbRadius;
    }

    private float stopX(int index) {
        if (barTvs.length < 2) {
            return left();
        }
        // Stops are evenly spaced. With no padding, width 300 and radius 12, left is 12 and right
        // is 288, so five labels put stops at 12, 81, 150, 219 and 288.
        return left() + (right() - left()) * index / (barTvs.length - 1);
    }

    private int nearestStop(float x) {
        int nearest = 0;
        for (int i = 1; i < barTvs.length; i++) {
            // The strict comparison keeps the lower index on a tie. For example, x = 115.5 is 34.5
            // from both 81 and 150, so it resolves to stop 1.
            if (Math.abs(stopX(i) - x) < Math.abs(stopX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = lineY();
        canvas.drawLine(left(), y, right(), y, barPaint);
        for (int i = 0; i < barTvs.length; i++) {
            float x = stopX(i);
            canvas.drawLine(x, y - thumbRadius / 2f, x, y + thumbRadius / 2f, barPaint);
            canvas.drawText(barTvs[i], x, getPaddingTop() + textSize, textPaint);
        }
        if (thumb == null) {
            // The thumb is built here rather than in applay because stopX needs getWidth(), which
            // is only known after layout.
            thumb = new SeekBarThumb(stopX(thumbIndex), y, thumbColorNormal, thumbColorPressed, thumbRadius);
        }
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (thumb == null || barTvs.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                thumb.press();
                // Clamped so the thumb never leaves the track ends. A touch anywhere on the view
                // jumps the thumb to that point.
                thumb.setCenterX(Math.max(left(), Math.min(right(), event.getX())));
                // Keeps a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                thumb.setCenterX(Math.max(left(), Math.min(right(), event.getX())));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumb.release();
                int index = nearestStop(thumb.getCenterX());
                thumb.setCenterX(stopX(index));
                invalidate();
                // The listener fires only when the snapped stop differs, so a drag that ends on
                // the starting stop reports nothing.
                if (index != thumbIndex) {
                    thumbIndex = index;
                    if (listener != null) {
                        listener.onSliderChanged(this, index);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
