/*
 * Reads a pointer's X or Y coordinate from a MotionEvent by calling getX(int) or getY(int) through
 * reflection, and returns -1.0f when the call yields nothing. When the class loads, the static
 * block looks up three MotionEvent constants the same way and discards them. A failed lookup,
 * including a null value, only prints a stack trace.
 */
package com.homework.take.paper.view;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MotionEventHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        try {
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN")).getClass();
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP")).getClass();
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_MASK")).getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from the reflective call is printed and treated like a null result, so this
     * method returns -1.0f instead of throwing. Index 1 on a two-finger event reads the second
     * pointer.
     */
    public static float getPointerX(MotionEvent event, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, new Integer(index)}, null, changeQuickRedirect, true, 32267, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        Object result;
        try {
            result = ReflectUtil.invokeMethod(event, "getX", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(index)});
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        if (result != null) {
            return ((Float) result).floatValue();
        }
        return -1.0f;
    }

    public static float getPointerY(MotionEvent event, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, new Integer(index)}, null, changeQuickRedirect, true, 32268, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        // Unlike getPointerX there is no catch here, so anything the reflective call throws
        // reaches the caller. Only a null result becomes -1.0f.
        Float f = (Float) ReflectUtil.invokeMethod(event, "getY", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(index)});
        return f != null ? f.floatValue() : -1.0f;
    }
}
