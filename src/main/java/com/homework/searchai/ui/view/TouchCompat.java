/*
 * Reads MotionEvent constants and per-pointer coordinates through ReflectUtils instead of direct
 * calls. PointerCompat resolves ACTION_POINTER_DOWN, ACTION_POINTER_UP and ACTION_MASK once, at
 * class initialization. Its getX and getY invoke the event's getX(int) and getY(int) by reflection
 * and return -1.0f when no value comes back. Each method first asks PatchProxy whether a redirect
 * handles the call; if so, it returns that result instead of running its own body.
 */
package com.homework.searchai.ui.view;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TouchCompat {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Reflection-based access to MotionEvent pointer constants and accessors
    public static class PointerCompat {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int actionMask;
        public static int actionPointerDown;
        public static int actionPointerUp;

        static {
            // The three reads share one try, so a failure on any of them replaces all three with
            // the fallback values below, including any that were already read.
            try {
                actionPointerDown = (Integer) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN");
                actionPointerUp = (Integer) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP");
                actionMask = (Integer) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_MASK");
            } catch (Exception e) {
                e.printStackTrace();
                actionPointerDown = -1;
                actionPointerUp = -1;
                actionMask = 255;
            }
        }

        public static float getX(MotionEvent event, int pointerIndex) {
            Object invoke;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, new Integer(pointerIndex)}, null, changeQuickRedirect, true, 21938, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (!proxy.isSupported) {
                try {
                    invoke = ReflectUtils.invokeMethod(event, "getX", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerIndex)});
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception from the reflective call is printed and treated as no value,
                    // which yields the -1.0f sentinel; a real coordinate of -1 cannot be told
                    // apart from it.
                    invoke = null;
                }
                if (invoke != null) {
                    return ((Float) invoke).floatValue();
                }
                return -1.0f;
            }
            return ((Float) proxy.result).floatValue();
        }

        public static float getY(MotionEvent event, int pointerIndex) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, new Integer(pointerIndex)}, null, changeQuickRedirect, true, 21939, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (!proxy.isSupported) {
                // Unlike getX, nothing here catches an exception from the reflective call, so it
                // reaches the caller.
                Float y = (Float) ReflectUtils.invokeMethod(event, "getY", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerIndex)});
                if (y != null) {
                    return y.floatValue();
                }
                return -1.0f;
            }
            return ((Float) proxy.result).floatValue();
        }
    }
}
