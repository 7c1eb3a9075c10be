/*
 * Keeps the rounded-corner settings for one view and uses them in three ways: an outline provider
 * for uniform corners, a canvas clip path, and a stroked border. setCornerRadius stores one
 * uniform radius, while setCornerRadii fills per-corner arrays and marks them custom when any
 * corner is nonzero. applyOutline acts only for uniform corners. drawBorder chooses the per-corner
 * or the uniform radius by customRadii, and clipToRoundRect chooses the inner or the plain
 * per-corner radii by strokeWidth. The Path and RectF objects are reset and refilled on each draw
 * call, so the setters must run before drawing.
 */
package com.syronix.bridano.core.base;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义圆角矩形辅助类，用于支持：
 * 1. cornerRadius - 统一圆角
 * 2. 四个方向不同的圆角半径
 * 3. 圆角矩形边框（带 strokeWidth 和 strokeColor）
 */
public class RoundRectHelper {

    /**
     * PatchProxy consults this static hook in each guarded method below; when a call is reported
     * as supported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uniform radius used by drawBorder when customRadii is false; only setCornerRadius writes it.
     */
    private float radiusX;
    private float radiusY;
    /**
     * Set by either setter when it gets a positive or nonzero radius; no method here clears it.
     */
    private boolean hasRadius;
    
    // 四个角的圆角半径 [topLeft, topRight, bottomRight, bottomLeft] * 2 (x, y)
    private float[] radii = new float[8];
    /**
     * Per-corner radii used for the clip when a stroke is present; an explicit corner gets its
     * radius plus 2, and a defaulted corner gets the default unchanged.
     */
    private float[] innerRadii = new float[8];
    /**
     * Becomes true once any corner passed to setCornerRadii is nonzero; no method here resets it.
     */
    private boolean customRadii;
    /**
     * Reused by clipToRoundRect, which resets the path on each call.
     */
    private Path clipPath = new Path();
    private RectF clipRect = new RectF();
    /**
     * Paint shared by every border draw; setColor and setStrokeWidth configure it.
     */
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    {
        // Instance initializer that sets the stroke style, so drawPath outlines the border instead
        // of filling it.
        strokePaint.setStyle(Paint.Style.STROKE);
    }
    /**
     * Reused by drawBorder, which sets the rectangle and resets the path on each call.
     */
    private RectF borderRect = new RectF();
    private Path borderPath = new Path();
    private int strokeWidth;
    /**
     * Integer half of strokeWidth, used to inset the border; a width of 5 gives 2.
     */
    private int halfStrokeWidth;

    public void setColor(int color) {
        // Returns at once when PatchProxy reports the call as supported.
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 26023, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        strokePaint.setColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeWidth)}, this, changeQuickRedirect, false, 26024, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The int copies feed drawBorder and clipToRoundRect, while the Paint gets the width it
        // strokes with.
        strokePaint.setStrokeWidth(strokeWidth);
        this.strokeWidth = strokeWidth;
        this.halfStrokeWidth = strokeWidth / 2;
    }

    /**
     * 设置统一圆角半径
     */
    public void setCornerRadius(int radius) {
        // Only a positive radius is stored; zero or a negative value leaves the earlier radius and
        // hasRadius unchanged.
        if (radius > 0) {
            this.radiusX = this.radiusY = radius;
            hasRadius = true;
        }
    }

    /**
     * 设置四个角的圆角半径
     */
    public void setCornerRadii(int defaultRadius, int leftTopRadius, int rightTopRadius, int rightBottomRadius, int leftBottomRadius) {
        // A zero corner takes defaultRadius in radii and innerRadii but leaves both flags
        // untouched. Only a nonzero corner marks the helper as custom.
        if (leftTopRadius != 0) {
            // Example: setCornerRadii(8, 12, 0, 0, 0) gives radii [12,12,8,8,8,8,8,8], innerRadii
            // [14,14,8,8,8,8,8,8] and customRadii true.
            radii[0] = radii[1] = leftTopRadius;
            innerRadii[0] = innerRadii[1] = leftTopRadius + 2;
            hasRadius = true;
            customRadii = true;
        } else {
            radii[0] = radii[1] = defaultRadius;
            innerRadii[0] = innerRadii[1] = defaultRadius;
        }
        if (rightTopRadius != 0) {
            radii[2] = radii[3] = rightTopRadius;
            innerRadii[2] = innerRadii[3] = rightTopRadius + 2;
            hasRadius = true;
            customRadii = true;
        } else {
            radii[2] = radii[3] = defaultRadius;
            innerRadii[2] = innerRadii[3] = defaultRadius;
        }
        if (rightBottomRadius != 0) {
            radii[4] = radii[5] = rightBottomRadius;
            innerRadii[4] = innerRadii[5] = rightBottomRadius + 2;
            hasRadius = true;
            customRadii = true;
        } else {
            radii[4] = radii[5] = defaultRadius;
            innerRadii[4] = innerRadii[5] = defaultRadius;
        }
        if (leftBottomRadius != 0) {
            radii[6] = radii[7] = leftBottomRadius;
            innerRadii[6] = innerRadii[7] = leftBottomRadius + 2;
            hasRadius = true;
            customRadii = true;
        } else {
            radii[6] = radii[7] = defaultRadius;
            innerRadii[6] = innerRadii[7] = defaultRadius;
        }
    }

    /**
     * 应用 outline 圆角
     * 如果有自定义圆角，则不应用 outline
     */
    public void applyOutline(View view, RoundOutlineProvider roundOutlineProvider) {
        if (PatchProxy.proxy(new Object[]{view, roundOutlineProvider}, this, changeQuickRedirect, false, 26025, new Class[]{View.class, RoundOutlineProvider.class}, void.class).isSupported) {
            return;
        }
        // The outline path is used only when a uniform radius exists and no per-corner radius was
        // set; per-corner shapes are left to clipToRoundRect.
        if (hasRadius && !customRadii) {
            // setClipToOutline makes the view clip its drawing to the shape the provider reports.
            view.setOutlineProvider(roundOutlineProvider);
            view.setClipToOutline(true);
        }
    }

    /**
     * 绘制圆角矩形边框
     */
    public void drawBorder(Canvas canvas, int w, int h) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 26026, new Class[]{Canvas.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // 绘制圆角矩形边框
        if (strokeWidth > 0) {
            // The rectangle is inset by half the stroke so the whole stroke stays inside the view;
            // with strokeWidth 4, w 100 and h 50 it spans (2,2) to (98,48).
            borderRect.set(halfStrokeWidth, halfStrokeWidth, w - halfStrokeWidth, h - halfStrokeWidth);
            // Reset so rectangles from earlier draws don't pile up in the path.
            borderPath.reset();
            // Per-corner radii apply only after setCornerRadii has marked a nonzero corner;
            // otherwise radiusX and radiusY are used.
            if (customRadii) {
                // 使用自定义圆角半径绘制边框
                borderPath.addRoundRect(borderRect, radii, Path.Direction.CW);
            } else {
                // 使用统一圆角半径绘制边框
                borderPath.addRoundRect(borderRect, radiusX, radiusY, Path.Direction.CW);
            }
            canvas.drawPath(borderPath, strokePaint);
        }
    }

    /**
     * 检查是否使用自定义圆角
     */
    public boolean isCustomRadii() {
        return customRadii;
    }

    /**
     * 裁剪圆角矩形
     */
    public void clipToRoundRect(Canvas canvas, int w, int h) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 26027, new Class[]{Canvas.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The clip covers the full view bounds with no inset, unlike the border rectangle.
        clipRect.set(0, 0, w, h);
        clipPath.reset();
        // With a stroke, the enlarged innerRadii round the clip corners more than the plain radii.
        if (strokeWidth > 0) {
            clipPath.addRoundRect(clipRect, innerRadii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
        }
        // clipPath narrows the canvas clip for everything drawn after it until the canvas is
        // restored.
        canvas.clipPath(clipPath);
    }

    /**
     * 简单的圆角 Outline Provider（用于统一圆角）
     */
    public static class RoundOutlineProvider extends ViewOutlineProvider {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Corner radius that getOutline passes to setRoundRect.
         */
        private int radius;

        @Override
        public void getOutline(View view, Outline outline) {
            if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 26028, new Class[]{View.class, Outline.class}, void.class).isSupported) {
                return;
            }
            // Width and height are read from the view on each call, so the outline follows the
            // view's current size.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
