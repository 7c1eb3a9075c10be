/*
 * Looks up a field by name on a class or any of its superclasses, including private fields, and
 * returns it already made accessible.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * 用于反射获取字段，会沿父类向上查找
 * */
public final class ReflectFieldUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, name}, null, changeQuickRedirect, true, 21269, new Class[]{Class.class, String.class}, Field.class);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        Class<?> cls = clazz;
        // Each pass checks only the fields declared on cls, then moves to its superclass. Object's
        // superclass is null, which ends the search.
        while (true) {
            if (cls == null) {
                break;
            }
            try {
                Field declaredField = cls.getDeclaredField(name);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (NoSuchFieldException unused) {
                cls = cls.getSuperclass();
            }
        }
        // The message names the class the search started from, not the last class checked.
        throw new NoSuchFieldException("Field " + name + " not found in " + clazz);
    }
}
