package com.syronix.bridano.core.render.view.progress;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Progress bar of the progress component: the view's own background is the track, and a
 * foreground view covering progress percent of the width, from the left, is the bar. In colour
 * mode the bar is a rounded rectangle in the given colour; in image mode the caller sets the
 * bar's background (getForegroundView) and the track's background from loaded images.
 */
public class HKProgressView extends FrameLayout {

    private final View foregroundView;
    private int progress;
    private int cornerRadius;

    public HKProgressView(Context context) {
        super(context);
        foregroundView = new View(context);
        addView(foregroundView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        // Both the track and the bar are clipped to the same rounded corners.
        ViewOutlineProvider rounded = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        };
        setOutlineProvider(rounded);
        setClipToOutline(true);
        foregroundView.setOutlineProvider(rounded);
        foregroundView.setClipToOutline(true);
    }

    public void initColorTypeProgress(int cornerRadius, int color) {
        this.cornerRadius = cornerRadius;
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(color);
        bar.setCornerRadius(cornerRadius);
        foregroundView.setBackground(bar);
        invalidateOutline();
    }

    /** The image is set later as the bar's background, which always stretches to the bar. */
    public void initImageTypeProgress(String imageScaleType, int cornerRadius) {
        this.cornerRadius = cornerRadius;
        foregroundView.setBackground(null);
        invalidateOutline();
    }

    /** Percent of the width the bar covers; values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        requestLayout();
    }

    public View getForegroundView() {
        return foregroundView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int barWidth = getMeasuredWidth() * progress / 100;
        foregroundView.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        foregroundView.layout(0, 0, foregroundView.getMeasuredWidth(), bottom - top);
        invalidateOutline();
        foregroundView.invalidateOutline();
    }
}
