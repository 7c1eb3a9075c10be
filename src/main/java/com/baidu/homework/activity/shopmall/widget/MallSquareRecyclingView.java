/*
 * Square variant of the rounded image view. onMeasure passes the width spec for both dimensions,
 * so the view is as tall as it is wide. Clipping works as in the rounded view: onLayout sizes
 * mRoundRect and, on a changed layout with a positive radius, builds maskBitmap. onDraw then draws
 * the drawable in an offscreen layer and applies the mask in DST_IN mode. Without a drawable, or
 * with a radius of zero or less, it draws as a plain image view. Because the view is square, the
 * mask and its clamped radius are square as well.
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

public class MallSquareRecyclingView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RectF mRoundRect = new RectF();
    private float radius;

    /**
     * DST_IN keeps destination pixels only where the mask has alpha, so the mask's transparent
     * corners remove the image's corners.
     */
    private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap = null; // 制作成圆角的bitmap
    private Paint paint = null; // 画笔

    public MallSquareRecyclingView(Context context) {
        this(context, null);
    }

    public MallSquareRecyclingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallSquareRecyclingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Frees the old mask before making a new one. The radius is clamped to half the side with
     * integer division: for a 75x75 view the limit is 37, so a radius of 50 is stored back as 37.
     */
    private void getRoundBitmap(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 9771, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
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
        // The paint has no xfermode at this point, since onDraw resets it, so the rounded
        // rectangle is drawn fully opaque.
        c.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9770, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fallback draws the image with no mask.
        if (getDrawable() == null || radius <= 0) {
			super.onDraw(canvas);
			return;
		}
		Drawable drawable = getDrawable();
		// A drawable with a zero intrinsic dimension leaves the image area blank.
		if (drawable == null || drawable.getIntrinsicWidth() == 0
				|| drawable.getIntrinsicHeight() == 0) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		// Draws into a separate layer so the mask cannot erase what lies beneath this view;
		// restoreToCount merges the layer back.
		int sc = canvas.saveLayer(0, 0, w, h, null, Canvas.ALL_SAVE_FLAG);
		canvas.save();
		// The image matrix reproduces the scale type. The surrounding save and restore keep it off
		// the mask, which must cover the untransformed view.
		Matrix matr = getImageMatrix();
		if (matr != null) {
			canvas.concat(matr);
		}
		drawable.draw(canvas);
		canvas.restore();

		paint.setXfermode(mXfermode);
		// Requires maskBitmap to exist, which happens only after a changed layout with a positive
		// radius.
		canvas.drawBitmap(maskBitmap, null, mRoundRect, paint);
		// Resets the mode so the paint draws the mask normally the next time it is built.
		paint.setXfermode(null);
		canvas.restoreToCount(sc);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 9772, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Follows the measured size, which is square, so the mask rectangle is square too.
        mRoundRect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        // The height check avoids requesting a bitmap with zero height; a layout that has not
        // changed keeps the existing mask.
        if (changed && radius > 0 && this.getMeasuredHeight() > 0)
            getRoundBitmap(this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    /**
     * The parent's height spec is ignored. For example, an exact width of 300px gives a 300x300
     * view whatever height the parent offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 9769, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 宽高都按宽度测量，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
