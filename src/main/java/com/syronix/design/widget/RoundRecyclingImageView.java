/*
 * An image view that clips its drawing to a rounded rectangle and can stroke a border inside its
 * edges. Setters store a radius or paint value and call invalidate, and onDraw rebuilds the clip
 * path from the current sizes on each draw.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.baidu.homework.common.net.RecyclingImageView;

/**
 * A RecyclingImageView whose corners are rounded by cornerRadius (pixels). Subclasses read their
 * own attributes in checkAttr, which every constructor calls.
 */
public class RoundRecyclingImageView extends RecyclingImageView {

    protected final Context context;
    /**
     * Radius for the bottom corners always, for any top corner whose own radius is negative, and
     * for the border's corners.
     */
    protected int cornerRadius;
    /** Per-corner radii (pixels) that override cornerRadius for the top corners when set. */
    protected int cornerTopLeftRadius = -1;
    protected int cornerTopRightRadius = -1;
    /**
     * Reused on each draw; reset before the rounded rect is added again.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /** The border stroked round the image; none while its width is 0. */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundRecyclingImageView(Context context) {
        this(context, null);
    }

    public RoundRecyclingImageView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundRecyclingImageView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        // checkAttr runs before a subclass's own field initializers, so values an override assigns
        // to fields that have initializers get overwritten afterwards.
        checkAttr(attributeSet);
    }

    /** Clipping to a path needs a software layer. */
    public void checkAttr(@Nullable AttributeSet attributeSet) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setCornerRadius(int radiusPx) {
        this.cornerRadius = radiusPx;
        invalidate();
    }

    public void setCornerTopLeftRadius(int radiusPx) {
        this.cornerTopLeftRadius = radiusPx;
        invalidate();
    }

    public void setCornerTopRightRadius(int radiusPx) {
        this.cornerTopRightRadius = radiusPx;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setCornerRadiusForDimen(@DimenRes int dimenRes) {
        setCornerRadius(getResources().getDimensionPixelSize(dimenRes));
    }

    public void bind(String url, int defaultImageId, int errorImageId, KeyedBitmapTransformation transformation, ImageLoadListener listener, int requestId) {
        bind(url, defaultImageId, errorImageId, transformation, listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative per-corner radius means unset and falls back to cornerRadius; e.g.
        // cornerRadius 8 with cornerTopLeftRadius 0 gives a square top-left corner and three
        // corners of radius 8.
        float topLeft = cornerTopLeftRadius >= 0 ? cornerTopLeftRadius : cornerRadius;
        float topRight = cornerTopRightRadius >= 0 ? cornerTopRightRadius : cornerRadius;
        if (cornerRadius > 0 || topLeft > 0 || topRight > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            // Radii go in x,y pairs clockwise from top-left: top-left, top-right, bottom-right,
            // bottom-left.
            clipPath.addRoundRect(bounds, new float[]{topLeft, topLeft, topRight, topRight,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            // Clipping before super.onDraw clips the image, and the clip stays in force for the
            // border as well.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        float w = borderPaint.getStrokeWidth();
        if (w > 0) {
            // The stroke is centred on its rect, so insetting by half the width keeps it inside
            // the view: width 4 gives a rect from 2 to width minus 2, painting 0 to 4. Only
            // cornerRadius rounds it, even when the top radii differ.
            canvas.drawRoundRect(w / 2, w / 2, getWidth() - w / 2, getHeight() - w / 2, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
