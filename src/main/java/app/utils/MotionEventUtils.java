/*
 * Reads a pointer's X or Y coordinate from a MotionEvent through reflection, taking the pointer
 * index as its argument. When the call yields nothing, both getters return -1.0f. Both getters use
 * the same ReflectUtil call shape and differ only in the method name.
 */
package app.utils;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MotionEventUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        try {
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN")).intValue();
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP")).intValue();
            ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_MASK")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static float getPointerX(MotionEvent event, int pointerNum) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, new Integer(pointerNum)}, null, changeQuickRedirect, true, 33170, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        Object obj = null;
        try {
            // Calls getX(int) with the pointer index. Any exception is printed and leaves obj
            // null.
            obj = ReflectUtil.invokeMethod(event, "getX", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerNum)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result, from failure or from the call itself, maps to -1.0f.
        return obj != null ? ((Float) obj).floatValue() : -1.0f;
    }

    public static float getPointerY(MotionEvent event, int pointerNum) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, new Integer(pointerNum)}, null, changeQuickRedirect, true, 33171, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // Mirrors getPointerX using getY(int), but without its own catch.
        Object b = ReflectUtil.invokeMethod(event, "getY", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerNum)});
        return b != null ? ((Float) b).floatValue() : -1.0f;
    }
}
