package com.baidu.homework.common.photo.edit.lib.enhance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The enhance screen's horizontal slider. Progress runs from 0 to 100, or from -100 to 100 in
 * center mode, where the bar fills from the middle. The listener hears the progress when the
 * finger lifts or the gesture is cancelled, so a costly effect is applied once per drag.
 */
public class SeekBarView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnProgressListener {
        void applyProgress(int progress);
    }

    public static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnProgressListener listener;
    private boolean centerMode;
    private int progress;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        trackPaint.setColor(0x66FFFFFF);
        trackPaint.setStrokeWidth(3 * density);
        fillPaint.setColor(Color.parseColor("#FF45B7FF"));
        fillPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarFinishedListener(OnProgressListener listener) {
        this.listener = listener;
    }

    /** In center mode 0 sits in the middle and the progress may go down to -100. */
    public void setCenterModeEnable(boolean enable) {
        centerMode = enable;
        setProgress(progress);
    }

    public void setProgress(int value) {
        progress = Math.max(getMin(), Math.min(MAX, value));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    private int getMin() {
        return centerMode ? -MAX : 0;
    }

    private float xOf(int value) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        return left + (right - left) * (value - getMin()) / (float) (MAX - getMin());
    }

    private int valueAt(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        if (right <= left) {
            return progress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        return Math.round(getMin() + fraction * (MAX - getMin()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(getMin()), y, xOf(MAX), y, trackPaint);
        float thumbX = xOf(progress);
        canvas.drawLine(xOf(centerMode ? 0 : getMin()), y, thumbX, y, fillPaint);
        canvas.drawCircle(thumbX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(valueAt(event.getX()));
                if (listener != null) {
                    listener.applyProgress(progress);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.applyProgress(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
