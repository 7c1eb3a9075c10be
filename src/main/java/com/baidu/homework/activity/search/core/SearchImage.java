/*
 * Lays out its drawable through an image matrix so it fills the view without ever being shrunk: it
 * is scaled up just enough to cover both sides, centred horizontally and pinned to the top edge.
 * Each constructor switches to the MATRIX scale type, so the view draws with the matrix that
 * setFrame computes whenever the frame is set.
 */
package com.baidu.homework.activity.search.core;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * 大图：按宽高等比放大铺满，水平居中，顶部对齐
 */

public class SearchImage extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchImage(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public SearchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public SearchImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        Object[] objArr = {new Integer(l), new Integer(t), new Integer(r), new Integer(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 6373, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        float width = r - l;
        float height = b - t;
        if (getDrawable() != null) {
            float intrinsicWidth = getDrawable().getIntrinsicWidth();
            float intrinsicHeight = getDrawable().getIntrinsicHeight();
            float f = 1.0f;
            // f stays 1 when the drawable is at least as large as the view on both sides;
            // otherwise the larger ratio makes both sides cover the view. Example: a 1080x600 view
            // and a 540x400 drawable give ratios 2 and 1.5, so f is 2 and the image becomes
            // 1080x800, with its lower 200 pixels cut off.
            if (width > intrinsicWidth || height > intrinsicHeight) {
                f = Math.max(width / intrinsicWidth, height / intrinsicHeight);
            }
            float f2 = f * intrinsicWidth;
            Matrix imageMatrix = getImageMatrix();
            imageMatrix.setScale(f, f, 0.0f, 0.0f);
            // Only x is shifted, by half the difference of the widths: a 300-wide view showing a
            // 1200-wide scaled image gets an offset of -450, which hides equal parts on each side,
            // while y stays 0 so the top is kept.
            imageMatrix.postTranslate((width - f2) / 2.0f, 0.0f);
            setImageMatrix(imageMatrix);
        }
        // The matrix comes from the new bounds before the frame changes, so the first draw at the
        // new size already uses it.
        return super.setFrame(l, t, r, b);
    }
}
