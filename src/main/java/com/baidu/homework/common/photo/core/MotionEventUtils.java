/*
 * Reads the x and y of one pointer in a MotionEvent by calling getX(int) and getY(int) through
 * reflection instead of directly, and returns -1 when the call gives no value. A static block
 * reads three pointer-action constants the same way when the class loads, then drops them. Both
 * getters first ask the patch proxy and return its value when the proxy handles the call.
 */
package com.baidu.homework.common.photo.core;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MotionEventUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Looks the action constants up reflectively; the values are not kept
        try {
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN")).intValue();
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP")).intValue();
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_MASK")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is the pointer index passed to getX(int). An exception from the reflective call is printed
     * and leaves obj null, which turns into the -1 result.
     */
    public static float getMotionEventX(MotionEvent motionEvent, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent, new Integer(i)}, null, changeQuickRedirect, true, 19078, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        Object obj = null;
        try {
            obj = ReflectUtil.invokeMethod(motionEvent, "getX", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(i)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (obj != null) {
            return ((Float) obj).floatValue();
        }
        return -1.0f;
    }

    /**
     * Works like getMotionEventX but calls getY(int) and has no catch of its own, so anything the
     * reflective call throws reaches the caller.
     */
    public static float getMotionEventY(MotionEvent motionEvent, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent, new Integer(i)}, null, changeQuickRedirect, true, 19079, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        Float f = (Float) ReflectUtil.invokeMethod(motionEvent, "getY", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(i)});
        if (f != null) {
            return f.floatValue();
        }
        return -1.0f;
    }
}
