package com.baidu.homework.common.camera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import kotlin.jvm.functions.Function0;

/**
 * A border strip of the search-book camera over which a light band sweeps once per startShine;
 * the given function runs when the sweep ends (ZybSearchCameraActivity chains the top and bottom
 * strips through it). cancelShine stops the sweep without running the function.
 */
public class BorderShineView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long SHINE_DURATION = 800L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress = -1f;

    public BorderShineView(Context context) {
        this(context, null);
    }

    public BorderShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShine(final Function0<?> onEnd) {
        cancelShine();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SHINE_DURATION);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progress = -1f;
                invalidate();
                if (!canceled && onEnd != null) {
                    onEnd.invoke();
                }
            }
        });
        animator.start();
    }

    public void cancelShine() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelShine();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (progress < 0f || width == 0) {
            return;
        }
        float band = width / 3f;
        float center = -band + (width + 2 * band) * progress;
        paint.setShader(new LinearGradient(center - band / 2, 0, center + band / 2, 0,
                new int[]{0x00FFFFFF, 0xCCFFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
