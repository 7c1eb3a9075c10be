package com.baidu.homework.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a shared pool of background threads, or on the main thread (post, postDelayed).
 * A TaskCallback does its work in the background and hands the result to post() on the main
 * thread. Callers know several members under more than one name; those are listed with the member
 * they stand for.
 */
public class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The main-thread handler that post and postDelayed use. */
    public static final Handler mainHandler = MAIN;
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TaskExecutor-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Background work whose result goes to post on the main thread. */
    public abstract static class TaskCallback {
        public abstract Object work();

        public void post(Object result) {
        }
    }

    public static Handler getHandler() {
        return MAIN;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void execute(TaskCallback callback) {
        POOL.execute(() -> {
            Object result = callback.work();
            MAIN.post(() -> callback.post(result));
        });
    }

    /** Runs the task in the background after delay ms. */
    public static void execute(Runnable task, long delay) {
        MAIN.postDelayed(() -> POOL.execute(task), delay);
    }

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delay) {
        MAIN.postDelayed(task, delay);
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Takes a pending main-thread task back and marks a Task cancelled. */
    public static void remove(Runnable task) {
        MAIN.removeCallbacks(task);
        if (task instanceof Task) {
            ((Task) task).cancel();
        }
    }

    // The names the callers use for the members above.
    public static void runInBackground(Runnable task) { execute(task); }
    public static void runInBackground(TaskCallback callback) { execute(callback); }
    public static void runAsync(Runnable task) { execute(task); }
    public static void runTask(Runnable task) { execute(task); }
    public static void run(Runnable task) { execute(task); }
    public static void executeFallback(Runnable task) { execute(task); }
    public static void executeWithCallback(TaskCallback callback) { execute(callback); }
    public static void runAsyncThenMain(TaskCallback callback) { execute(callback); }
    public static void runDelayed(Runnable task, long delay) { postDelayed(task, delay); }
    public static void cancel(Runnable task) { remove(task); }

    public static void runTasks(Runnable... tasks) {
        for (Runnable task : tasks) {
            execute(task);
        }
    }
}
