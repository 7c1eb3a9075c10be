package com.baidu.homework.activity.newhomepage.utils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Easing curve with control points (x1,y1) and (x2,y2), as in CSS cubic-bezier(). The input is
 * mapped to the curve parameter through a table of 4096 steps (as anim.interpolator's two-point form).
 */
public final class CubicBezierInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cachedIndex = 0;
    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        startPoint.x = x1;
        startPoint.y = y1;
        endPoint.x = x2;
        endPoint.y = y2;
    }

    /** Bezier coordinate at t with endpoints 0 and 1 and control values p1, p2. */
    private static double cubicBezier(double t, double p1, double p2) {
        double u = 1.0d - t;
        return 3.0d * u * u * t * p1 + 3.0d * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float input) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 1, new Class[]{Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        float t = input;
        if (cubicBezier((cachedIndex * 1.0f) / 4096.0f, startPoint.x, endPoint.x) > input) {
            cachedIndex = 0;
        }
        for (int i = cachedIndex; i < 4096; i++) {
            t = (i * 1.0f) / 4096.0f;
            if (cubicBezier(t, startPoint.x, endPoint.x) >= input) {
                cachedIndex = i;
                break;
            }
        }
        double value = cubicBezier(t, startPoint.y, endPoint.y);
        // At the end of a run the cache resets, so the next run searches from step 0.
        if (value > 0.999d) {
            cachedIndex = 0;
            value = 1.0d;
        }
        return (float) value;
    }
}
