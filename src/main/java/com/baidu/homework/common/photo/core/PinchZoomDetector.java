/*
 * Tracks a two-finger pinch from raw touch events and reports its start, scale and end to a
 * callback. The first finger's down event is copied and kept. A second finger going down starts
 * the zoom and records the initial finger distance and midpoint. While zooming, each move reports
 * the current distance over the initial one, and any up or cancel ends the zoom. The callback
 * object must also be a View, because the constructor casts it to View and each report casts it
 * back.
 */
package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 捏合缩放手势检测器
 */
public final class PinchZoomDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 捏合回调
     */
    public interface ZoomCallback {
        boolean onZoom(MotionEvent start, MotionEvent next, MotionEvent currentUp,
                       PointF focusPoint, float scale);
        boolean onZoomEnd(MotionEvent start, MotionEvent zoomStart, MotionEvent currentUp);
        boolean onZoomStart(MotionEvent start, MotionEvent currentUp);
    }

    public final View target;
    /**
     * Platform touch slop in pixels; moves whose finger distance is at or below it are not
     * reported.
     */
    public final int touchSlop;
    /**
     * Copies made with MotionEvent.obtain, so they stay valid after the system reuses the original
     * events.
     */
    public MotionEvent downEvent;
    public MotionEvent zoomStartEvent;
    /**
     * Finger distance when the second finger went down; it is the denominator of every reported
     * scale.
     */
    public float initialSpan = 1.0f;
    /**
     * Pinch center, reused across gestures and refreshed only when the initial distance exceeds 10
     * px.
     */
    public final PointF midpoint = new PointF();
    public boolean zooming = false;

    public PinchZoomDetector(Context context, ZoomCallback callback) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        target = (View) callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyR = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19200, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyR.isSupported) {
            return ((Boolean) proxyR.result).booleanValue();
        }
        switch (event.getActionMasked()) {
            // Masked action codes follow MotionEvent: 0 down, 5 pointer down, 1 up, 6 pointer up,
            // 3 cancel, 2 move.
            case 0: // 按下
                downEvent = MotionEvent.obtain(event);
                return false;

            case 5: // 第二指按下 → 捏合开始
                zooming = true;
                zoomStartEvent = MotionEvent.obtain(event);
                initialSpan = getSpan(event);
                // When the fingers are 10 px apart or closer, the midpoint from the previous pinch
                // is kept.
                if (initialSpan > 10.0f) {
                    setMidpoint(midpoint, event);
                }
                if (target != null) {
                    ((ZoomCallback) target).onZoomStart(downEvent, zoomStartEvent);
                }
                return true;

            // A single-finger up also reports onZoomEnd, even when no pinch started, and passes
            // whatever zoomStartEvent currently holds.
            case 1: // 单指抬起
            case 6: // 第二指抬起 → 捏合结束
            case 3: // 取消
                zooming = false;
                if (target != null) {
                    ((ZoomCallback) target).onZoomEnd(downEvent, zoomStartEvent, event);
                }
                return false;

            case 2: // 移动
                if (!zooming) {
                    return false;
                }
                float span = getSpan(event);
                // Scale is the current distance over the initial one: 200 then 300 gives 1.5. The
                // callback's return value is passed back to say whether the event was handled.
                if (span > touchSlop) {
                    float scale = span / initialSpan;
                    if (target != null) {
                        return ((ZoomCallback) target).onZoom(downEvent, zoomStartEvent, event, midpoint, scale);
                    }
                    return false;
                }
                return false;

            default:
                return false;
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1. If the platform getters throw
     * IllegalArgumentException, the same distance is computed with the MotionEventUtils getters.
     */
    public static float getSpan(MotionEvent event) {
        PatchProxyResult proxyR = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 19201, new Class[]{MotionEvent.class}, Float.TYPE);
        if (proxyR.isSupported) {
            return ((Float) proxyR.result).floatValue();
        }
        try {
            float dx = Math.abs(event.getX(0) - event.getX(1));
            float dy = Math.abs(event.getY(0) - event.getY(1));
            return (float) Math.sqrt((double) ((dx * dx) + (dy * dy)));
        } catch (IllegalArgumentException e) {
            float dx2 = MotionEventUtils.getMotionEventX(event, 0) - MotionEventUtils.getMotionEventX(event, 1);
            float dy2 = MotionEventUtils.getMotionEventY(event, 0) - MotionEventUtils.getMotionEventY(event, 1);
            return (float) Math.sqrt((double) ((dx2 * dx2) + (dy2 * dy2)));
        }
    }

    /**
     * Writes the average position of pointers 0 and 1 into point, using the same fallback as
     * getSpan when the getters throw.
     */
    private static void setMidpoint(PointF point, MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{point, event}, null, changeQuickRedirect, true, 19202, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float sumX;
        float sumY;
        try {
            sumX = event.getX(0) + event.getX(1);
            sumY = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e) {
            sumX = MotionEventUtils.getMotionEventX(event, 0) + MotionEventUtils.getMotionEventX(event, 1);
            sumY = MotionEventUtils.getMotionEventY(event, 0) + MotionEventUtils.getMotionEventY(event, 1);
        }
        point.set(sumX / 2.0f, sumY / 2.0f);
    }
}
