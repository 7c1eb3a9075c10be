/*
 * Detects a two-finger pinch from a stream of MotionEvents and reports it to a ZoomListener as
 * start, step and end callbacks. handleTouchEvent keeps copies of the first down event and the
 * second-pointer down event. It measures span and midpoint between pointers 0 and 1 with the
 * static helpers, then sends each move's span as a ratio of the span taken when the second pointer
 * went down. The zooming flag, saved events, focusPoint and lastSpan persist across calls, so
 * every event of a gesture must pass through the same instance in order.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TwoFingerZoomDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ZoomListener {
        boolean onZoomStart(MotionEvent downEvent, MotionEvent pointerDownEvent);

        boolean onZoom(MotionEvent downEvent, MotionEvent pointerDownEvent, MotionEvent event, PointF focus, float ratio);

        boolean onZoomEnd(MotionEvent downEvent, MotionEvent pointerDownEvent, MotionEvent event);
    }

    public final ZoomListener listener;
    /**
     * Scaled platform touch slop in pixels; a move step is reported only while the span exceeds
     * it.
     */
    public final int touchSlop;

    public boolean zooming = false;
    public MotionEvent downEvent;
    public MotionEvent pointerDownEvent;
    public final PointF focusPoint = new PointF();
    /**
     * Span between the two pointers measured at the last ACTION_POINTER_DOWN; moves do not update
     * it.
     */
    public float lastSpan = 1.0f;

    public TwoFingerZoomDetector(Context context, ZoomListener listener) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }

    /**
     * Tracks a two-finger zoom gesture.
     *
     * @return true when a second pointer goes down, the listener's result for a zoom step, false otherwise.
     */
    public final boolean handleTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 32522, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean cancelTap = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // MotionEvent.obtain copies the event because the platform may reuse the original
                // after dispatch.
                downEvent = MotionEvent.obtain(event);
                cancelTap = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                // Every extra pointer lands here, so a third finger replaces pointerDownEvent and
                // remeasures lastSpan from pointers 0 and 1.
                cancelTap = true;
                pointerDownEvent = MotionEvent.obtain(event);

                // calculate the initial span
                lastSpan = calculateSpacing(event);
                // At 10 px or less the previous focusPoint is kept, which is (0, 0) if no earlier
                // gesture set it.
                if (lastSpan > 10.0f) {
                    // calculate focus point
                    calculateFocusPoint(focusPoint, event);
                }

                if (listener != null) {
                    listener.onZoomStart(downEvent, pointerDownEvent);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    float curSpan = calculateSpacing(event);
                    if (curSpan > touchSlop) {
                        // The ratio is taken against the starting span, not the previous move: a
                        // start span of 200 and a current span of 300 give 1.5 on every move at
                        // that distance.
                        float scaleFactor = curSpan / lastSpan;
                        if (listener != null) {
                            cancelTap = listener.onZoom(downEvent, pointerDownEvent, event, focusPoint, scaleFactor);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any one finger ends the zoom. onZoomEnd also fires for a plain single-finger
            // tap, when pointerDownEvent may be null or still hold an earlier gesture's event.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                if (listener != null) {
                    listener.onZoomEnd(downEvent, pointerDownEvent, event);
                }
                break;

            default:
                break;
        }
        return cancelTap;
    }

    private static void calculateFocusPoint(PointF point, MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{point, event}, null, changeQuickRedirect, true, 32524, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float x;
        float y;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e) {
            x = MotionEventHelper.getPointerX(event, 0) + MotionEventHelper.getPointerX(event, 1);
            y = MotionEventHelper.getPointerY(event, 0) + MotionEventHelper.getPointerY(event, 1);
        }
        point.set(x / 2f, y / 2f);
    }

    public static float calculateSpacing(MotionEvent event) {
        float x;
        float y;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 32523, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        try {
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            x = MotionEventHelper.getPointerX(event, 0) - MotionEventHelper.getPointerX(event, 1);
            y = MotionEventHelper.getPointerY(event, 0) - MotionEventHelper.getPointerY(event, 1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

}
