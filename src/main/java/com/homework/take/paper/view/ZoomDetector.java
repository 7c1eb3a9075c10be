/*
 * Turns raw touch events into pinch-zoom callbacks. ACTION_DOWN stores a copy of the first event,
 * and a second finger going down starts a zoom, recording the finger distance and midpoint. Each
 * move reports the ratio of the current finger distance to that base, and any up or cancel ends
 * the zoom. The copied down and start events go to every callback, so callers compare against the
 * gesture's beginning rather than the previous move. Distance and midpoint read pointers 0 and 1
 * only.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ZoomDetector {
    private boolean zooming = false;
    private ZoomCallback listener;
    /**
     * The finger distance when the current zoom began; every scale is measured against it, not
     * against the previous move.
     */
    private float baseDistance = 1.0f;
    /**
     * The midpoint of the two fingers at zoom start, passed unchanged to every onZoom call.
     */
    private PointF focusPoint = new PointF();
    private int touchSlop;
    private MotionEvent downEvent, zoomStartEvent;

    public ZoomDetector(Context context, ZoomCallback listener) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }

    public interface ZoomCallback {
        /**
         * 缩放开始
         */
        boolean onZoomStart(MotionEvent downEvent, MotionEvent startEvent);

        /**
         * 缩放
         *
         * @param startEvent 缩放开始的Event
         * @param event      当前Move事件的MotionEvent
         * @param pointF     缩放的中间点
         * @param scale      缩放比
         */
        boolean onZoom(MotionEvent downEvent, MotionEvent startEvent, MotionEvent event, PointF pointF, float scale);

        /**
         * 缩放结束
         * @param event 上次缩放move的Event
         */
        boolean onZoomEnd(MotionEvent downEvent, MotionEvent startEvent, MotionEvent event);
    }

    /**
     * 传递touch Event到ZoomDetector
     *
     * @param event 当前事件
     * @return 当前事件是否已被处理
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // obtain copies the event because the framework reuses the instance it dispatches;
                // the copy outlives this call.
                downEvent = MotionEvent.obtain(event);
                return false;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Each further finger restarts the zoom with a fresh base distance and start
                // event.
                zooming = true;
                zoomStartEvent = MotionEvent.obtain(event);
                baseDistance = getDistance(event);
                // The midpoint is updated only when the fingers are more than 10px apart;
                // otherwise the previous focus point is kept.
                if (baseDistance > 10f) {
                    computeMidpoint(focusPoint, event);
                }
                if (listener != null) {
                    listener.onZoomStart(downEvent, zoomStartEvent);
                }
            }
            return true;
            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    float distance = getDistance(event);
                    // Compares the finger spacing, not the movement, with the touch slop; fingers
                    // closer together than the slop produce no callback.
                    if (distance > touchSlop) {
                        // Example: a base of 200px and a current spacing of 300px give 1.5; a
                        // spacing of 100px gives 0.5.
                        float scale = distance / baseDistance;

                        if (listener != null) {
                            // The listener's return value becomes this method's result.
                            return listener.onZoom(downEvent, zoomStartEvent, event, focusPoint, scale);
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any up, including a single-finger tap that never zoomed, calls onZoomEnd;
                // downEvent is null if no ACTION_DOWN was seen, and zoomStartEvent may be null or
                // come from an earlier gesture.
                zooming = false;
                if (listener != null) {
                    listener.onZoomEnd(downEvent, zoomStartEvent, event);
                }
                return false;
        }
        return false;
    }

    /**
     * 获取双手指间距
     */
    public static float getDistance(MotionEvent event) {
        float x, y;
        try {
            // Pointers 0 and 1 are read directly; if that throws IllegalArgumentException, the
            // reflective readers are used instead.
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            // There is no abs here, but the squaring below makes the sign irrelevant; a -1
            // fallback value still enters the result.
            x = MotionEventCompat2.MultiTouchCompat.getX(event, 0) - MotionEventCompat2.MultiTouchCompat.getX(event, 1);
            y = MotionEventCompat2.MultiTouchCompat.getY(event, 0) - MotionEventCompat2.MultiTouchCompat.getY(event, 1);
        }
        // Example: fingers at (100,100) and (400,500) give offsets of 300 and 400, so a distance
        // of 500.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 获取双手指中点
     */
    public static void computeMidpoint(PointF point, MotionEvent event) {
        float x, y;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e) {
            x = MotionEventCompat2.MultiTouchCompat.getX(event, 0) + MotionEventCompat2.MultiTouchCompat.getX(event, 1);
            y = MotionEventCompat2.MultiTouchCompat.getY(event, 0) + MotionEventCompat2.MultiTouchCompat.getY(event, 1);
        }
        // Example: x coordinates 100 and 400 sum to 500, giving 250.
        point.set(x / 2, y / 2);
    }

    public boolean isZooming() {
        return zooming;
    }
}
