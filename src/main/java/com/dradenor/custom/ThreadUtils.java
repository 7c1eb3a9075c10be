package com.dradenor.custom;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Threads for the custom ad-network adapters: a shared pool for SDK loads and checks, and the UI
 * thread for showing.
 */
public class ThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static Future<?> runOnThreadPool(Runnable runnable) {
        return POOL.submit(runnable);
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return POOL.submit(callable);
    }

    /** Runs at once when already on the UI thread, else posts it there. */
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }
}
