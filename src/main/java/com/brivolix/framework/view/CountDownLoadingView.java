/*
 * Draws a 270-degree arc that spins once a second, centered in the padded area, for as long as the
 * animator from startAnimation runs. The animator writes startAngle and invalidates, and onDraw
 * reads it. stopAnimation cancels and drops the animator, and detaching from the window calls it
 * too.
 */
package com.brivolix.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The loading mark shown while a search runs: an arc that turns round until it is stopped.
 */
public class CountDownLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public CountDownLoadingView(Context context) {
        this(context, null);
    }

    public CountDownLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnimation() {
        // Cancels any running animator first, so repeated calls never leave two animators driving
        // startAngle.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            startAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so without this it would keep invalidating after the view
        // leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Side of the largest square inside the padding. For a 100 by 100 view with no padding it
        // is 100, the stroke is 10 and the arc rect runs from 5 to 95 on each axis, so the outer
        // edge of the stroke touches the square.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        // Centers the square on the longer axis and insets it by half the stroke, since a stroke
        // is drawn centered on the arc's path.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        arcRect.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(arcRect, startAngle, 270f, false, paint);
    }
}
