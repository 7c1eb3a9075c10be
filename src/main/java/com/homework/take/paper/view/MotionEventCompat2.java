/*
 * Reads MotionEvent multi-touch constants and per-pointer coordinates through ReflectUtils instead
 * of direct calls. The gesture detectors call getX and getY here only after a direct MotionEvent
 * read has thrown, and they feed the results straight into their distance and midpoint math.
 */
package com.homework.take.paper.view;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtils;

public class MotionEventCompat2 {

    public static class MultiTouchCompat {
        public static int actionPointerDown;
        public static int actionPointerUp;
        public static int actionMask;

        static {
            // If any of the three lookups throws, all three are set to fixed values: -1 for the
            // two pointer actions and 0xff for the mask.
            try {
                actionPointerDown = (int) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN");
                actionPointerUp = (int) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP");
                actionMask = (int) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_MASK");
            } catch (Exception e) {
                e.printStackTrace();
                actionPointerDown = -1;
                actionPointerUp = -1;
                actionMask = 0x000000ff;
            }
        }

        /**
         * Reads the pointer's X coordinate via reflection; returns -1 when it cannot be read.
         */
        public static float getX(MotionEvent motionEvent, int pointerIndex) {
            Object x = null;
            try {
                // The pointer index is passed as an int argument to the getX(int) overload; any
                // exception is printed and leaves x null.
                x = ReflectUtils.invokeMethod(motionEvent, "getX", new Class[]{Integer.TYPE}, new Object[]{pointerIndex});
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != x) {
                // The Object result is cast to Float and unboxed.
                return (float) x;
            } else {
                return -1;
            }
        }

        /**
         * Reads the pointer's Y coordinate via reflection; returns -1 when it cannot be read.
         */
        public static float getY(MotionEvent motionEvent, int pointerIndex) {
            // Unlike getX, no exception is caught here, so a throw from invokeMethod reaches the
            // caller.
            Object y = ReflectUtils.invokeMethod(motionEvent, "getY", new Class[]{Integer.TYPE}, new Object[]{pointerIndex});
            if (null != y) {
                return (float) y;
            } else {
                return -1;
            }
        }
    }
}
