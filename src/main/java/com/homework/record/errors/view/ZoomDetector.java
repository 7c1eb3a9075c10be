/*
 * Turns a stream of touch events into two-finger zoom callbacks. The caller passes each
 * MotionEvent to onTouchEvent, which saves the first finger's down event. A second finger going
 * down starts a zoom and records the starting distance and midpoint. Each move then reports the
 * ratio of the current distance to the starting one, and any finger lifting or a cancel ends the
 * zoom. getSpan and getMidPoint are static, hold no state and read pointers 0 and 1.
 */
package com.homework.record.errors.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ZoomDetector {

    private ZoomListener listener;
    private MotionEvent downEvent;
    private MotionEvent startEvent;
    private boolean zooming = false;
    private float initialSpan = 1;
    private PointF focusPoint = new PointF();
    /**
     * Platform touch slop in pixels, used here as the smallest finger distance at which a move
     * reports a zoom.
     */
    private int touchSlop;

    public ZoomDetector(Context context, ZoomListener listener) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A copy of the first finger's down event, passed to every later callback as the
                // start of the gesture.
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                startEvent = MotionEvent.obtain(event);
                initialSpan = getSpan(event);
                // The focus point is updated only when the fingers are more than 10 pixels apart;
                // otherwise it keeps its previous value.
                if (initialSpan > 10)
                    getMidPoint(focusPoint, event);
                if(listener != null)
                    listener.onZoomStart(downEvent, startEvent);
                // Returning true claims the second-finger down whatever the listener returns.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    final float span = getSpan(event);
                    if (span > touchSlop) {
                        // For example, a starting span of 200 and a current span of 300 give a
                        // factor of 1.5; a span at or below touchSlop reports nothing, and the
                        // method returns false.
                        float scaleFactor = span / initialSpan;
                        if(listener != null)
                            return listener.onZoom(downEvent, startEvent, event, focusPoint, scaleFactor);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Any finger lifting or a cancel ends the zoom, and onZoomEnd is called even when no
            // zoom started, such as after a one-finger tap; its result is ignored.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                if(listener != null)
                    listener.onZoomEnd(downEvent, startEvent, event);
                break;
        }
        return false;
    }

    /**
     * Straight-line distance between pointers 0 and 1; for example, offsets of 30 and 40 give 50.
     * The fallback differences may be negative, but squaring removes the sign.
     */
    public static float getSpan(MotionEvent event) {
        float x, y;
        try {
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            x = MotionEventCompat2.MultiPointerCompat.getPointerX(event, 0) - MotionEventCompat2.MultiPointerCompat.getPointerX(event, 1);
            y = MotionEventCompat2.MultiPointerCompat.getPointerY(event, 0) - MotionEventCompat2.MultiPointerCompat.getPointerY(event, 1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of pointers 0 and 1 into the given point; for example, x values of 100
     * and 300 give 200.
     */
    public static void getMidPoint(PointF point, MotionEvent event) {
        float x, y;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e) {
            x = MotionEventCompat2.MultiPointerCompat.getPointerX(event, 0) + MotionEventCompat2.MultiPointerCompat.getPointerX(event, 1);
            y = MotionEventCompat2.MultiPointerCompat.getPointerY(event, 0) + MotionEventCompat2.MultiPointerCompat.getPointerY(event, 1);
        }
        point.set(x / 2, y / 2);
    }

    public boolean isZooming() {
        return zooming;
    }

    public interface ZoomListener {
        boolean onZoomStart(MotionEvent begin, MotionEvent current);
        boolean onZoom(MotionEvent begin, MotionEvent beginSecond, MotionEvent current, PointF focusPoint, float factor);
        boolean onZoomEnd(MotionEvent begin, MotionEvent beginSecond, MotionEvent current);
    }
}
