/*
 * Draws an image view turned by an angle set through setRotate. The turn happens about the view's
 * centre at draw time, so layout and bounds stay unrotated.
 */
package com.baidu.homework.common.camera.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RotateAnimImageView extends ImageView{
    public static ChangeQuickRedirect changeQuickRedirect;

	private float mRotate;
	
	public RotateAnimImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RotateAnimImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateAnimImageView(Context context) {
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16339, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
		// Saving and restoring the canvas keeps the rotation from leaking into anything drawn
		// later on the same canvas.
		canvas.save();
		canvas.rotate(mRotate, getWidth() / 2, getHeight() / 2);	
		super.onDraw(canvas);
		canvas.restore();
	}

	/**
	 * Stores the angle in degrees and calls invalidate(), so onDraw runs again and applies it.
	 * Without invalidate() the new angle would show only on the next unrelated redraw.
	 */
	public void setRotate(float angle) {
        if (PatchProxy.proxy(new Object[]{angle}, this, changeQuickRedirect, false, 16338, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		mRotate = angle;
		invalidate();
	}

}
