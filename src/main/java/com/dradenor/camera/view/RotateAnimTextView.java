/*
 * Draws a text view rotated about its own centre by an angle set at runtime. setRotate stores the
 * angle and invalidates, so onDraw runs again and wraps the normal text drawing in a canvas
 * rotation.
 */
package com.dradenor.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RotateAnimTextView extends AppCompatTextView {
    /**
     * Static redirect passed to PatchProxy in each method; when PatchProxy reports the call as
     * supported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Angle in degrees as Canvas.rotate takes it; it starts at 0, so text draws upright until
     * setRotate is called.
     */
    private float mRotate;

    public RotateAnimTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public RotateAnimTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RotateAnimTextView(Context context) {
        super(context);
    }

    public void setRotate(float rotate) {
        if (PatchProxy.proxy(new Object[]{new Float(rotate)}, this, changeQuickRedirect, false, 32474, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mRotate = rotate;
        // Without invalidate, the new angle would only show at the next unrelated redraw.
        invalidate();
    }

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32475, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The save/restore pair keeps the rotation from carrying over to later drawing on the same
        // canvas.
        canvas.save();
        // The pivot is the view centre; for example, a 200x80 view turns about (100, 40).
        canvas.rotate(this.mRotate, getWidth() / 2.0f, getHeight() / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
