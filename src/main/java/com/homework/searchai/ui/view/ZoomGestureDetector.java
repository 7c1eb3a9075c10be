/*
 * Detects a two-finger pinch from a stream of MotionEvents and reports it to a ZoomListener.
 * onTouchEvent keeps a copy of the first down event. When a further pointer goes down, it starts a
 * zoom and records that event, the distance between pointers 0 and 1 and, when that distance
 * exceeds 10, their midpoint. Later moves report the current distance divided by that starting
 * distance. All this state lives in the instance across calls, so events must be fed in the order
 * they arrive.
 */
package com.homework.searchai.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZoomGestureDetector {

    public static ChangeQuickRedirect changeQuickRedirect;
    private MotionEvent downEvent;
    /**
     * One instance is passed to every onZoom. It is only overwritten on a pointer-down whose span
     * exceeds 10, so a narrower start keeps the previous midpoint, or (0,0) before any.
     */
    private PointF focusPoint = new PointF();
    private boolean inProgress = false;
    private ZoomListener listener;
    private MotionEvent startEvent;
    /**
     * Starting distance between pointers 0 and 1, used as the divisor for every scale passed to
     * onZoom.
     */
    private float startSpan = 1.0f;
    private int touchSlop;

    public interface ZoomListener {
        boolean onZoom(MotionEvent downEvent, MotionEvent startEvent, MotionEvent event, PointF focusPoint, float scale);

        boolean onZoomEnd(MotionEvent downEvent, MotionEvent startEvent, MotionEvent event);

        boolean onZoomStart(MotionEvent downEvent, MotionEvent startEvent);
    }

    public ZoomGestureDetector(Context context, ZoomListener listener) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 21999, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Masked actions: 0 down, 1 up, 2 move, 5 pointer down, 6 pointer up, 3 cancel; everything
        // else is ignored.
        int actionMasked = motionEvent.getActionMasked();
        // Only pointer-down returns true unconditionally; a move returns onZoom's result, and
        // every other branch returns false.
        if (actionMasked != 0) {
            if (actionMasked != 2) {
                if (actionMasked != 5) {
                    if (actionMasked != 1 && actionMasked != 6 && actionMasked != 3) {
                        return false;
                    }
                    // Any up, pointer-up or cancel ends the zoom and notifies onZoomEnd, even if no
                    // zoom was started.
                    this.inProgress = false;
                    ZoomListener zoomListener = this.listener;
                    if (zoomListener != null) {
                        zoomListener.onZoomEnd(this.downEvent, this.startEvent, motionEvent);
                    }
                    return false;
                }
                // Each further pointer-down, such as a third finger, restarts the zoom with a
                // fresh start event and span.
                this.inProgress = true;
                this.startEvent = MotionEvent.obtain(motionEvent);
                this.startSpan = getSpan(motionEvent);
                // Example: pointers at (100,100) and (106,108) give a span of 10, which is not
                // above 10, so focusPoint is left unchanged.
                if (this.startSpan > 10.0f) {
                    calculateFocusPoint(this.focusPoint, motionEvent);
                }
                ZoomListener zoomListener = this.listener;
                if (zoomListener != null) {
                    zoomListener.onZoomStart(this.downEvent, this.startEvent);
                }
                return true;
            } else if (this.inProgress) {
                float span = getSpan(motionEvent);
                // The slop test is on the absolute distance, not on its change. With touchSlop 16
                // and startSpan 200, a move to span 220 passes and reports scale 1.1, while
                // fingers under 16 apart report nothing.
                if (span > this.touchSlop) {
                    float scale = span / this.startSpan;
                    ZoomListener zoomListener = this.listener;
                    if (zoomListener != null) {
                        return zoomListener.onZoom(this.downEvent, this.startEvent, motionEvent, this.focusPoint, scale);
                    }
                    return false;
                }
                return false;
            } else {
                return false;
            }
        } else {
            // The framework may reuse the event object it passes in, so a copy is kept for later
            // listener calls.
            this.downEvent = MotionEvent.obtain(motionEvent);
            return false;
        }
    }

    /**
     * Returns the straight-line distance between pointers 0 and 1; for example, (0,0) and (3,4)
     * give 5.
     */
    public static float getSpan(MotionEvent motionEvent) {
        double squaredSpan;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, null, changeQuickRedirect, true, 22000, new Class[]{MotionEvent.class}, Float.TYPE);
        if (!proxy.isSupported) {
            try {
                float abs = Math.abs(motionEvent.getX(0) - motionEvent.getX(1));
                float abs2 = Math.abs(motionEvent.getY(0) - motionEvent.getY(1));
                squaredSpan = (abs * abs) + (abs2 * abs2);
            } catch (IllegalArgumentException e) {
                float x = TouchCompat.PointerCompat.getX(motionEvent, 0) - TouchCompat.PointerCompat.getX(motionEvent, 1);
                float firstY = TouchCompat.PointerCompat.getY(motionEvent, 0);
                float y = TouchCompat.PointerCompat.getY(motionEvent, 1) - firstY;
                squaredSpan = (x * x) + (y * y);
            }
            return (float) Math.sqrt(squaredSpan);
        }
        return ((Float) proxy.result).floatValue();
    }

    /**
     * Writes the midpoint of pointers 0 and 1 into the given PointF instead of allocating one; for
     * example, (100,200) and (300,400) give (200,300).
     */
    public static void calculateFocusPoint(PointF pointF, MotionEvent motionEvent) {
        float x;
        float y;
        if (PatchProxy.proxy(new Object[]{pointF, motionEvent}, null, changeQuickRedirect, true, 22001, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            x = (motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f;
            y = (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f;
        } catch (IllegalArgumentException e) {
            float firstX = TouchCompat.PointerCompat.getX(motionEvent, 0);
            float secondX = TouchCompat.PointerCompat.getX(motionEvent, 1);
            float firstY = TouchCompat.PointerCompat.getY(motionEvent, 0);
            float secondY = TouchCompat.PointerCompat.getY(motionEvent, 1);
            x = (firstX + secondX) / 2.0f;
            y = (firstY + secondY) / 2.0f;
        }
        pointF.set(x, y);
    }

    public boolean isInProgress() {
        return this.inProgress;
    }
}
