/*
 * Scales the image so that it fills its laid-out frame, anchored at the top-left corner. Each
 * constructor switches the view to matrix scaling, and setFrame then rebuilds the image matrix
 * from the new frame and the drawable's intrinsic size.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AskRecordImage extends RoundRecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int newHeight = -1;
    private int newWidth = -1;

    public AskRecordImage(Context context) {
        super(context);
        // Matrix scale type makes the view draw with the matrix that setFrame sets.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public AskRecordImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public AskRecordImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public boolean setFrame(int l, int t, int r, int b) {
        // When a Robust patch handles this call, its result is returned and the scaling below is
        // skipped.
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, changeQuickRedirect, false, 8249, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (dispatch.isSupported) {
            return ((Boolean) dispatch.result).booleanValue();
        }
        float frameWidth = (float) (r - l);
        float frameHeight = (float) (b - t);
        if (getDrawable() != null) {
            float photoWidth = (float) getDrawable().getIntrinsicWidth();
            float photoHeight = (float) getDrawable().getIntrinsicHeight();
            // scale up only when the frame is larger than the image
            float scale = 1.0f;
            if (frameWidth > photoWidth || frameHeight > photoHeight) {
                // The larger ratio covers both sides. For a 200x100 frame and a 100x100 image, the
                // ratios are 2 and 1, so the scale is 2 and the bottom is cropped. A 300x300 image
                // keeps a scale of 1 and is never shrunk.
                scale = Math.max(frameWidth / photoWidth, frameHeight / photoHeight);
            }
            Matrix m = getImageMatrix();
            // A pivot at the origin keeps the image anchored at the top-left corner.
            m.setScale(scale, scale, 0.0f, 0.0f);
            m.postTranslate(0.0f, 0.0f);
            setImageMatrix(m);
        }
        // The superclass applies the new bounds and returns its result unchanged.
        return super.setFrame(l, t, r, b);
    }

    public void setNewHeight(int newHeight) {
        this.newHeight = newHeight;
    }

    public void setNewWidth(int newWidth) {
        this.newWidth = newWidth;
    }
}
