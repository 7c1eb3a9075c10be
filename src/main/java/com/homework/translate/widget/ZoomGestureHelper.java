/*
 * Holds the state of a two-finger zoom gesture and declares the listener that receives its start,
 * each zoom step with a centre point and scale, and its end. The fields record the start and
 * previous events, the current midpoint and finger distance, the zooming flag, the pointer count,
 * and the target image view. getDistance supplies the finger distance, and a Robust patch can take
 * it over through PatchProxy.
 */
package com.homework.translate.widget;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.utils.MotionEventUtils;

/**
 * 双指缩放手势类
 */
public final class ZoomGestureHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 双指缩放监听器
     */
    public interface ZoomListener {
        boolean onZoomStart(MotionEvent startEvent, MotionEvent currentEvent);

        boolean onZoom(MotionEvent startEvent, MotionEvent lastEvent, MotionEvent currentEvent,
                       PointF centerPoint, float scale);

        boolean onZoomEnd(MotionEvent startEvent, MotionEvent lastEvent, MotionEvent currentEvent);
    }
    
    public MotionEvent startEvent;
    public MotionEvent lastEvent;
    /** 当前的双指操作坐标中心点 */
    public PointF midPoint;
    /** 当前双指操作距离 */
    public float lastDistance;
    public boolean zooming;
    public int pointerCount;
    public TranslateTouchImageView imageView;

    /**
     * Returns the straight-line distance between pointer indices 0 and 1; for example, pointers at
     * (0,0) and (3,4) give sqrt(9+16) = 5.
     */
    public static float getDistance(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 33321, new Class[]{MotionEvent.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float)proxy.result).floatValue();
        }
        float x;
        float y;
        try {
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            x = MotionEventUtils.getPointerX(event, 0) - MotionEventUtils.getPointerX(event, 1);
            y = MotionEventUtils.getPointerY(event, 0) - MotionEventUtils.getPointerY(event, 1);
        }
        return (float) Math.sqrt((x * x) + (y * y));
    }
}
