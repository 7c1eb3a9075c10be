/*
 * Draws a step-by-step guide overlay. The view dims its whole area, punches a rounded hole over
 * the current step's rectangle, optionally outlines it with a dashed stroke, and places that
 * step's bitmap beside the hole at one of seven positions. Every per-step array is indexed by
 * mStep. A touch release advances mStep and redraws; a release on the last step removes the view
 * from its parent, and the detach callback then recycles the bitmaps and notifies the
 * DismissListener. Most methods first offer the call to the Robust PatchProxy.
 */
package com.baidu.homework.game.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.display2.DisplayUtils;

import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GameGuideView extends View {
    /**
     * These are placement codes that onDraw reads per step, and any other value draws no bitmap.
     * The x offset is always subtracted, while the y offset moves the bitmap away from the
     * rectangle, or upward for CENTER_LEFT.
     */
    public static final int CENTER_BOTTOM = 5;
    public static final int CENTER_LEFT = 6;
    public static final int CENTER_TOP = 4;
    public static final int LEFT_BOTTOM = 1;
    public static final int LEFT_TOP = 3;
    public static final int RIGHT_BOTTOM = 0;
    public static final int RIGHT_TOP = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint linePaint;
    /**
     * The view owns these bitmaps from construction, and onDetachedFromWindow recycles each
     * non-null one, so callers must not keep using them.
     */
    private Bitmap[] mBitmaps;
    private DismissListener mListener;
    private int[] mLocations;
    /**
     * A negative radius makes onDraw use half the rectangle's height instead.
     */
    private float mRadius;
    private RectF[] mRectFs;
    /**
     * Starts at 0 and only ever increases. Once it reaches mRectFs.length, onDraw draws nothing.
     */
    private int mStep;
    private int[] mXOffsets;
    private int[] mYOffsets;
    private Paint paint;
    /**
     * DST_OUT erases destination pixels wherever the source is drawn, which is what cuts the hole
     * out of the overlay.
     */
    private PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private boolean enableHandleTouchEvent = true;
    /**
     * Given in pixels and applied to linePaint by init.
     */
    private float strokeWidth = 3.0f;
    private boolean isDrawLine = true;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Centres the bitmap horizontally on the rectangle. Both branches reduce to left + (width -
     * bitmapWidth) / 2; for a rect spanning 100..200, a 60-wide bitmap gives 120 and a 140-wide
     * one gives 80.
     */
    private float getCenterX(RectF rectF, Bitmap bitmap) {
        // When a Robust patch handles this method, its result is returned and the body below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rectF, bitmap}, this, changeQuickRedirect, false, 24139, new Class[]{RectF.class, Bitmap.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (((float) bitmap.getWidth()) >= rectF.right - rectF.left) {
            return rectF.left - (bitmap.getWidth() - rectF.right + rectF.left) / 2.0f;
        }
        return ((rectF.right - rectF.left - ((float) bitmap.getWidth())) / 2.0f) + rectF.left;
    }

    /**
     * Works as top + (height - bitmapHeight) / 2; for example, top 300, height 100 and a bitmap 50
     * high give 325.
     */
    private float getCenterY(RectF rectF, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rectF, bitmap}, this, changeQuickRedirect, false, 24138, new Class[]{RectF.class, Bitmap.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return ((rectF.height() - ((float) bitmap.getHeight())) / 2.0f) + rectF.top;
    }

    /**
     * Stores the arrays without copying them. onDraw reads them by step index, so each must be at
     * least as long as rectFArr.
     */
    private void init(RectF[] rectFArr, Bitmap[] bitmapArr, int[] iArr, int[] iArr2, int[] iArr3, float f, DismissListener dismissListener) {
        if (PatchProxy.proxy(new Object[]{rectFArr, bitmapArr, iArr, iArr2, iArr3, new Float(f), dismissListener}, this, changeQuickRedirect, false, 24133, new Class[]{RectF[].class, Bitmap[].class, int[].class, int[].class, int[].class, Float.TYPE, DismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mRectFs = rectFArr;
        this.mBitmaps = bitmapArr;
        this.mLocations = iArr;
        this.mXOffsets = iArr2;
        this.mYOffsets = iArr3;
        this.mRadius = f;
        this.mListener = dismissListener;
        init();
    }

    private void setAlphaForView(View view, float f) {
        if (PatchProxy.proxy(new Object[]{view, new Float(f)}, this, changeQuickRedirect, false, 24140, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        view.setAlpha(f);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Once recycled, these bitmaps cannot be drawn, so the view must not be re-attached.
        Bitmap[] bitmapArr2 = this.mBitmaps;
        if (bitmapArr2 != null) {
            for (Bitmap bitmap : bitmapArr2) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        // Fires on any detach, whether the last tap removed the view or its parent went away.
        DismissListener dismissListener = this.mListener;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        RectF rectF;
        float height;
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 24137, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        RectF[] rectFArr = this.mRectFs;
        // With no rectangles, or with every step done, the canvas is left untouched.
        if (rectFArr == null || this.mStep >= rectFArr.length) {
            return;
        }
        rectF = rectFArr[this.mStep];
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(-1308622848);
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.paint);
        // Cut the highlighted area out of the dimmed overlay.
        this.paint.setColor(-16777216);
        this.paint.setXfermode(this.porterDuffXfermode);
        // For example, a rect 80 high with a radius of -1 gets corners of 40, which gives
        // pill-shaped ends.
        if (this.mRadius >= 0.0f) {
            height = this.mRadius;
        } else {
            height = (rectF.bottom - rectF.top) / 2.0f;
        }
        canvas.drawRoundRect(rectF, height, height, this.paint);
        // Clearing the xfermode lets the outline and bitmap draw normally over the hole instead of
        // cutting more.
        this.paint.setXfermode(null);
        if (this.isDrawLine) {
            canvas.drawRoundRect(rectF, height, height, this.linePaint);
        }
        // These arrays are indexed without bounds checks, so every one of them must reach mStep.
        Bitmap bitmap = this.mBitmaps[this.mStep];
        int i = this.mLocations[this.mStep];
        int i2 = this.mXOffsets[this.mStep];
        int i3 = this.mYOffsets[this.mStep];
        if (bitmap != null) {
            switch (i) {
                case 0:
                    // For a rect with right 300 and bottom 400, a 120-wide bitmap, xOff 10 and
                    // yOff 20, the bitmap lands at (170, 420).
                    canvas.drawBitmap(bitmap, (rectF.right - bitmap.getWidth()) - i2, rectF.bottom + i3, this.paint);
                    return;
                case 1:
                    // The bitmap sits entirely left of the rect, with its right edge at rect left
                    // minus xOff.
                    canvas.drawBitmap(bitmap, (rectF.left - bitmap.getWidth()) - i2, rectF.bottom + i3, this.paint);
                    return;
                case 2:
                    canvas.drawBitmap(bitmap, (rectF.right - bitmap.getWidth()) - i2, (rectF.top - bitmap.getHeight()) - i3, this.paint);
                    return;
                case 3:
                    canvas.drawBitmap(bitmap, (rectF.left - bitmap.getWidth()) - i2, (rectF.top - bitmap.getHeight()) - i3, this.paint);
                    return;
                case 4:
                    canvas.drawBitmap(bitmap, getCenterX(rectF, bitmap) - i2, (rectF.top - bitmap.getHeight()) - i3, this.paint);
                    return;
                case 5:
                    canvas.drawBitmap(bitmap, getCenterX(rectF, bitmap) - i2, rectF.bottom + i3, this.paint);
                    return;
                case 6:
                    canvas.drawBitmap(bitmap, (rectF.left - bitmap.getWidth()) - i2, getCenterY(rectF, bitmap) - i3, this.paint);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 24141, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // While enabled, every event is consumed, including ACTION_DOWN, so views beneath receive
        // no touches.
        if (this.enableHandleTouchEvent) {
            // MotionEvent.ACTION_UP, so steps advance only on release.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // With three rects, releases at steps 0 and 1 advance the guide, and the release
                // at step 2 removes the view.
                if (this.mRectFs != null && this.mStep < this.mRectFs.length - 1) {
                    this.mStep++;
                    setAlphaForView(this, 0.99f);
                    invalidate();
                    return true;
                }
                // Removing the view triggers onDetachedFromWindow, which handles cleanup and
                // dismissal.
                ViewUtils.removeFromParent(this);
                return true;
            }
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Nothing is invalidated here, so the change shows on the next draw.
     */
    public void setDrawLine(boolean z) {
        this.isDrawLine = z;
    }

    /**
     * Sets the width in pixels; it takes effect on the next draw, since nothing is invalidated
     * here.
     */
    public void setStrokeWidth(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 24135, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.strokeWidth = f;
        if (this.linePaint != null) {
            this.linePaint.setStrokeWidth(f);
        }
    }

    public GameGuideView(Context context, RectF[] rectFArr, Bitmap[] bitmapArr, int i, int i2, int i3, float f, DismissListener dismissListener) {
        super(context);
        // The single location and offsets are copied into every step, and bitmapArr must still
        // have an entry per rect.
        int[] iArr = new int[rectFArr.length];
        for (int i4 = 0; i4 < iArr.length; i4++) {
            iArr[i4] = i;
        }
        int[] iArr2 = new int[rectFArr.length];
        for (int i5 = 0; i5 < iArr2.length; i5++) {
            iArr2[i5] = i2;
        }
        int[] iArr3 = new int[rectFArr.length];
        for (int i6 = 0; i6 < iArr3.length; i6++) {
            iArr3[i6] = i3;
        }
        init(rectFArr, bitmapArr, iArr, iArr2, iArr3, f, dismissListener);
    }

    /**
     * When disabled, touches get default View handling and taps no longer advance the steps.
     */
    public void enableHandleTouchEvent(boolean z) {
        this.enableHandleTouchEvent = z;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ensures onDraw is called for this view.
        setWillNotDraw(false);
        this.paint = new Paint();
        this.linePaint = new Paint();
        this.linePaint.setColor(-1);
        this.linePaint.setDither(true);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        // Dashes are 5dp long with 3dp gaps.
        this.linePaint.setPathEffect(new DashPathEffect(new float[]{DisplayUtils.dpToPx(5.0f), DisplayUtils.dpToPx(3.0f)}, 0.0f));
        // Alpha just below 1 makes Android draw the view through an offscreen layer, so the
        // DST_OUT hole reveals the content beneath.
        setAlphaForView(this, 0.99f);
    }

    /**
     * This form takes per-step locations and offsets, each needing an entry per rect.
     */
    public GameGuideView(Context context, RectF[] rectFArr, Bitmap[] bitmapArr, int[] iArr, int[] iArr2, int[] iArr3, float f, DismissListener dismissListener) {
        super(context);
        init(rectFArr, bitmapArr, iArr, iArr2, iArr3, f, dismissListener);
    }
}
