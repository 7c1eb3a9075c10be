/*
 * Reads a pointer's X or Y by calling MotionEvent's getX(int) or getY(int) through reflection, and
 * returns -1 when no value comes back. ZoomGestureDetector uses these reads as a fallback when its
 * direct indexed calls throw IllegalArgumentException.
 */
package com.homework.record.errors.view;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MotionEventPointerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Pointer action constants are looked up reflectively; failures are only logged.
        try {
            Integer pointerDown = (Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN");
            Integer pointerUp = (Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP");
            Integer actionMask = (Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_MASK");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Exceptions from the reflective call are printed and end in the -1 result, so -1 is returned
     * both on failure and when the call yields null; a caller cannot tell either case from a real
     * coordinate of -1.
     */
    public static float getPointerX(MotionEvent event, int pointerIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, new Integer(pointerIndex)}, null, changeQuickRedirect, true, 31539, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        Object value = null;

        try {
            value = ReflectUtil.invokeMethod(event, "getX", new Class[]{Integer.TYPE}, new Object[]{new Integer(pointerIndex)});
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (value != null) {
            return ((Float) value).floatValue();
        }
        return -1.0F;
    }

    /**
     * Same reflective lookup for getY(int); -1 is returned when the call yields null.
     */
    public static float getPointerY(MotionEvent event, int pointerIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event, new Integer(pointerIndex)}, null, changeQuickRedirect, true, 31540, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // The result is cast straight to Float, matching getY's float return type, and the pointer
        // index is passed boxed as an Integer.
        Float value = (Float) ReflectUtil.invokeMethod(event, "getY", new Class[]{Integer.TYPE}, new Object[]{new Integer(pointerIndex)});
        if (value != null) {
            return value.floatValue();
        }
        return -1.0F;
    }
}
