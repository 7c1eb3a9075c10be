/*
 * Interpolates between two Rect values edge by edge so a ValueAnimator can animate a Rect;
 * evaluate is the TypeEvaluator entry point and casts its arguments before handing them to
 * interpolate.
 */
package com.baidu.homework.common.ad.zoom;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RectEvaluatorCompat implements TypeEvaluator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Rect cachedRect;

    @Override // android.animation.TypeEvaluator
    public Object evaluate(float fraction, Object obj, Object obj2) {
        // When PatchProxy reports the call as supported, its result is returned unchanged and
        // interpolate is skipped; otherwise both values must be Rect instances or the cast throws
        // ClassCastException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(fraction), obj, obj2}, this, changeQuickRedirect, false, 13631, new Class[]{Float.TYPE, Object.class, Object.class}, Object.class);
        return proxyResult.isSupported ? proxyResult.result : interpolate(fraction, (Rect) obj, (Rect) obj2);
    }

    public Rect interpolate(float fraction, Rect startValue, Rect endValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(fraction), startValue, endValue}, this, changeQuickRedirect, false, 13630, new Class[]{Float.TYPE, Rect.class, Rect.class}, Rect.class);
        if (proxyResult.isSupported) {
            return (Rect) proxyResult.result;
        }
        // Each edge moves by its own delta times fraction, truncated toward zero by the int cast:
        // left 0 to 100 at fraction 0.25 gives 25, and a delta of -3 at 0.5 gives -1.5, truncated
        // to -1.
        int left = startValue.left + ((int) ((endValue.left - startValue.left) * fraction));
        int top = startValue.top + ((int) ((endValue.top - startValue.top) * fraction));
        int right = startValue.right + ((int) ((endValue.right - startValue.right) * fraction));
        int bottom = startValue.bottom + ((int) ((endValue.bottom - startValue.bottom) * fraction));
        Rect rect = this.cachedRect;
        if (rect == null) {
            return new Rect(left, top, right, bottom);
        }
        rect.set(left, top, right, bottom);
        return this.cachedRect;
    }
}
