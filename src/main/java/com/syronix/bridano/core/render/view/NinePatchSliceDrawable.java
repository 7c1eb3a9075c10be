/*
 * Draws a border-stripped bitmap across the drawable's bounds by keeping its left and right ends
 * at their own pixel widths and repeating the middle column range between them, rather than
 * scaling it. The constructor fixes the three source slices from the first horizontal segment of
 * the patch info. onBoundsChange works out the destination layout and picks one of three modes:
 * draw nothing, draw one scaled copy, or draw left, tiles, then right. draw only reads those
 * fields, so bounds must be set before drawing. Height is always scaled to the bounds, vertical
 * segments are not used, and alpha and color filter both go to the one shared paint.
 */
package com.syronix.bridano.core.render.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NinePatchSliceDrawable extends Drawable {

    /**
     * Static hook checked through PatchProxy by onBoundsChange, draw, setAlpha and setColorFilter;
     * when it reports the call as supported, the method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Paint paint;

    /**
     * Starts as the whole bitmap; in the compact case onBoundsChange narrows it to the leftmost
     * bounds-width columns, and only the compact draw path uses it.
     */
    private Rect sourceRect;
    private RectF compactDest;
    private Rect leftSrc;
    private RectF leftDest;
    private Rect middleSrc;
    private RectF middleDest;
    private Rect rightSrc;
    private RectF rightDest;

    /**
     * Layout cached by onBoundsChange for draw: leftEdge is where tiling begins, middleEnd is
     * where the right slice begins, drawHeight is the bounds height and stretchWidth is the width
     * of one middle tile.
     */
    private int leftEdge;
    private int middleEnd;
    private int drawHeight;
    private int stretchWidth;

    private Bitmap bitmap;
    private NinePatchUtils.PatchInfo patchInfo;
    /**
     * empty skips drawing at zero width; compact draws one scaled copy when the bounds cannot hold
     * both fixed ends.
     */
    private boolean empty;
    private boolean compact;

    /**
     * Expects a bitmap already stripped of its one-pixel border and patch info with at least one
     * horizontal segment, since get(0) on an empty list throws. Only that first segment is used,
     * and its start and end split the bitmap into three full-height column ranges.
     */
    NinePatchSliceDrawable(Bitmap bitmap, NinePatchUtils.PatchInfo patchInfo) {
        this.bitmap = bitmap;
        this.patchInfo = patchInfo;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int left = this.patchInfo.horizontalSegments.get(0).start;
        int right = this.patchInfo.horizontalSegments.get(0).end;
        this.stretchWidth = right - left;

        sourceRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        this.compactDest = new RectF();

        this.leftSrc = new Rect(0, 0, left, this.bitmap.getHeight());
        this.leftDest = new RectF();

        this.middleSrc = new Rect(left, 0, right, this.bitmap.getHeight());
        this.middleDest = new RectF();

        this.rightSrc = new Rect(right, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        this.rightDest = new RectF();

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 26637, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBoundsChange(bounds);

        int left = this.patchInfo.horizontalSegments.get(0).start;
        // rightFixed is the right slice's width; rightStart and middleEnd both equal bounds width
        // minus it. Example: a 30-pixel bitmap with segment 10..20 in 55-pixel bounds gives
        // rightFixed 10, middleEnd 45 and rightDest 45..55.
        int rightFixed = this.bitmap.getWidth() - this.patchInfo.horizontalSegments.get(0).end;
        int rightStart = bounds.width() - (this.bitmap.getWidth() - this.patchInfo.horizontalSegments.get(0).end);

        this.drawHeight = bounds.height();
        this.leftEdge = this.patchInfo.horizontalSegments.get(0).start;
        this.middleEnd = bounds.width() - rightFixed;
        // Both flags are reset on every bounds change so an earlier empty or compact state never
        // carries over.
        empty = false;
        compact = false;

        if (bounds.width() == 0) {
            empty = true;
            return;
        }

        // Bounds no wider than both fixed ends together (20 or less in the example) cannot show
        // them unscaled, so the leftmost bounds-width columns are drawn stretched to the full
        // height instead.
        if (bounds.width() <= left + rightFixed) {
            compact = true;
            this.compactDest.set(0, 0, bounds.width(), bounds.height());
            sourceRect.set(0, 0, bounds.width(), this.bitmap.getHeight());
            return;
        }

        // The fixed slices keep their pixel widths and stretch only vertically; middleDest is set
        // per tile in draw. Destinations start at x 0 and y 0 rather than at bounds.left and
        // bounds.top.
        this.leftDest.set(0, 0, this.patchInfo.horizontalSegments.get(0).start, bounds.height());
        this.rightDest.set(rightStart, 0, bounds.width(), bounds.height());
    }

    /**
     * 绘制分块位图
     */
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 26638, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (empty) {
            return;
        }
        if (compact) {
            canvas.drawBitmap(this.bitmap, sourceRect, compactDest, this.paint);
            return;
        }
        //绘制左连块到画布左边
        canvas.drawBitmap(this.bitmap, leftSrc, leftDest, this.paint);

        //左连块后，绘制中间块可以填充整个中段，绘制中间块
        int start = this.leftEdge;
        // Whole tiles keep the source width. In the example, tiles land at 10..20, 20..30 and
        // 30..40; the next would end at 50, past 45, so the loop stops with start at 40.
        while (start + this.stretchWidth <= this.middleEnd) {
            this.middleDest.set(start, 0, start + this.stretchWidth, this.drawHeight);
            canvas.drawBitmap(this.bitmap, this.middleSrc, this.middleDest, this.paint);
            start = start + this.stretchWidth;
        }

        //当中间剩余的空间不足以绘制一个完整的中间块时，那么就绘制一个部分的中间块，改变右侧坐标到中段最后，再绘制中间块
        if (start < this.middleEnd) {
            // The leftover gap, 40..45 in the example, receives the whole middle slice squeezed to
            // fit rather than clipped.
            this.middleDest.set(start, 0, this.middleEnd, this.drawHeight);
            canvas.drawBitmap(this.bitmap, this.middleSrc, this.middleDest, this.paint);
        }

        canvas.drawBitmap(this.bitmap, this.rightSrc, this.rightDest, this.paint);
    }

    /** 设置透明度 */
    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 26639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 通过画笔，设置透明度
        this.paint.setAlpha(alpha);
    }

    /** 设置颜色过滤器 */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 26640, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the bitmap's pixels are.
        return PixelFormat.TRANSLUCENT;
    }
}
