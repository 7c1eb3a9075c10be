/*
 * Detects a two-finger pinch and, alongside it, the pan of the fingers' midpoint. It handles
 * events in the same order as ZoomDetector: a copied down event, then a zoom started by a second
 * finger that records a base distance and midpoint. Each move is reported as a scale against that
 * base, and any up or cancel ends the zoom. On each move past the slop it also tells an optional
 * ScrollListener how far the current midpoint has moved from the midpoint recorded when the zoom
 * began.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @description zoom,scroll
 */
public class ZoomGestureDetector {
    private boolean zooming = false;
    private ZoomGestureListener listener;
    private ScrollListener scrollListener;
    private float baseDistance = 1.0f;
    private PointF focusPoint = new PointF();
    private int touchSlop;
    private MotionEvent downEvent, zoomStartEvent;

    private GestureMode mode;

    public enum GestureMode {
        ZOOM,
        MOVE
    }

    /**
     * Only the zoom listener is set here; scroll callbacks need setScrollListener.
     */
    public ZoomGestureDetector(Context context, ZoomGestureListener listener) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ZoomGestureListener {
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
     * dx and dy are the total midpoint shift since the zoom began, not the change since the
     * previous move.
     */
    public interface ScrollListener {
        boolean onScroll(MotionEvent start, MotionEvent current, float dx, float dy);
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
                // Copied because the dispatched instance is reused by the framework.
                downEvent = MotionEvent.obtain(event);
                return false;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A further finger resets the base distance and start event, so both scale and pan
                // restart from that moment.
                zooming = true;
                zoomStartEvent = MotionEvent.obtain(event);
                baseDistance = getDistance(event);
                // Below 10px apart the previous focus point is kept, and the pan below is measured
                // from it.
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
                    // Finger spacing, not travel, is compared with the slop; at or under it
                    // neither callback runs, but the event is still consumed.
                    if (distance > touchSlop) {
                        float scale = distance / baseDistance;

                        if (listener != null) {
                            // The return value is ignored; this method's result while zooming is
                            // always true.
                            listener.onZoom(downEvent, zoomStartEvent, event, focusPoint, scale);
                        }

                        float focusX = focusPoint.x;
                        float focusY = focusPoint.y;
                        PointF currentPointF = new PointF();

                        // A new PointF is made on each move, so the recorded focus point stays
                        // fixed for the whole zoom.
                        computeMidpoint(currentPointF, event);

                        // Example: a focus of (200,300) and a current midpoint of (230,290) give
                        // dx 30 and dy -10.
                        float moveX = currentPointF.x - focusX;
                        float moveY = currentPointF.y - focusY;

                        if (scrollListener != null) {
                            // Passes the down event and the zoom start event as the start and
                            // current arguments, not the move being handled.
                            scrollListener.onScroll(downEvent, zoomStartEvent, moveX, moveY);
                        }
                    }
                    // Every move while zooming is reported as handled, even one below the slop.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // Cancel also ends the zoom and notifies the listener.
            case MotionEvent.ACTION_CANCEL:
                // onZoomEnd runs on every up, including those of gestures that never zoomed.
                zooming = false;
                if (listener != null) {
                    listener.onZoomEnd(downEvent, zoomStartEvent, event);
                }
                mode = null;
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
            // The same math as ZoomDetector: pointers 0 and 1 only, with reflective reads when a
            // direct read throws IllegalArgumentException.
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            x = MotionEventCompat2.MultiTouchCompat.getX(event, 0) - MotionEventCompat2.MultiTouchCompat.getX(event, 1);
            y = MotionEventCompat2.MultiTouchCompat.getY(event, 0) - MotionEventCompat2.MultiTouchCompat.getY(event, 1);
        }
        // Example: an offset of 300px by 400px gives 500.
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
        // Example: y coordinates 300 and 280 sum to 580, giving 290.
        point.set(x / 2, y / 2);
    }
}
