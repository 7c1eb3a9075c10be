/*
 * Computes two-finger gesture geometry from the first two pointers of a MotionEvent: their
 * distance and their midpoint. Both static helpers read pointer indices 0 and 1 through
 * MotionEvent. When that throws IllegalArgumentException, they read the same coordinates through
 * MotionEventHelper instead.
 */
package com.homework.take.paper.view;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MultiTouchState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MotionEvent downEvent;
    public MotionEvent currentEvent;

    public int mode;
    public float spacing;

    public PointF midPoint;

    public ImageMatrixHelper startTransform;
    public ImageMatrixHelper endTransform;
    public boolean dragging;
    public int touchSlop;

    public static float computeSpacing(MotionEvent event) {
        float x;
        float y;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 32526, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        try {
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            // The fallback leaves out Math.abs, which does not change the result because each
            // difference is squared below.
            x = MotionEventHelper.getPointerX(event, 0) - MotionEventHelper.getPointerX(event, 1);
            y = MotionEventHelper.getPointerY(event, 0) - MotionEventHelper.getPointerY(event, 1);
        }
        // Euclidean distance: pointers at (0, 0) and (30, 40) give sqrt(900 + 1600) = 50.
        return (float) Math.sqrt(x * x + y * y);
    }

    public static void computeMidPoint(PointF point, MotionEvent event) {
        float x;
        float y;
        if (PatchProxy.proxy(new Object[]{point, event}, null, changeQuickRedirect, true, 32527, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e) {
            x = MotionEventHelper.getPointerX(event, 0) + MotionEventHelper.getPointerX(event, 1);
            y = MotionEventHelper.getPointerY(event, 0) + MotionEventHelper.getPointerY(event, 1);
        }
        // The result is written into the caller's point rather than a new object; pointers at (0,
        // 0) and (30, 40) give (15, 20).
        point.set(x / 2, y / 2);
    }
}
