/*
 * Static reflection helpers that catch every exception, so a missing class or member, a wrong
 * signature and a thrown target all come back as null, the same as a field or method whose real
 * value is null.
 */
package com.baidu.homework.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads static fields and calls methods by name; failures give null.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object getStaticField(String className, String fieldName) {
        try {
            // getDeclaredField sees only fields declared on that class itself, not inherited ones;
            // an instance field fails on the null receiver and also yields null.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, String methodName, Class<?>[] types, Object[] args) {
        try {
            // getMethod finds public methods only, inherited ones included, and types must match
            // exactly; a null target also yields null.
            Method method = target.getClass().getMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }
}
