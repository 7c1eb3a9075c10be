/*
 * Reads MotionEvent's multi-pointer action constants and per-pointer coordinates by reflection, so
 * callers get fallback values instead of a failed lookup. The nested class loads the three
 * constants once, in its static initializer. Each coordinate getter first offers the call to the
 * Robust PatchProxy. It runs the reflective path only when the proxy does not report the call as
 * supported. A null reflective result gives -1.
 */
package com.homework.record.errors.view;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 通过反射一次性处理 pointerX、pointerY、"ACTION_POINTER_DOWN"、"ACTION_POINTER_UP" 的兼容问题
 */
public class MotionEventCompat2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MultiPointerCompat {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int pointerDownAction;
        public static int pointerUpAction;
        public static int actionMask;

        static {
            // All three reads share one try block, so a failure on any of them, including a failed
            // int cast, resets all three to the fallbacks below.
            try {
                pointerDownAction = (int) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN");
                pointerUpAction = (int) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP");
                actionMask = (int) ReflectUtils.getStaticField(MotionEvent.class.getName(), "ACTION_MASK");

            } catch (Exception e) {
                e.printStackTrace();
                // The fallbacks are -1 for both pointer actions and 0xff for the mask.
                pointerDownAction = -1;
                pointerUpAction = -1;
                actionMask = 0xff;
            }
        }

        public static float getPointerX(MotionEvent motionEvent, int index) {
            // If the proxy reports the call as supported, its boxed Float is returned and the
            // reflective path is skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent, new Integer(index)}, null, changeQuickRedirect, true, 21668, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }
            Object value = null;
            try {
                // Calls getX(int) by name. An exception is printed and leaves value null, which
                // makes the method return -1.
                value = ReflectUtils.invokeMethod(motionEvent, "getX", new Class[]{Integer.TYPE}, new Object[]{index});
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (value != null) {
                return ((Float) value).floatValue();
            }
            return -1;
        }

        public static float getPointerY(MotionEvent e, int i) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, new Integer(i)}, null, changeQuickRedirect, true, 21669, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (proxyResult.isSupported) {
                return (Float) proxyResult.result;
            }

            // Calls getY(int) by name without a local catch. A null result falls through to -1.
            Object value = ReflectUtils.invokeMethod(e, "getY", new Class[]{Integer.TYPE}, new Object[]{i});
            if (value != null) {
                return ((Float) value).floatValue();
            }
            return -1;

        }


    }
}
