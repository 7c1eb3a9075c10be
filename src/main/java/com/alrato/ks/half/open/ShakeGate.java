/*
 * Removes shake and rotate listener entries tied to one ad view from the object returned by
 * b_2.ft(), and keeps removing any that are added later. doAttach first resolves a
 * ReflectionSchema of list fields, entry fields and remove methods on that object's class, and
 * removes matching entries already in its two CopyOnWriteArrayList fields. It then finds the first
 * a_2 view under the root and swaps that view's a_2.a_3 callback for a dynamic proxy. On each
 * one-argument call named b, the proxy records both list sizes, runs the wrapped callback, and
 * removes matching entries appended after those sizes. An entry matches when a view it holds,
 * directly or through a WeakReference, is the ad view, an ancestor of it or a descendant of it.
 */
package com.alrato.ks.half.open;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.homework.fastad.common.AdSlot;
import com.homework.alrato.util.AlraToLog;
import com.kwad.components.ad.nativead.b_2;
import com.kwad.components.core.widget.a_2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state of its own; each attachment keeps its state inside the proxy it creates.
 */
public class ShakeGate {
    private static final String TAG = "KsShakeGate";

    /**
     * A null view returns without logging. The boolean from doAttach is ignored, so callers cannot
     * tell whether a proxy was attached. adSlot must be non-null because the log message reads it.
     */
    public static void disable(View adView, @NotNull AdSlot adSlot) {
        if (adView == null) {
            return;
        }
        doAttach(adView);
        AlraToLog.logDebugLazy(() -> "KS 降级摇一摇" + adSlot.getAdPos().adId + " :" + adSlot.getAdCodePos().codePosId);
    }

    /**
     * Returns false only when rootView is not a ViewGroup; every other path returns true,
     * including failures. Existing entries are removed before the widget search, so they are
     * cleared even when no a_2 view is found.
     */
    private static boolean doAttach(View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return false;
        }

        ReflectionSchema schema;
        Object repository;
        try {
            // getMethod finds only a public no-argument method, and invoke(null) needs it to be
            // static. A null result fails at getClass and is handled by the catch below.
            Method method = b_2.class.getMethod("ft");
            repository = method.invoke(null);
            schema = ReflectionSchema.resolve(repository.getClass());
            // Remove only interaction callbacks bound to the current KS ad view.
            removeExistingEntries(repository, rootView, schema);
        } catch (Throwable th) {
            AlraToLog.logWarnLazy(() -> "remove registered callbacks failed: " + th);
            // Stops before the proxy step because the proxy needs both the repository and the
            // schema.
            return true;
        }

        try {
            // Reads a static field of the widget class; the value is unused.
            int widgetStaticValue = a_2.b0;
            // Depth-first search in child order; the first match wins and rootView itself is not
            // tested.
            View widget = findDescendant((ViewGroup) rootView, a_2.class);
            if (widget == null) {
                AlraToLog.logInfoLazy(
                        () -> "widget.a not found; existing callbacks already removed for view=" + rootView);
                return true;
            }

            // An exact type match is used first. The names avj and then avq are tried only when no
            // declared field has the type a_2.a_3.
            Field callbackField = findFieldByType(
                    a_2.class,
                    a_2.a_3.class,
                    "avj",
                    "avq"
            );
            Object baseCallback = callbackField.get(widget);
            if (baseCallback == null) {
                AlraToLog.logWarnLazy(() -> "widget.a callback is null on " + widget);
                return true;
            }
            // Any Proxy instance is left as it is. This keeps a second disable call on the same
            // widget from wrapping the wrapper and running the cleanup twice.
            if (Proxy.isProxyClass(baseCallback.getClass())) {
                return true;
            }

            // The proxy implements only a_2.a_3 and captures repository, schema, rootView and
            // baseCallback, so each widget has its own cleanup context.
            Object proxy = Proxy.newProxyInstance(
                    a_2.a_3.class.getClassLoader(),
                    new Class[]{a_2.a_3.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object aProxy, Method method, Object[] args) throws Throwable {
                            // Every other call is forwarded unchanged, including equals, hashCode
                            // and toString and any b call with null or extra arguments.
                            if (!"b".equals(method.getName()) || args == null || args.length != 1) {
                                return invokeUnwrapped(method, baseCallback, args);
                            }

                            // Entries registered while the original callback runs are removed again afterwards.
                            int shakeSize = sizeOf(repository, schema.shakeListField);
                            int rotateSize = sizeOf(repository, schema.rotateListField);
                            // If the wrapped callback throws, the exception propagates and the
                            // cleanup below does not run for that call.
                            Object result = invokeUnwrapped(method, baseCallback, args);
                            // Example: the shake list held 3 entries and the callback appended 2,
                            // so only indexes 3 and 4 are checked and removed if they match.
                            removeNewEntries(repository, rootView, shakeSize, rotateSize, schema);
                            return result;
                        }
                    }
            );
            // The field was made accessible during lookup, which is what lets this set succeed on
            // a non-public field.
            callbackField.set(widget, proxy);
            AlraToLog.logInfoLazy(
                    () -> "attached callback proxy to widget.a for view=" + rootView
                            + ", callbackField=" + callbackField.getName()
                            + ", shakeListField=" + schema.shakeListField.getName()
                            + ", rotateListField=" + schema.rotateListField.getName()
            );
            return true;
        } catch (Throwable th) {
            AlraToLog.logWarnLazy(() -> "attach widget callback proxy failed: " + th);
            return true;
        }
    }

    /**
     * Rethrows the target's own exception, so a caller of the proxy sees the same exception as a
     * caller of the original. The wrapper is thrown only when it has no cause.
     */
    private static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    /**
     * Each child is tested before the search descends into it. Returns null when the subtree has
     * no instance of targetType.
     */
    private static View findDescendant(ViewGroup parent, Class<?> targetType) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (targetType.isInstance(child)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View result = findDescendant((ViewGroup) child, targetType);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Names are tried in order, and the first declared field found is returned whatever its type.
     * Only fields declared on targetClass itself are searched, not those of superclasses.
     */
    private static Field findFieldByName(Class<?> targetClass, String... names) throws NoSuchFieldException {
        for (String name : names) {
            try {
                Field field = targetClass.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException("No compatible field in " + targetClass.getName());
    }

    /**
     * Field types must be equal, so subtypes are not matched. getDeclaredFields has no guaranteed
     * order, so with two fields of the same type either may be returned.
     */
    private static Field findFieldByType(Class<?> targetClass, Class<?> fieldType, String... fallbackNames)
            throws NoSuchFieldException {
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            if (fieldType.equals(field.getType())) {
                field.setAccessible(true);
                return field;
            }
        }
        return findFieldByName(targetClass, fallbackNames);
    }

    /**
     * Searches instance fields from the target's class up through its superclasses, stopping
     * before Object. Only direct View values and WeakReferences to Views are checked, one level
     * deep. Fields that cannot be read are skipped.
     */
    private static boolean referencesAdView(Object target, View adView) {
        if (target == null || adView == null) {
            return false;
        }

        // When the target is itself a View, only that relation is tested and its fields are not
        // searched.
        if (target instanceof View) {
            return isRelatedView(adView, (View) target);
        }

        Class<?> current = target.getClass();
        while (current != null && current != Object.class) {
            Field[] fields = current.getDeclaredFields();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(target);
                    if (value instanceof View && isRelatedView(adView, (View) value)) {
                        return true;
                    }
                    if (value instanceof WeakReference) {
                        Object referenced = ((WeakReference<?>) value).get();
                        if (referenced instanceof View && isRelatedView(adView, (View) referenced)) {
                            return true;
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            current = current.getSuperclass();
        }
        return false;
    }

    private static boolean isRelatedView(View adView, View view) {
        if (adView == null || view == null) {
            return false;
        }
        // The relation holds in both directions. For example, a callback holding the window's root
        // view matches because that root is an ancestor of adView, and so does one holding a child
        // inside adView.
        return adView == view || isAncestorOf(adView, view) || isAncestorOf(view, adView);
    }

    /**
     * The view itself is not its own ancestor here. The parent chain is compared by identity until
     * getParent returns null, so non-View parents do not stop the walk.
     */
    private static boolean isAncestorOf(View ancestor, View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * A null or non-Collection value counts as 0, so the later scan then checks the list from
     * index 0.
     */
    private static int sizeOf(Object container, Field field) throws IllegalAccessException {
        Object value = field.get(container);
        return value instanceof Collection ? ((Collection<?>) value).size() : 0;
    }

    /**
     * Matches are collected first and removed afterwards, so the remove calls never run during a
     * scan. Shake entries match on their referenced view or on their callback, while rotate
     * entries match only on their callback. Any exception ends the whole method, so a failure on
     * the shake side also skips the rotate side.
     */
    private static void removeExistingEntries(Object repository, View adView, ReflectionSchema schema) {
        try {
            List<Object> matchedShakeCallbacks = new ArrayList<>();
            // If the field holds a list of another type, the cast throws and the catch below
            // handles it.
            CopyOnWriteArrayList<?> shakeList = (CopyOnWriteArrayList<?>) schema.shakeListField.get(repository);
            if (shakeList != null) {
                for (Object item : shakeList) {
                    Object callback = schema.shakeCallbackField.get(item);
                    Object viewRef = schema.shakeViewReferenceField.get(item);
                    Object viewValue = viewRef instanceof WeakReference ? ((WeakReference<?>) viewRef).get() : null;
                    View callbackView = viewValue instanceof View ? (View) viewValue : null;
                    if ((isRelatedView(adView, callbackView) || referencesAdView(callback, adView)) && callback != null) {
                        matchedShakeCallbacks.add(callback);
                    }
                }
            }
            for (Object callback : matchedShakeCallbacks) {
                // Removal is done by callback, not by entry. A callback that matched in two
                // entries is passed to the remove method twice.
                schema.removeShakeMethod.invoke(repository, callback);
                AlraToLog.logInfoLazy(() -> "removed existing shake callback for view=" + adView);
            }

            List<Object> matchedRotateCallbacks = new ArrayList<>();
            CopyOnWriteArrayList<?> rotateList = (CopyOnWriteArrayList<?>) schema.rotateListField.get(repository);
            if (rotateList != null) {
                for (Object item : rotateList) {
                    Object callback = schema.rotateCallbackField.get(item);
                    if (callback != null && referencesAdView(callback, adView)) {
                        matchedRotateCallbacks.add(callback);
                    }
                }
            }
            for (Object callback : matchedRotateCallbacks) {
                schema.removeRotateMethod.invoke(repository, callback);
                AlraToLog.logInfoLazy(() -> "removed existing rotate callback for view=" + adView);
            }
            AlraToLog.logInfoLazy(() -> "existing KS interaction callbacks removed for view=" + adView
                    + ", shakeCount=" + matchedShakeCallbacks.size() + ", rotateCount=" + matchedRotateCallbacks.size());
        } catch (Throwable th) {
            AlraToLog.logWarnLazy(() -> "removeExistingEntries failed: " + th);
        }
    }

    /**
     * Same matching rules as removeExistingEntries, but only entries at or after the recorded
     * start indexes are examined. If a list is now no longer than its start index, nothing in it
     * is checked.
     */
    private static void removeNewEntries(
            Object repository,
            View adView,
            int startShakeIndex,
            int startRotateIndex,
            ReflectionSchema schema
    ) {
        try {
            CopyOnWriteArrayList<?> shakeList = (CopyOnWriteArrayList<?>) schema.shakeListField.get(repository);
            List<Object> callbacksToRemove = new ArrayList<>();
            if (shakeList != null) {
                // size() is read again on every pass, so entries appended while this method runs
                // are included.
                for (int i = startShakeIndex; i < shakeList.size(); i++) {
                    Object entry = shakeList.get(i);
                    Object callback = schema.shakeCallbackField.get(entry);
                    Object viewRef = schema.shakeViewReferenceField.get(entry);
                    Object viewValue = viewRef instanceof WeakReference ? ((WeakReference<?>) viewRef).get() : null;
                    View callbackView = viewValue instanceof View ? (View) viewValue : null;
                    if (callback != null && (isRelatedView(adView, callbackView) || referencesAdView(callback, adView))) {
                        callbacksToRemove.add(callback);
                    }
                }
            }
            for (Object callback : callbacksToRemove) {
                schema.removeShakeMethod.invoke(repository, callback);
                AlraToLog.logInfoLazy(() -> "removed shake callback for view=" + adView);
            }

            CopyOnWriteArrayList<?> rotateList = (CopyOnWriteArrayList<?>) schema.rotateListField.get(repository);
            // Cleared so the shake callbacks already removed are not passed to the rotate remove
            // method.
            callbacksToRemove.clear();
            if (rotateList != null) {
                for (int i = startRotateIndex; i < rotateList.size(); i++) {
                    Object entry = rotateList.get(i);
                    Object callback = schema.rotateCallbackField.get(entry);
                    if (callback != null && referencesAdView(callback, adView)) {
                        callbacksToRemove.add(callback);
                    }
                }
            }
            for (Object callback : callbacksToRemove) {
                schema.removeRotateMethod.invoke(repository, callback);
                AlraToLog.logInfoLazy(() -> "removed rotate callback for view=" + adView);
            }
        } catch (Throwable th) {
            AlraToLog.logWarnLazy(() -> "removeNewEntries failed: " + th);
        }
    }

    /**
     * Reflective handles for the repository's class. They are resolved once per doAttach and
     * shared by the initial cleanup and by every later proxy call.
     */
    public static final class ReflectionSchema {
        private final Field shakeListField;
        private final Field rotateListField;
        private final Field shakeCallbackField;
        private final Field shakeViewReferenceField;
        private final Field rotateCallbackField;
        private final Method removeShakeMethod;
        private final Method removeRotateMethod;

        private ReflectionSchema(
                Field shakeListField,
                Field rotateListField,
                Field shakeCallbackField,
                Field shakeViewReferenceField,
                Field rotateCallbackField,
                Method removeShakeMethod,
                Method removeRotateMethod
        ) {
            this.shakeListField = shakeListField;
            this.rotateListField = rotateListField;
            this.shakeCallbackField = shakeCallbackField;
            this.shakeViewReferenceField = shakeViewReferenceField;
            this.rotateCallbackField = rotateCallbackField;
            this.removeShakeMethod = removeShakeMethod;
            this.removeRotateMethod = removeRotateMethod;
        }

        /**
         * Every field lookup matches by type first and falls back to the listed names. getMethod
         * finds only public methods named a, inherited ones included. Any failed lookup throws,
         * and doAttach's first catch handles it.
         */
        private static ReflectionSchema resolve(Class<?> type) throws Exception {
            Field shakeListField = findListField(type, b_2.d.class, "pf", "pi");
            Field rotateListField = findListField(type, b_2.b_3.class, "pg", "pj");
            Field shakeCallbackField = findFieldByType(
                    b_2.d.class,
                    b_2.e.class,
                    "pm",
                    "pp"
            );
            Field shakeViewReferenceField = findFieldByType(
                    b_2.d.class,
                    WeakReference.class,
                    "pn",
                    "pq"
            );
            Field rotateCallbackField = findFieldByType(
                    b_2.b_3.class,
                    b_2.c_2.class,
                    "pl",
                    "po"
            );
            Method removeShakeMethod = type.getMethod("a", b_2.e.class);
            Method removeRotateMethod = type.getMethod("a", b_2.c_2.class);
            return new ReflectionSchema(
                    shakeListField,
                    rotateListField,
                    shakeCallbackField,
                    shakeViewReferenceField,
                    rotateCallbackField,
                    removeShakeMethod,
                    removeRotateMethod
            );
        }

        /**
         * A field matches only when its declared type is CopyOnWriteArrayList or a subtype and it
         * has exactly one type argument identical to entryType. Raw, wildcard or other
         * declarations fall through to the names, and a field found by name is not type-checked.
         */
        private static Field findListField(Class<?> targetClass, Class<?> entryType, String... fallbackNames)
                throws NoSuchFieldException {
            for (Field field : targetClass.getDeclaredFields()) {
                if (!CopyOnWriteArrayList.class.isAssignableFrom(field.getType())) {
                    continue;
                }

                Type genericType = field.getGenericType();
                if (!(genericType instanceof ParameterizedType)) {
                    continue;
                }

                Type[] arguments = ((ParameterizedType) genericType).getActualTypeArguments();
                if (arguments.length == 1 && arguments[0] == entryType) {
                    field.setAccessible(true);
                    return field;
                }
            }
            return findFieldByName(targetClass, fallbackNames);
        }
    }
}
