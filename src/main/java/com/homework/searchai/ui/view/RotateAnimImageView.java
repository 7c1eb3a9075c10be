/*
 * Image view that draws its content rotated around its own center by a stored angle. Calling
 * setRotate repeatedly drives the animation: each call stores the angle and invalidates, and the
 * next onDraw applies it. Each method first asks PatchProxy whether a replacement handles the
 * call, and returns early if it does.
 */
package com.homework.searchai.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RotateAnimImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float mRotate;

    public RotateAnimImageView(Context context) {
        super(context);
    }

    public RotateAnimImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RotateAnimImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setRotate(float rotate) {
        if (PatchProxy.proxy(new Object[]{new Float(rotate)}, this, changeQuickRedirect, false, 21660, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without the invalidate, the new angle would only appear on some later, unrelated redraw.
        this.mRotate = rotate;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 21661, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rotate the drawn image around the view's center
        canvas.save();
        // The angle is in degrees. Integer division truncates the pivot, so a view 101 pixels wide
        // pivots at x 50.
        canvas.rotate(this.mRotate, (float)(this.getWidth() / 2), (float)(this.getHeight() / 2));
        super.onDraw(canvas);
        // Restoring removes the rotation, so drawing done on this canvas after this method is not
        // rotated.
        canvas.restore();
    }

    @Override
    public void setImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 21662, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception thrown while loading the resource is caught, so a failing resource id
        // never reaches the caller.
        try {
            super.setImageResource(resId);
            return;
        }
        catch (Exception exception) {
            return;
        }
    }
}
