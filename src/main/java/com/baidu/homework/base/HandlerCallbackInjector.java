/*
 * Puts a caller-supplied callback in front of the main thread's ActivityThread handler, so the new
 * callback sees each message before whatever callback was already installed. injectCallback gets
 * the handler from ActivityThread's "mH" field through getMainHandler and getActivityThread, then
 * swaps the handler's mCallback field for a GuardedCallback that chains the new callback to the
 * old one. The Field for mCallback is looked up once and kept in a static field for all later
 * calls. Each method first asks PatchProxy.proxy, and returns that result instead of running its
 * own body when the result is marked supported.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.homework.common.utils.ReflectFieldUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.config.ConfigFlags;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Installs a callback in front of the existing callback of ActivityThread's "mH" handler.
 */
public class HandlerCallbackInjector {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler.mCallback, found on the first injection and reused afterwards; it stays null if that
     * lookup threw.
     */
    static Field callbackField;

    /**
     * A null callback returns before anything is touched, and getMainHandler throws
     * IllegalStateException when no ActivityThread is found. Calling this twice stacks wrappers,
     * because the second GuardedCallback's previous callback is the first wrapper.
     */
    public static void injectCallback(final Context context, final Handler.Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 13435, new Class[]{Context.class, Handler.Callback.class}, Void.TYPE).isSupported || callback == null) {
            return;
        }
        Handler mainHandler = getMainHandler(context);
        if (callbackField == null) {
            try {
                callbackField = ReflectFieldUtils.findField(Handler.class, "mCallback");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        try {
            // The current callback is read before it is replaced, so messages the new callback
            // declines still reach the callback that was installed before.
            GuardedCallback guardedCallback = new GuardedCallback(callback, (Handler.Callback) callbackField.get(mainHandler));
            callbackField.set(mainHandler, guardedCallback);
            if (ConfigFlags.enableTracking) {
                Log.d("RemoteHHack", "inject H Callback Success!!");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the injected callback handle a message first and falls back to the previous callback.
     * Re-entrant calls are not handled.
     */
    public static class GuardedCallback implements Handler.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True while handleMessage is running. A nested call made in that time returns false at
         * once, so neither callback sees it and the Handler falls back to its own handleMessage.
         */
        private volatile boolean handling;
        private final Handler.Callback delegate;
        /**
         * May be null when the handler had no callback before injection.
         */
        private final Handler.Callback previousCallback;

        public GuardedCallback(Handler.Callback callback, Handler.Callback callback2) {
            this.delegate = callback;
            this.previousCallback = callback2;
            this.handling = false;
        }

        @Override
        public boolean handleMessage(Message message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 13440, new Class[]{Message.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (this.handling) {
                return false;
            }
            this.handling = true;
            // There is no try/finally, so if either callback throws, handling stays true and every
            // later message returns false above.
            boolean handleMessage = this.delegate.handleMessage(message);
            // A true result means the delegate consumed the message, and only a false result is
            // passed on to the previous callback.
            if (!handleMessage) {
                Handler.Callback callback = this.previousCallback;
                if (callback != null) {
                    handleMessage = callback.handleMessage(message);
                } else {
                    handleMessage = false;
                }
            }
            this.handling = false;
            return handleMessage;
        }
    }

    private static Handler getMainHandler(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13436, new Class[]{Context.class}, Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        // A null class makes getActivityThread load android.app.ActivityThread by name.
        Object activityThread = getActivityThread(context, null);
        if (activityThread != null) {
            try {
                // Any reflection failure is rethrown as an IllegalStateException that wraps the
                // cause.
                return (Handler) findField(activityThread, "mH").get(activityThread);
            } catch (Throwable th) {
                throw new IllegalStateException(th);
            }
        } else {
            throw new IllegalStateException("failed to fetch instance of ActivityThread.");
        }
    }

    /**
     * Starts at the object's runtime class and walks up through its superclasses, so a field in a
     * subclass hides a field with the same name higher up. The match is made accessible before it
     * is returned, and NoSuchFieldException is thrown once the chain past Object runs out.
     */
    public static Field findField(Object obj, String str) throws NoSuchFieldException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, str}, null, changeQuickRedirect, true, 13437, new Class[]{Object.class, String.class}, Field.class);
        if (result.isSupported) {
            return (Field) result.result;
        }
        Class<?> cls = obj.getClass();
        while (cls != null) {
            try {
                Field declaredField = cls.getDeclaredField(str);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (NoSuchFieldException unused) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + str + " not found in " + obj.getClass());
    }

    /**
     * Returns null, never an exception, when any reflective step fails, including a missing field
     * or a null mLoadedApk.
     */
    public static Object getActivityThread(Context context, Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, cls}, null, changeQuickRedirect, true, 13439, new Class[]{Context.class, Class.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            Class<?> cls2 = cls;
            if (cls2 == null) {
                cls2 = Class.forName("android.app.ActivityThread");
            }
            Method method = cls2.getMethod("currentActivityThread", new Class[0]);
            method.setAccessible(true);
            Object obj = method.invoke(null, new Object[0]);
            // Fall back to the ActivityThread held by the context's LoadedApk
            if (obj == null && context != null) {
                // getField sees only public fields of the context's class and its supertypes; a
                // NoSuchFieldException here ends in the null return below.
                Field field = context.getClass().getField("mLoadedApk");
                field.setAccessible(true);
                Object obj2 = field.get(context);
                Field declaredField = obj2.getClass().getDeclaredField("mActivityThread");
                declaredField.setAccessible(true);
                obj = declaredField.get(obj2);
            }
            return obj;
        } catch (Throwable unused) {
            return null;
        }
    }
}
