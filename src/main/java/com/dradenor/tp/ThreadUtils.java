package com.dradenor.tp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Runs work on the UI (main) thread.
 */
public final class ThreadUtils {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static Handler getUiThreadHandler() {
        return UI_HANDLER;
    }

    public static boolean runningOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task at once when called on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (runningOnUiThread()) {
            task.run();
        } else {
            UI_HANDLER.post(task);
        }
    }

    public static void postOnUiThread(Runnable task) {
        UI_HANDLER.post(task);
    }

    public static void postOnUiThreadDelayed(Runnable task, long delayMillis) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * Runs the callable on the UI thread and waits for its result; an exception it throws comes
     * back as a RuntimeException.
     */
    public static <T> T runOnUiThreadBlockingNoException(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException("Error occurred waiting for callable", e);
        }
    }
}
