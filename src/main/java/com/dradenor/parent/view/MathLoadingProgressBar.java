/*
 * Draws a rounded progress bar whose fill is a bitmap masked by compositing. The bitmap is
 * rendered at the view size minus small dp insets and drawn with SRC_IN onto an offscreen layer
 * that already holds the background and a white rounded rectangle. init only reads drawables and
 * sets up the paint. The bitmap is created lazily in setProgress once onMeasure has supplied a
 * size whose inset area is positive, so the order is measure, then setProgress, then draw. Until
 * then onDraw paints only the background, the white shape and the foreground.
 */
package com.dradenor.parent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.display2.DisplayUtils;
import com.baidu.homework.base.LaunchLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.R;

public class MathLoadingProgressBar extends BaseProgressBar {
    public static ChangeQuickRedirect changeQuickRedirect;

	private Drawable backgroundDrawable;
	private Drawable foregroundDrawable;
	private int width;
	private int height;
	protected int progress;

	private Bitmap progressBitmap;
	private Drawable progressDrawable;
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private RectF progressRectF = new RectF();
	private Paint progressBgPaint = new Paint();
	private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	
	/**
	 * Unlike the intrinsic-size variant, the caller chooses the size, so the drawable is scaled to
	 * w by h; both must be positive for createBitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable, int w, int h) { 
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable, new Integer(w), new Integer(h)}, null, changeQuickRedirect, true, 51041, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // 取 drawable 的颜色格式 
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE 
                ? Bitmap.Config.ARGB_8888 
                : Bitmap.Config.RGB_565; 
         
        // 建立对应 bitmap 
        Bitmap bitmap = Bitmap.createBitmap(w, h, config); 
         
        // 建立对应 bitmap 的画布 
        Canvas canvas = new Canvas(bitmap); 
        drawable.setBounds(0, 0, w, h); 
         
        // 把 drawable 内容画到画布中 
        drawable.draw(canvas); 
        return bitmap; 	 
	}
	
	public MathLoadingProgressBar(Context context) {
		super(context);
		init(context, null);
	}

	public MathLoadingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 51038, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
		// The white anti-aliased fill is the mask shape that later limits the progress bitmap
		// under SRC_IN.
		progressBgPaint.setAntiAlias(true);
		progressBgPaint.setColor(Color.WHITE);
		progressBgPaint.setStyle(Paint.Style.FILL);
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
		progress = ta.getInteger(R.styleable.ProgressBar_ProgressBarProgress, 0);
		backgroundDrawable = ta.getDrawable(R.styleable.ProgressBar_ProgressBarBackground);
		if (backgroundDrawable == null)
			backgroundDrawable = getResources().getDrawable(R.drawable.ucenter_login_mathpraise_progressbg);
		foregroundDrawable = ta.getDrawable(R.styleable.ProgressBar_ProgressBarForeground);
		if (foregroundDrawable == null)
			foregroundDrawable = getResources().getDrawable(R.drawable.ucenter_login_mathpraise_progressborder);		
		progressDrawable = ta.getDrawable(R.styleable.ProgressBar_ProgressBarCurrent);
		if (progressDrawable == null) {
			progressDrawable = getResources().getDrawable(R.drawable.ucenter_login_mathpraise_progress);
		}
		// setProgress is not called here because there is no size yet to build the bitmap from.
		ta.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 51042, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
		super.onDraw(canvas);

		// An offscreen layer is needed so SRC_IN composites against only what this view drew into
		// the layer, not against pixels already on the target canvas.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
		// The background starts 3 px in from the left, matching the rounded rectangle's left edge.
		backgroundDrawable.setBounds(3, 0, getWidth(), getHeight());
		backgroundDrawable.draw(canvas);
		// This rect is updated on every draw from the currently measured width.
		progressRectF.set(3, 0, width, getHeight());
		// A corner radius of 30 px on both axes; together with the background, it defines where
		// the bitmap may appear.
		canvas.drawRoundRect(progressRectF, 30, 30, progressBgPaint);
		// With SRC_IN, bitmap pixels survive only where the layer already has coverage, so the
		// fill takes on the shape below it.
		progressBgPaint.setXfermode(xfermode);
		if (progressBitmap != null)
			canvas.drawBitmap(progressBitmap, srcRect, dstRect, progressBgPaint);
		// The mode is cleared so the next frame's rounded rectangle draws normally with the same
		// paint.
		progressBgPaint.setXfermode(null);
		foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
		foregroundDrawable.draw(canvas);
		// Restoring to the layer's save count composites the layer onto the real canvas.
		canvas.restoreToCount(layer);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 51040, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// Unlike LoadingProgressBar, the spec sizes are used directly, with no intrinsic-size
		// override.
		int w = width = MeasureSpec.getSize(widthMeasureSpec);
		height = h;
		setMeasuredDimension(w, h);
		setProgress(progress);
	}
	
	@Override
	public void setProgress(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 51039, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		if (num > 100)
			num = 100;
		if (num < 0)
			num = 0;
		progress = num;
		LaunchLogger.log("progress: " + num);
		
		// Inset margins converted from dp to pixels, vertical and horizontal.
		int mT = DisplayUtils.dpToPx(getContext(), 1.94f);
		int mL = DisplayUtils.dpToPx(getContext(), 1.78f);
		// The bitmap is rebuilt whenever the inset size changes and reused otherwise. While
		// either size is not positive, no bitmap is built.
		int bw = width - mL * 2;
		int bh = height - mT * 2;
		// The progress value is already stored, so the next onMeasure re-applies it once a usable
		// size exists.
		if (bw <= 0 || bh <= 0) {
			return;
		}
		if (progressBitmap == null || progressBitmap.getWidth() != bw || progressBitmap.getHeight() != bh) {
			progressBitmap = drawableToBitmap(progressDrawable, bw, bh);
		}
		// Example: with an inset bitmap 200 px wide and num 25, the left edge is 200*75/100 = 150,
		// so the rightmost 50 px are drawn from mL to mL+50.
		srcRect.set(progressBitmap.getWidth() * (100 - num) / 100, 0, progressBitmap.getWidth(), progressBitmap.getHeight());
		dstRect.set(mL, mT, mL + srcRect.width(), mT + progressBitmap.getHeight());
		invalidate();
	}
}
