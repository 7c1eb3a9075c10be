/*
 * Detects a two-finger pinch and reports it to a ZoomListener: the first press is copied, the
 * second press records the starting finger distance and midpoint and calls onZoomStart, moves
 * while zooming pass the ratio of current to starting distance to onZoom, and a lift or cancel
 * calls onZoomEnd. The zooming flag, copied events and focus point persist between calls, so
 * events must arrive in normal touch order.
 */
package com.homework.translate.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.homework.translate.utils.MotionEventUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 双指捏合/食指放大的手势 检测器
 */
public class ZoomGestureDetector {

    /**
     * Robust patch hook checked first in each method; when PatchProxy reports isSupported, the
     * patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean zooming = false; //缩放状态标记，默认为false

    private float initialSpan = 1.0f; //初始的跨度

    private MotionEvent previousEvent; //上一次的event

    private MotionEvent currentEvent; //当前一次的event

    private PointF focusPoint = new PointF();//焦点（两个手指中心点）

    /**
     * Scaled touch slop in pixels; during a move the finger distance must exceed it before onZoom
     * is called.
     */
    private int touchSlop;

    private ZoomListener listener;

    public ZoomGestureDetector(Context context, ZoomListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 23512, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //记录第一个手指（主要放大根据两指按下的距离的变化来算）
                previousEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //当第二根手指按下的时候，记录初始跨度，以及焦点
                zooming = true;
                currentEvent = MotionEvent.obtain(event);
                //计算距离
                initialSpan = getSpan(event);
                // The focus is only updated when the fingers are more than 10 px apart; otherwise
                // focusPoint keeps its earlier value, initially (0,0).
                if (initialSpan > 10.0f) {
                    computeFocus(focusPoint, event);
                }
                //通知开始了
                if (listener != null)
                    listener.onZoomStart(previousEvent, currentEvent);
                return true;
            case MotionEvent.ACTION_MOVE:
                //计算当前跨度，只有跨度大于阈值才去修改图片的缩放因子和坐标
                if (zooming) {
                    float span = getSpan(event);
                    if (span > touchSlop) {
                        // Ratio to the starting span: start 250 and now 500 gives 2.0, now 125
                        // gives 0.5.
                        float spanDiff = span / initialSpan;

                        if (listener != null) {
                            // The listener's answer becomes this method's result; without a
                            // listener the move is not consumed.
                            return listener.onZoom(previousEvent, currentEvent, event,
                                    focusPoint, spanDiff);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any single finger ends the zoom, and onZoomEnd is called even if no zoom had
            // started.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //手指抬起，清除状态
                zooming = false;
                if (listener != null) {
                    listener.onZoomEnd(previousEvent, currentEvent, event);
                }
                break;
        }
        return false;
    }

    public interface ZoomListener {
        boolean onZoomStart(MotionEvent previousEvent, MotionEvent currentEvent);

        boolean onZoom(MotionEvent previousEvent, MotionEvent currentEvent, MotionEvent event, PointF focusPoint, float spanChange);

        boolean onZoomEnd(MotionEvent previousEvent, MotionEvent currentEvent, MotionEvent event);
    }

    /**
     * 计算两指跨度
     */
    public static float getSpan(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 23513, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float x1 = 0;
        float y1 = 0;
        try {
            // Pointers at (100,200) and (400,600) give differences 300 and 400, so the span is
            // 500.
            x1 = Math.abs(event.getX(0) - event.getX(1));
            y1 = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e){
            // The fallback keeps the sign of each difference, which has no effect because both are
            // squared.
            x1 = MotionEventUtils.PointerCompat.getPointerX(event,0) - MotionEventUtils.PointerCompat.getPointerX(event,1);
            y1 = MotionEventUtils.PointerCompat.getPointerY(event,0) - MotionEventUtils.PointerCompat.getPointerY(event,1);
        }
        return (float) Math.sqrt(x1 * x1 + y1 * y1);
    }

    /**
     * 计算两指中点坐标
     */
    public static void computeFocus(PointF focusPoint, MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{focusPoint,event},null,changeQuickRedirect,true,23514,new Class[]{PointF.class,MotionEvent.class},Void.TYPE).isSupported) {
            return;
        }
        float x = 0;
        float y = 0;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException e){
            x = MotionEventUtils.PointerCompat.getPointerX(event,0) + MotionEventUtils.PointerCompat.getPointerX(event,1);
            y = MotionEventUtils.PointerCompat.getPointerY(event,0) + MotionEventUtils.PointerCompat.getPointerY(event,1);
        }


        // For pointers at (100,200) and (400,600) the focus becomes (250,400).
        focusPoint.set(x / 2, y / 2);

    }

    /**
     * True from the second finger down until a finger lifts or the gesture is cancelled.
     */
    public boolean isZooming() {
        return zooming;
    }
}
