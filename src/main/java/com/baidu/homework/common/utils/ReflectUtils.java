/*
 * Reflection helpers that read fields and call methods by name, including static methods of
 * android.webkit.WebViewFactory. Each patched method first offers the call to PatchProxy and
 * returns its result when supported. Otherwise the reflective work runs, and caught failures print
 * a stack trace and return null, so null can mean failure or a real null result. getStaticField
 * delegates to ReflectUtil.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** ReflectUtil.getStaticField under the name some callers use. */
    public static Object getStaticField(String className, String fieldName) {
        return ReflectUtil.getStaticField(className, fieldName);
    }

    public static Object getFieldValue(Class cls, Object obj, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, obj, str}, null, changeQuickRedirect, true, 21214, new Class[]{Class.class, Object.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            // getDeclaredField sees only fields declared on cls itself, not inherited ones. Access
            // is forced, and a null obj reads a static field. Any exception, including a missing
            // field, yields null.
            Field declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
            return declaredField.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeMethod(Class cls, Object obj, String str, Object... objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, obj, str, objArr}, null, changeQuickRedirect, true, 21218, new Class[]{Class.class, Object.class, String.class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            // Parameter types come from each argument's runtime class, so an Integer argument
            // matches only an Integer parameter, not int. A null argument throws
            // NullPointerException out of this method.
            Class[] clsArr = new Class[objArr.length];
            for (int i = 0; i < objArr.length; i++) {
                clsArr[i] = objArr[i].getClass();
            }
            // Only methods declared on cls itself are found, not inherited ones.
            Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            // obj may be null for a static method. An exception thrown by the target arrives
            // wrapped in InvocationTargetException and yields null.
            return declaredMethod.invoke(obj, objArr);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
            return null;
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Calls the named public method of obj's class with the given parameter types, so primitive
     * parameters can be named. Failures print a trace and return null.
     */
    public static Object invokeMethod(Object obj, String name, Class[] parameterTypes, Object[] args) {
        try {
            return obj.getClass().getMethod(name, parameterTypes).invoke(obj, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invokeWebViewFactoryMethod(String str, Object... objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{"android.webkit.WebViewFactory", null, str, objArr}, null, changeQuickRedirect, true, 21217, new Class[]{String.class, Object.class, String.class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            // Calls a static WebViewFactory method by name with a null receiver. The result is
            // null if the class is absent or the call fails.
            return invokeMethod(Class.forName("android.webkit.WebViewFactory"), null, str, objArr);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
