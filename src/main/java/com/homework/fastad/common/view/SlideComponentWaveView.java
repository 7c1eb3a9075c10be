/*
 * Animates one expanding, fading ring: a repeating animator drives progress from 0 to 1, each
 * update redraws the view, and onDraw turns progress into the ring's radius and transparency.
 */
package com.homework.fastad.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The wave behind the splash's slide component: a white ring that grows from the centre and
 * fades out, repeated until stopWaveAnimation.
 */
public class SlideComponentWaveView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** 0 = no wave, 1 = the wave at its full size. */
    private float progress;

    public SlideComponentWaveView(Context context) {
        super(context);
        wavePaint.setColor(Color.WHITE);
        wavePaint.setStyle(Paint.Style.STROKE);
    }

    public void startWaveAnimation(long durationMs) {
        // Cancels any running animator first, so that two never drive progress at once and each
        // call restarts the wave from zero.
        stopWaveAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopWaveAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching cancels the animation, and reattaching does not restart it, so a caller must
        // call startWaveAnimation again.
        stopWaveAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        // With a 200 by 100 view the ring can reach radius 50 with a 5 px stroke; at progress 0.4
        // it has radius 20 and alpha (int)(255*0.6) = 153.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        wavePaint.setStrokeWidth(maxRadius / 10f);
        wavePaint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, wavePaint);
    }
}
