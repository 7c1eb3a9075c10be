/*
 * Wraps the Handler.Callback of the main thread's ActivityThread handler so that a
 * CrashMessageFilter sees its messages before the existing callback. installHandlerHook finds the
 * current ActivityThread by reflection, falling back to the context's mLoadedApk field. It reads
 * the mH handler through findMHandlerField, then swaps the handler's private mCallback for a
 * HandlerCallbackWrapper that keeps the previous callback. Failing to find the ActivityThread or
 * mH throws IllegalStateException, while failing to reach mCallback leaves the handler untouched.
 * A second call wraps the first wrapper again.
 */
package com.baidu.homework.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.homework.common.utils.ReflectFieldUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MainHandlerHook {
    /**
     * Handler.mCallback field, looked up on the first install and reused by later ones.
     */
    public static Field mHandlerField;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void installHandlerHook(final Application context, final CrashMessageFilter filter) {

        if (PatchProxy.proxy(new Object[]{context, filter}, null, changeQuickRedirect, true, 15910, new Class[]{Context.class, Handler.Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        final Handler mainHandler;
        // A patch may supply the main handler directly; otherwise it is read from the
        // ActivityThread's mH field.
        PatchProxyResult handlerResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15911, new Class[]{Context.class}, Handler.class);
        if (handlerResult.isSupported) {
            mainHandler = (Handler) handlerResult.result;
        } else {
            Object activityThread = null;
            PatchProxyResult threadResult = PatchProxy.proxy(new Object[]{context, null}, null, changeQuickRedirect, true, 15914, new Class[]{Context.class, Class.class}, Object.class);
            if (threadResult.isSupported) {
                activityThread = threadResult.result;
            } else {
                try {
                    final Method m = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread");
                    m.setAccessible(true);
                    Object currentActivityThread = m.invoke(null);
                    // A null result with a context triggers the LoadedApk fallback; with no
                    // context, activityThread stays null and the exception below is thrown.
                    if (currentActivityThread == null && context != null) {
                        // fall back to the LoadedApk's reference to the ActivityThread
                        final Field mLoadedApk = context.getClass().getField("mLoadedApk");
                        mLoadedApk.setAccessible(true);
                        final Object loadedApk = mLoadedApk.get(context);
                        final Field mActivityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
                        mActivityThreadField.setAccessible(true);
                        activityThread = mActivityThreadField.get(loadedApk);
                    } else {
                        activityThread = currentActivityThread;
                    }
                } catch (Throwable e) {
                }
            }
            // Every reflection failure above is swallowed and ends here as null, so this exception
            // is the only sign that the lookup failed.
            if (activityThread == null) {
                throw new IllegalStateException("failed to fetch instance of ActivityThread.");
            }
            try {
                final Field field = findMHandlerField(activityThread);
                mainHandler = (Handler) field.get(activityThread);
            } catch (Throwable t) {
                throw new IllegalStateException(t);
            }
        }

        if (mHandlerField == null) {
            try {
                mHandlerField = ReflectFieldUtils.findField(Handler.class, "mCallback");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // If mCallback could not be found, the hook is skipped and the main handler keeps its
        // current callback.
        if (mHandlerField == null) {
            return;
        }
        try {
            // The existing callback, which may be null, is kept so the wrapper can delegate to it.
            Handler.Callback oldCallback = (Handler.Callback) mHandlerField.get(mainHandler);
            HandlerCallbackWrapper callback = new HandlerCallbackWrapper(filter, oldCallback);
            mHandlerField.set(mainHandler, callback);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replacement callback: the filter gets each message first, and the original callback sees
     * only the messages the filter did not consume.
     */
    public static final class HandlerCallbackWrapper implements Handler.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final CrashMessageFilter interceptor;
        public final Handler.Callback originalCallback;
        /**
         * Set while a message is being processed; a nested call arriving meanwhile returns false
         * at once, so Handler falls through to its own handleMessage.
         */
        public volatile boolean handling;

        public HandlerCallbackWrapper(CrashMessageFilter filter, Handler.Callback callback) {
            this.interceptor = filter;
            this.originalCallback = callback;
            this.handling = false;
        }

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15915, new Class[]{Message.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            // ignore re-entrant dispatch
            if (handling) {
                return false;
            }
            handling = true;
            boolean result;
            if (interceptor.handleMessage(msg)) {
                result = true;
            } else {
                // A null original callback counts as not handled, so Handler goes on to its own
                // handleMessage.
                result = originalCallback != null && originalCallback.handleMessage(msg);
            }
            handling = false;
            return result;
        }
    }

    /**
     * Searches the runtime class of activityThread and then each superclass for a declared field
     * named mH and makes it accessible; throws NoSuchFieldException naming the runtime class when
     * no class in the chain declares it.
     */
    public static Field findMHandlerField(Object activityThread) throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activityThread, "mH"}, null, changeQuickRedirect, true, 15912, new Class[]{Object.class, String.class}, Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }

        Field f = null;
        Class<?> cls = activityThread.getClass();
        while (cls != null) {
            try {
                f = cls.getDeclaredField("mH");
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                return f;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field mH not found in " + activityThread.getClass());

    }
}
