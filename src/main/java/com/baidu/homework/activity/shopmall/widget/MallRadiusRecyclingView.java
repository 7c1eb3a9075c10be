/*
 * Image view that can clip its drawable to a rounded rectangle. When radius is positive, onLayout
 * resizes mRoundRect to the view and, on a changed layout, rebuilds maskBitmap through
 * getRoundBitmap. onDraw then paints the drawable into an offscreen layer and masks it with that
 * bitmap in DST_IN mode. With no drawable or a radius of zero or less, drawing falls back to the
 * plain image view. The radius field is read by onLayout and onDraw and written only by the clamp
 * in getRoundBitmap.
 */
package com.baidu.homework.activity.shopmall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MallRadiusRecyclingView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RectF mRoundRect = new RectF();
    private float radius;

    /**
     * DST_IN keeps the already drawn image only where the mask is opaque, and scales it by the
     * mask's alpha, which cuts off the corners.
     */
    private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap = null; // 制作成圆角的bitmap
    private Paint paint = null; // 画笔

    public MallRadiusRecyclingView(Context context) {
        this(context, null);
    }

    public MallRadiusRecyclingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallRadiusRecyclingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Recycles the previous mask before allocating a new one, so a resize does not hold two
     * bitmaps. The radius is clamped to half the shorter side using integer division: for 101x80,
     * the limit is 80/2 = 40, so a radius of 60 becomes 40 and stays 40 in the field.
     */
    private void getRoundBitmap(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 9767, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(maskBitmap);
        radius = Math.min(radius, Math.min(width, height) / 2);
        RectF rect = new RectF(0, 0, width, height);
        // The shared anti-aliased paint carries no xfermode here, because onDraw clears it after
        // each use, so the rounded rectangle is drawn opaque.
        c.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9766, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The plain path draws the image without any mask.
        if (getDrawable() == null || radius <= 0) {
			super.onDraw(canvas);
			return;
		}
		Drawable drawable = getDrawable();
		// A drawable with zero intrinsic width or height draws no image at all.
		if (drawable == null || drawable.getIntrinsicWidth() == 0
				|| drawable.getIntrinsicHeight() == 0) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		// The offscreen layer confines the DST_IN mask to this view's own pixels. restoreToCount
		// at the end composites the result onto the canvas.
		int sc = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
		canvas.save();
		// Applies the image matrix, as the image view does, so the scale type still holds. The
		// save and restore keep that matrix from affecting the mask draw.
		Matrix matr = getImageMatrix();
		if (matr != null) {
			canvas.concat(matr);
		}
		drawable.draw(canvas);
		canvas.restore();

		paint.setXfermode(mXfermode);
		// Stretches the mask over the whole view; this needs maskBitmap to have been built by a
		// changed layout with a positive radius.
		canvas.drawBitmap(maskBitmap, null, mRoundRect, paint);
		// Clears the mode so the same paint draws the next mask normally.
		paint.setXfermode(null);
		canvas.restoreToCount(sc);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 9768, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Updated on every layout, even when the mask is not rebuilt.
        mRoundRect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        // The mask is rebuilt only when the layout changed. The height check keeps createBitmap
        // from getting a zero height, which it rejects with an exception.
        if (changed && radius > 0 && this.getMeasuredHeight() > 0)
            getRoundBitmap(this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds nothing to the superclass measure beyond the PatchProxy check.
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 9765, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
