/*
 * Detects a two-finger pinch and reports it to a listener as a start, a running scale and an end.
 * onTouchEvent keeps copies of the first down event and of the second pointer's down event,
 * records the starting distance between the first two pointers and their midpoint, and on each
 * move passes the ratio of the current distance to that starting distance. getSpan measures the
 * distance and falls back to MotionEventPointerHelper when the indexed reads throw. The listener
 * passed in must be an AppCompatImageView that also implements ZoomListener, because the
 * constructor casts it.
 */
package com.homework.record.errors.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ZoomGestureDetector {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PointF focusPoint;
    /**
     * Distance between the first two pointers when the second one went down; every reported scale
     * divides by it.
     */
    public float initialSpan;
    /**
     * Set from a pointer going down until any pointer lifts or the gesture is cancelled; moves are
     * reported only while it is set.
     */
    public boolean isZooming;
    public MotionEvent mDownEvent;
    public MotionEvent mZoomDownEvent;
    /**
     * Platform touch slop in pixels; spans at or below it produce no zoom callback.
     */
    public final int touchSlop;
    public final AppCompatImageView zoomableView;

    public ZoomGestureDetector(Context context, ZoomGestureDetector.ZoomListener zoomListener) {
        this.isZooming = false;
        this.initialSpan = 1.0F;
        this.focusPoint = new PointF();
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The listener is stored as the view and cast back to ZoomListener for each callback, so a
        // listener of any other type throws ClassCastException here.
        this.zoomableView = (AppCompatImageView) zoomListener;
    }

    /**
     * Straight-line distance between pointers 0 and 1; for example, pointers at (0,0) and (30,40)
     * give 50.
     */
    public static float getSpan(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 31674, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        float dx, dy;
        try {
            dx = Math.abs(event.getX(0) - event.getX(1));
            dy = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException exception) {
            // The fallback differences are not made absolute, which makes no difference because
            // they are squared below.
            dx = MotionEventPointerHelper.getPointerX(event, 0) - MotionEventPointerHelper.getPointerX(event, 1);

            dy = MotionEventPointerHelper.getPointerY(event, 0) - MotionEventPointerHelper.getPointerY(event, 1);

        }
        return (float) Math.sqrt(dx * dx + dy * dy);
    }


    public final boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31673, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Action codes: 0 down, 2 move, 5 pointer down, 1 last up, 6 pointer up, 3 cancel.
        switch (event.getActionMasked()) {
            case 0:
                this.mDownEvent = MotionEvent.obtain(event);
                return false;
            case 2:
                if (this.isZooming) {
                    float span = getSpan(event);
                    // The scale is the current span over the starting span: 150 over 100 reports
                    // 1.5, and 50 over 100 reports 0.5.
                    if (span > this.touchSlop) {
                        float scale = span / this.initialSpan;
                        if (this.zoomableView != null) {
                            return ((ZoomGestureDetector.ZoomListener) this.zoomableView).onZoom(this.mDownEvent, this.mZoomDownEvent, event, this.focusPoint, scale);
                        }
                    }
                }
                return false;
            case 5:
                // Each extra pointer that goes down restarts the zoom baseline from this event.
                this.isZooming = true;
                this.mZoomDownEvent = MotionEvent.obtain(event);
                this.initialSpan = getSpan(event);
                // The focus point is the midpoint of the first two pointers.
                if (this.initialSpan > 10.0F && !PatchProxy.proxy(new Object[]{this.focusPoint, event}, null, changeQuickRedirect, true, 31675, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
                    float sumX, sumY;
                    try {
                        sumX = event.getX(0) + event.getX(1);

                        sumY = event.getY(0) + event.getY(1);

                    } catch (IllegalArgumentException exception) {
                        sumX = MotionEventPointerHelper.getPointerX(event, 0)
                                + MotionEventPointerHelper.getPointerX(event, 1);

                        sumY = MotionEventPointerHelper.getPointerY(event, 0)
                                + MotionEventPointerHelper.getPointerY(event, 1);

                    }
                    this.focusPoint.set(sumX / 2.0F, sumY / 2.0F);
                }
                if (this.zoomableView != null) {
                    ((ZoomGestureDetector.ZoomListener) this.zoomableView).onZoomStart(this.mDownEvent, this.mZoomDownEvent);
                }
                // True is returned only here, telling the caller that a zoom began with this
                // event.
                return true;
            // Lifting any pointer, not just the last one, ends the zoom, so a third finger lifting
            // stops zoom reports until another pointer goes down.
            case 1:
            case 6:
            case 3:
                this.isZooming = false;
                if (this.zoomableView != null) {
                    ((ZoomGestureDetector.ZoomListener) this.zoomableView).onZoomEnd(this.mDownEvent, this.mZoomDownEvent, event);
                }
                return false;
            default:
                return false;
        }
    }

    public static abstract interface ZoomListener {
        public abstract boolean onZoom(MotionEvent ev, MotionEvent evS, MotionEvent evE, PointF focus, float scale);

        public abstract boolean onZoomEnd(MotionEvent ev, MotionEvent evS, MotionEvent evE);

        public abstract boolean onZoomStart(MotionEvent ev, MotionEvent evS);
    }
}
