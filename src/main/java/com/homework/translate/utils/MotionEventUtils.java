/*
 * Reads MotionEvent pointer constants and per-pointer coordinates through ReflectUtil instead of
 * direct calls. PointerCompat resolves its three constants once, when the class first loads, and
 * falls back to fixed values if the lookup fails. getPointerX and getPointerY pass through
 * PatchProxy first, then call getX(int) or getY(int) on the event reflectively and return -1 when
 * no value comes back.
 */
package com.homework.translate.utils;

import android.view.MotionEvent;

import com.baidu.homework.common.utils.ReflectUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MotionEventUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class PointerCompat {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static int ACTION_MASK;
        public static int ACTION_POINTER_DOWN;
        public static int ACTION_POINTER_UP;

        static {
            // If any of the three lookups throws, the catch resets all three together, including
            // any already read.
            try {
                ACTION_POINTER_DOWN = ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_DOWN")).intValue();
                ACTION_POINTER_UP = ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_POINTER_UP")).intValue();
                ACTION_MASK = ((Integer) ReflectUtil.getStaticField(MotionEvent.class.getName(), "ACTION_MASK")).intValue();
            } catch (Exception e) {
                e.printStackTrace();
                ACTION_POINTER_DOWN = -1;
                ACTION_POINTER_UP = -1;
                // 255 keeps only the low byte of an action code, while -1 marks the pointer
                // actions as not found.
                ACTION_MASK = 255;
            }
        }

        public static float getPointerX(MotionEvent event, int pointerIndex) {
            Object invoke;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, new Integer(pointerIndex)}, null, changeQuickRedirect, true, 23362, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
            try {
                // Any exception here is logged and leaves invoke null, so the method returns -1
                // instead of throwing.
                invoke = ReflectUtil.invokeMethod(event, "getX", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerIndex)});
            } catch (Exception e) {
                e.printStackTrace();
                invoke = null;
            }
            Float f = (Float) invoke;
            if (f != null) {
                return f.floatValue();
            }
            return -1.0f;
        }

        public static float getPointerY(MotionEvent event, int pointerIndex) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event, new Integer(pointerIndex)}, null, changeQuickRedirect, true, 23363, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
            // There is no try here, so anything ReflectUtil throws reaches the caller, while a
            // null result still gives -1.
            Float f = (Float) ReflectUtil.invokeMethod(event, "getY", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerIndex)});
            if (f != null) {
                return f.floatValue();
            }
            return -1.0f;
        }
    }
}
