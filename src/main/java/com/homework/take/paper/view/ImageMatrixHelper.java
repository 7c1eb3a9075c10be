/*
 * Maps view coordinates back into image coordinates from the transform held in currentMatrix.
 * getScale and getMatrixValue each copy the matrix's nine values and pick one entry, and
 * mapToImageX and mapToImageY subtract a translation entry and divide by that scale. Every method
 * first asks PatchProxy and, when the result is marked supported, returns that result instead of
 * running its body.
 */
package com.homework.take.paper.view;

import android.graphics.Matrix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageMatrixHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Matrix currentMatrix;
    public Matrix savedMatrix;

    public DrawView drawView;
    public MultiTouchState touchState;
    public boolean ready = false;

    public final float getScale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32533, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Index 0 is the x scale; its absolute value is taken so a mirrored image still gives a
        // positive scale.
        float[] values = new float[9];
        currentMatrix.getValues(values);
        float scale_x = Math.abs(values[0]);
        if (scale_x == 0) {
            // fall back to the skew term when the matrix is rotated by 90 degrees
            scale_x = Math.abs(values[1]);
        }
        return scale_x;
    }

    public final float getMatrixValue(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 32534, new Class[]{Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Position must lie in 0..8 or the array read throws, and currentMatrix must be set before
        // any call.
        float[] values = new float[9];
        currentMatrix.getValues(values);
        return values[position];
    }

    public final float mapToImageX(float x) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect, false, 32539, new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Index 2 is the x translation; with translation 100 and scale 2, x = 300 maps to (300 -
        // 100) / 2 = 100. Only this translation and one scale are used, so skew in the matrix is
        // not undone, and the scale must be non-zero.
        return (x - getMatrixValue(2)) / getScale();
    }

    public final float mapToImageY(float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(y)}, this, changeQuickRedirect, false, 32540, new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Index 5 is the y translation, divided by the same scale used for x.
        return (y - getMatrixValue(5)) / getScale();
    }

}
