/*
 * Draws a horizontal progress bar in three layers: a background drawable stretched to the view, a
 * slice of a progress bitmap sized by the current percentage, and a foreground frame stretched
 * over both. init reads the styled attributes, falling back to bundled drawables when an attribute
 * is missing, and turns the progress drawable into a bitmap once, at its intrinsic size. onMeasure
 * sizes the view to the foreground's intrinsic size and recomputes the slice. setProgress stores
 * the clamped value in srcRect and dstRect, which onDraw then reads. Each method first gives
 * PatchProxy the chance to handle the call and returns early when it does.
 */
package com.dradenor.parent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.R;

public class LoadingProgressBar extends BaseProgressBar {
    public static ChangeQuickRedirect changeQuickRedirect;

	private Drawable backgroundDrawable;
	private Drawable foregroundDrawable;
	private int width;
	private int height;
	protected int progress;

	private Bitmap progressBitmap;
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	
	/**
	 * Renders the drawable into a new bitmap at its intrinsic size, so the drawable must report a
	 * positive width and height for createBitmap to succeed. Drawables that are not opaque get
	 * ARGB_8888 to keep alpha; opaque ones use the smaller RGB_565.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) { 
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 51036, new Class[]{Drawable.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth(); 
        int h = drawable.getIntrinsicHeight(); 
         
        // 取 drawable 的颜色格式 
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE 
                ? Bitmap.Config.ARGB_8888 
                : Bitmap.Config.RGB_565; 
         
        // 建立对应 bitmap 
        Bitmap bitmap = Bitmap.createBitmap(w, h, config); 
         
        // 建立对应 bitmap 的画布 
        Canvas canvas = new Canvas(bitmap); 
        // Without explicit bounds, draw would paint into whatever bounds the drawable already had,
        // not the full bitmap.
        drawable.setBounds(0, 0, w, h); 
         
        // 把 drawable 内容画到画布中 
        drawable.draw(canvas); 
        return bitmap; 	 
	}
	
	public LoadingProgressBar(Context context) {
		super(context);
		init(context, null);
	}

	public LoadingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 51033, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
		progress = ta.getInteger(R.styleable.ProgressBar_ProgressBarProgress, 0);
		backgroundDrawable = ta.getDrawable(R.styleable.ProgressBar_ProgressBarBackground);
		if (backgroundDrawable == null)
			backgroundDrawable = getResources().getDrawable(R.drawable.ucenter_login_mathpraise_progressbg);
		foregroundDrawable = ta.getDrawable(R.styleable.ProgressBar_ProgressBarForeground);
		if (foregroundDrawable == null)
			foregroundDrawable = getResources().getDrawable(R.drawable.ucenter_login_mathpraise_progressborder);		
		Drawable progressDrawable = ta.getDrawable(R.styleable.ProgressBar_ProgressBarCurrent);
		if (progressDrawable == null) {
			progressDrawable = getResources().getDrawable(R.drawable.ucenter_login_mathpraise_progress);
		}
		// The bitmap is built only here, so later size changes move it but never rescale it.
		progressBitmap = drawableToBitmap(progressDrawable);
		// width and height are still 0 before the first measure, so this pass only stores the
		// clamped progress; onMeasure recomputes the rectangles with real sizes.
		setProgress(progress);
		ta.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 51037, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
		super.onDraw(canvas);
		// Saving and restoring the canvas state returns the canvas unchanged to the caller.
		final int count = canvas.save();
		backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
		backgroundDrawable.draw(canvas);
		// Only the srcRect part of the bitmap is copied, at the same size, into dstRect.
		canvas.drawBitmap(progressBitmap, srcRect, dstRect, null);
		foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
		foregroundDrawable.draw(canvas);
		canvas.restoreToCount(count);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 51035, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
		int h = MeasureSpec.getSize(heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// Once a foreground is set, its intrinsic size replaces whatever the parent's measure
		// specs allowed.
		if (foregroundDrawable != null) {
			h = foregroundDrawable.getIntrinsicHeight();
			w = foregroundDrawable.getIntrinsicWidth();
		}
		width = w;
		height = h;
		setMeasuredDimension(w, h);
		// Recomputes the slice now that width and height are known.
		setProgress(progress);
	}
	
	@Override
	public void setProgress(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 51034, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		// Values are clamped to 0–100 so the slice never falls outside the bitmap.
		if (num > 100)
			num = 100;
		if (num < 0)
			num = 0;
		progress = num;
		int top = (height - progressBitmap.getHeight()) / 2;
		int left = (width - progressBitmap.getWidth()) / 2;
		// The slice is the right-hand num percent of the bitmap. Example: a bitmap 200 px wide at
		// num 30 gives a left edge of 200*70/100 = 140, so the rightmost 60 px show.
		srcRect.set(progressBitmap.getWidth() * (100 - num) / 100, 0, progressBitmap.getWidth(), progressBitmap.getHeight());
		// The left edge centers the whole bitmap, and the slice is drawn from there rightward.
		// Example: a view 240 px wide with a 200 px bitmap gives left 20, so the 60 px slice
		// covers 20–80.
		dstRect.set(left, top, left + srcRect.width(), top + progressBitmap.getHeight());
		invalidate();
	}
}
