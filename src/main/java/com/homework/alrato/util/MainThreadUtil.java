/*
 * Static helpers that run a task on the Android main thread, check whether an activity is gone,
 * and parse a long with a fallback.
 */
package com.homework.alrato.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

public class MainThreadUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 切到主线程
     */
    public static void runOnMainThread(Runnable runnable) {
        boolean isOnMainThread = Looper.myLooper() == Looper.getMainLooper();
        // On the main thread the task runs at once with no catch, so its exceptions reach the
        // caller. Only the posted path swallows them.
        if (isOnMainThread) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> forceRunOnMainThread(runnable));
        }
    }

    /**
     * 切到主线程
     */
    private static void forceRunOnMainThread(Runnable runnable) {
        try {
            AlraToLog.logDebug("[switchMainThread] force to main thread");
            runnable.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isDestroyed() || activity.isFinishing();
    }

    public static long parseLongSafe(String str) {
        // -1 comes back for null, non-numeric or out-of-range text, which cannot be told apart
        // from a parsed "-1".
        long num = -1;
        try {
            num = Long.parseLong(str);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return num;
    }
}
