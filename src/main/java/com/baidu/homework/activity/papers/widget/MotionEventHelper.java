/*
 * Two static helpers wrap MotionEvent.getX and getY for one pointer index, so a bad index or any
 * other exception is printed as a stack trace instead of reaching the touch code that called them.
 */
package com.baidu.homework.activity.papers.widget;

import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取MotionEvent的坐标，抛异常时返回0
 */
public class MotionEventHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static float getEventX(MotionEvent event,int pointerIndex){
        try {
            return event.getX(pointerIndex);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    @Deprecated
    public static float getEventY(MotionEvent event, int pointerIndex){
        try {
            return event.getY(pointerIndex);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

}
