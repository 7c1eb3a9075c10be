/*
 * Interpolates each edge of a Rect linearly between a start and an end rect for the animation
 * framework. ViewRectAnimator uses it on platforms older than the built-in RectEvaluator. evaluate
 * is the untyped TypeEvaluator entry point and delegates to interpolate.
 */
package com.syronix.imp.splash.widget.animation;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Linearly interpolates between two {@link Rect}s.
 */
public class RectTypeEvaluator implements TypeEvaluator {

    /**
     * Robust patch hook: when a patch is installed here, PatchProxy routes each method below to it
     * instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional shared result instance; while it is null, interpolate allocates a new Rect on every
     * call.
     */
    private Rect reusableRect;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        if (PatchProxy.isSupport(new Object[]{new Float(fraction), startValue, endValue}, this, changeQuickRedirect, false, 27553, new Class[]{Float.TYPE, Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Float(fraction), startValue, endValue}, this, changeQuickRedirect, false, 27553, new Class[]{Float.TYPE, Object.class, Object.class}, Object.class);
        }
        // Arguments that are not Rects fail here with a ClassCastException.
        return this.interpolate(fraction, (Rect) startValue, (Rect) endValue);
    }

    public Rect interpolate(float fraction, Rect startRect, Rect endRect) {
        if (PatchProxy.isSupport(new Object[]{new Float(fraction), startRect, endRect}, this, changeQuickRedirect, false, 27552, new Class[]{Float.TYPE, Rect.class, Rect.class}, Rect.class)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{new Float(fraction), startRect, endRect}, this, changeQuickRedirect, false, 27552, new Class[]{Float.TYPE, Rect.class, Rect.class}, Rect.class);
        }
        // Each edge is start plus the truncated scaled difference, e.g. left 0 to 100 at fraction
        // 0.25 gives 0 + (int) 25.0 = 25; a difference of -5 at 0.5 gives -2, since the cast
        // truncates toward zero.
        int left = startRect.left + (int) ((float) (endRect.left - startRect.left) * fraction);
        int top = startRect.top + (int) ((float) (endRect.top - startRect.top) * fraction);
        int right = startRect.right + (int) ((float) (endRect.right - startRect.right) * fraction);
        int bottom = startRect.bottom + (int) ((float) (endRect.bottom - startRect.bottom) * fraction);
        // Read into a local so the null check and the set act on the same instance.
        Rect reusableRect = this.reusableRect;
        if (reusableRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            reusableRect.set(left, top, right, bottom);
            return this.reusableRect;
        }
    }
}
