package com.baidu.homework.activity.midario.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.brivolix.framework.view.touch.TouchImageView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The zoomable page picture of the book detail screen. Zoom is told in steps of the base scale
 * (the scale at which the page was first fit in), the unit the zoom selector shows (1, 3, 5, 8).
 */
public class BookDetailCompleteTouchImageView extends TouchImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The largest zoom the selector offers, in steps of the base scale. */
    private static final float MAX_ZOOM = 8f;

    /** Told of each change of the zoom, in steps of the base scale. */
    public interface OnZoomChangeListener {
        void onZoomChanged(float currentScale);
    }

    /** A long press on the page picture. */
    public interface OnBookLongClickListener {
    }

    /** Told after each draw, so the bubble layer can follow the picture's matrix. */
    public interface OnDrawListener extends TouchImageView.OnDrawListener {
    }

    private Bitmap bitmap;
    private float baseScale = 1f;
    private float lastScale;
    private OnZoomChangeListener zoomListener;
    private OnBookLongClickListener bookLongClickListener;

    public BookDetailCompleteTouchImageView(Context context) {
        super(context);
    }

    public BookDetailCompleteTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookDetailCompleteTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the page across the view's width (the center region's, once set), from its top; it
     * can be zoomed up to MAX_ZOOM times that scale.
     */
    public void showBitmapFitCenter(Bitmap bitmap, boolean isLandscape) {
        showBitmapCenterCropForMany(bitmap, 0, MAX_ZOOM);
        lastScale = getCurrentScale();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** The bitmap last shown, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getBaseScale() {
        return baseScale;
    }

    public void setBaseScale(float baseScale) {
        this.baseScale = baseScale;
    }

    /** Zooms to the given steps of the base scale about the view's center (the selector's choice). */
    public void setOutCurrentScale(float zoom) {
        float scale = getCurrentScale();
        if (scale <= 0f || baseScale <= 0f || zoom <= 0f) {
            return;
        }
        float factor = baseScale * zoom / scale;
        Matrix matrix = getCurMatrix();
        matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        // Told as the selector's own value, so the selector is not set back to a rounded one.
        lastScale = getCurrentScale();
        setImageMatrix(matrix);
    }

    public void setOnZoomListener(OnZoomChangeListener listener) {
        this.zoomListener = listener;
    }

    public void setOnLongClickListener(OnBookLongClickListener listener) {
        this.bookLongClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every pinch, double tap or pan ends in a new matrix and a draw; a changed scale is told.
        float scale = getCurrentScale();
        if (scale != lastScale) {
            lastScale = scale;
            if (zoomListener != null && baseScale > 0f) {
                zoomListener.onZoomChanged(scale / baseScale);
            }
        }
    }
}
