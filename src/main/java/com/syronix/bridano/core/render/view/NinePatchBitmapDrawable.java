/*
 * Draws a bitmap stretched only across its width, using the first slice of a decoded nine-patch
 * chunk to split it into a fixed left part, a middle column range and a fixed right part.
 * onBoundsChange must run before draw: it computes the destination rectangles and tile range from
 * the new bounds, and draw only reads them. The middle part is tiled at its source width rather
 * than scaled, while every part is scaled to the bounds height.
 */
package com.syronix.bridano.core.render.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class NinePatchBitmapDrawable extends Drawable {
    public final Bitmap            bitmap;
    public final NinePatchDecoder.NinePatchChunk     chunk;
    public final Paint             paint;
    public final int               middleWidth;
    public final Rect              fullSrcRect;
    public final RectF             fullDstRect;
    public final Rect              leftSrcRect;
    public final RectF             leftDstRect;
    public final Rect              middleSrcRect;
    public final RectF             middleDstRect;
    public final Rect              rightSrcRect;
    public final RectF             rightDstRect;
    public int       dstHeight;
    public int       tileStart;
    public int       tileEnd;
    public boolean   useFullBitmap;
    public boolean   empty;

    public NinePatchBitmapDrawable(Bitmap bitmap, NinePatchDecoder.NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk = chunk;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        // Slice 0's start and end are x positions in the bitmap; the middle part lies between
        // them.
        int leftWidth = ((NinePatchDecoder.NinePatchSlice) chunk.slices.get(0)).start;
        int rightWidth = ((NinePatchDecoder.NinePatchSlice) chunk.slices.get(0)).end;
        this.middleWidth = rightWidth - leftWidth;
        this.fullSrcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.fullDstRect = new RectF();
        this.leftSrcRect = new Rect(0, 0, leftWidth, bitmap.getHeight());
        this.leftDstRect = new RectF();
        this.middleSrcRect = new Rect(leftWidth, 0, rightWidth, bitmap.getHeight());
        this.middleDstRect = new RectF();
        this.rightSrcRect = new Rect(rightWidth, 0, bitmap.getWidth(), bitmap.getHeight());
        this.rightDstRect = new RectF();
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        if (!empty) {
            int tileSpace;
            if (useFullBitmap) {
                canvas.drawBitmap(bitmap, fullSrcRect, fullDstRect, paint);

            } else {
                canvas.drawBitmap(bitmap, leftSrcRect, leftDstRect, paint);
                tileSpace = tileStart;

                // 中间可拉伸部分按原宽度平铺，剩余不足一块的部分单独绘制
                for(; tileSpace + middleWidth <= tileEnd; tileSpace += middleWidth) {
                    middleDstRect.set((float)tileSpace, 0.0F, (float)(tileSpace + middleWidth), (float)dstHeight);
                    canvas.drawBitmap(bitmap, middleSrcRect, middleDstRect, paint);
                }

                if (tileSpace < tileEnd) {
                    middleDstRect.set((float)tileSpace, 0.0F, (float)tileEnd, (float)dstHeight);
                    canvas.drawBitmap(bitmap, middleSrcRect, middleDstRect, paint);
                }

                canvas.drawBitmap(bitmap, rightSrcRect, rightDstRect, paint);
            }
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int leftEnd = ((NinePatchDecoder.NinePatchSlice) chunk.slices.get(0)).start;
        // Width of the fixed right part in the source, kept at that width in the output.
        int rightWidth = bitmap.getWidth() - (((NinePatchDecoder.NinePatchSlice) chunk.slices.get(0)).end);
        int rightStart = bounds.width() - (bitmap.getWidth() - ((NinePatchDecoder.NinePatchSlice) chunk.slices.get(0)).end);
        dstHeight = bounds.height();
        tileStart = ((NinePatchDecoder.NinePatchSlice) chunk.slices.get(0)).start;
        tileEnd = bounds.width() - rightWidth;
        empty = false;
        useFullBitmap = false;
        // Three cases: zero width draws nothing; a width no greater than the two fixed parts
        // together, e.g. 18 against 10 + 10, draws the bitmap's first 18 columns at full height;
        // anything wider uses the left, tiled middle and right parts.
        if (bounds.width() == 0) {
            empty = true;

        } else if (bounds.width() <= leftEnd + rightWidth) {
            useFullBitmap = true;
            fullDstRect.set(0.0F, 0.0F, (float)bounds.width(), (float)bounds.height());
            fullSrcRect.set(0, 0, bounds.width(), bitmap.getHeight());

        } else {
            leftDstRect.set(0.0F, 0.0F, (float)leftEnd, (float)bounds.height());
            rightDstRect.set((float)rightStart, 0.0F, (float)bounds.width(), (float)bounds.height());
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, as the paint's alpha and the bitmap may leave pixels
        // partly transparent.
        return -3;
    }
}
