package com.homework.fastad.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.camera.CameraAlphaAnimatorListener;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The "slide up" gesture hint of the splash's slide interaction: a white finger dot that moves
 * from the bottom to the top of the view, with a fading trail behind it, repeated while the view
 * is attached.
 */
public class SlideGestureAnimationView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long DURATION_MS = 1200L;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** 0 = finger at the bottom, 1 = at the top. */
    private float progress;

    public SlideGestureAnimationView(Context context) {
        this(context, null);
    }

    public SlideGestureAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.WHITE);
        trailPaint.setColor(Color.WHITE);
        trailPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Update listener body (CameraAlphaAnimatorListener kind 1): moves the finger to the animated value. */
    public static void onSlideAnimationUpdate(SlideGestureAnimationView view, ValueAnimator animation) {
        view.progress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }

    public void startGestureAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new CameraAlphaAnimatorListener(this, 1));
        animator.start();
    }

    public void stopGestureAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startGestureAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopGestureAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        float cx = getWidth() / 2f;
        float bottom = getHeight() - radius;
        float cy = bottom - (bottom - radius) * progress;
        trailPaint.setStrokeWidth(radius);
        trailPaint.setAlpha(90);
        canvas.drawLine(cx, bottom, cx, cy, trailPaint);
        canvas.drawCircle(cx, cy, radius, dotPaint);
    }
}
