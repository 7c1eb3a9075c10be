/*
 * Shows text toasts from any thread through the application context. showToast and
 * showToastWithCode read the shared AppContext.application, and showToastOnMainThread moves the
 * work to the main looper when needed. showToastWithContext then builds the toast, adjusts it by
 * API level and shows it. Below API 29, hookToastHandler first replaces the toast's internal
 * handler with a SafeToastHandler that forwards every message. Each method first asks PatchProxy
 * whether a patch handles the call, and it returns at once if one does.
 */
package com.syronix.design.toast;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

public final class ToastUtils {
    /**
     * Toast类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastType {
    }

    /**
     * Read by PatchProxy at the top of every static method here, so a patch installed in this
     * field replaces those method bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Toast Hook handleMessage
     * 替换Toast内部的Handler，吞掉BadTokenException
     */
    public static void hookToastHandler(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 35817, new Class[]{Toast.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reaches the handler in two reflective steps: first the toast's mTN field, then that
        // object's mHandler. Any failure leaves the toast unchanged.
        try {
            Field mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTN = mTNField.get(toast);

            Field mHandlerField = mTN.getClass().getDeclaredField("mHandler");
            mHandlerField.setAccessible(true);
            Handler mHandler = (Handler) mHandlerField.get(mTN);

            // The delegate is set before the wrapper is stored, so no message can reach a
            // SafeToastHandler that has a null delegate.
            SafeToastHandler ttmp = new SafeToastHandler();
            ttmp.delegate = mHandler;
            mHandlerField.set(mTN, ttmp);
        } catch (Exception e) {
        }
    }

    public static void showToast(@Nullable CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 35812, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses type 0 and the shared application object.
        showToastOnMainThread(AppContext.application, 0, text);
    }

    public static void showToastWithCode(@ToastType int whichToast, @Nullable String text) {
        if (PatchProxy.proxy(new Object[]{new Integer(whichToast), text}, null, changeQuickRedirect, true, 35813, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        showToastOnMainThread(AppContext.application, whichToast, text);
    }

    public static void showToastOnMainThread(Application application, @ToastType int whichToast, final CharSequence text) {
        if (PatchProxy.proxy(new Object[]{application, new Integer(whichToast), null, text, new Integer(2000), new Integer(17), new Integer(1), new Integer(1)}, null, changeQuickRedirect, true, 35816, new Class[]{Context.class, Integer.TYPE, View.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null text is logged and dropped here, so it is never posted or passed to
        // Toast.makeText.
        if (text == null) {
            Log.e("ToastUtils", "IllegalArgumentException :text == null");
            return;
        }
        // When called off the main thread, the call is posted to the application's main looper.
        // The toast is then built and shown on the main thread, never on the caller's thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(application.getMainLooper()).post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35814, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToastWithContext(application, whichToast, text);
                }
            });
        } else {
            showToastWithContext(application, whichToast, text);
        }
    }

    /**
     * 使用ApplicationContext创建Toast
     */
    public static void showToastWithContext(Context context, @ToastType int whichToast, CharSequence text) {
        final Toast toast;
        if (PatchProxy.proxy(new Object[]{context, new Integer(whichToast), null, text, new Integer(2000), new Integer(17), new Integer(1), new Integer(1)}, null, changeQuickRedirect, true, 35811, new Class[]{Context.class, Integer.TYPE, View.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Building from the application context keeps the toast from holding an Activity. If
            // creation fails, the method returns without showing anything or logging.
            toast = Toast.makeText(context.getApplicationContext(), text, 2000);
        } catch (Exception | IncompatibleClassChangeError e) {
            return;
        }
        // Offsets 1, 1 nudge it one pixel. Gravity is only set below API
        // 30.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER, 1, 1);
        }
        try {
            if (toast.getView() != null) {
                toast.getView().setSystemUiVisibility(1024);
            }
            // The handler hook is applied only below API 29, right before show().
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                hookToastHandler(toast);
            }
            toast.show();
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Wraps the toast's original handler and forwards each message to it.
     */
    public static final class SafeToastHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Handler delegate;

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35819, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // Only WindowManager.BadTokenException is swallowed, and other exceptions from the
                // delegate still propagate. The delegate must be set before the first message
                // arrives.
                this.delegate.handleMessage(message);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }
}
