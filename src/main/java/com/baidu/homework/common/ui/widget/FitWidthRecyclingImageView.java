/*
 * Measures the image to the full width given by the parent and derives the height from the
 * drawable's intrinsic aspect ratio, so the image fills the width without distortion.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FitWidthRecyclingImageView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FitWidthRecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FitWidthRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWidthRecyclingImageView(Context context) {
        super(context);
    }

    @Override // android.widget.ImageView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 20086, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable d = getDrawable();
        // Without a drawable of known width there is no aspect ratio to keep.
        if (d == null || d.getIntrinsicWidth() <= 0) {
            // Both spec sizes are used as they are, whatever their modes.
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates the height: a 200x100 drawable in a 540 wide slot gives
        // 100*540/200 = 270, and the height spec is ignored.
        int height = (d.getIntrinsicHeight() * width) / d.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
