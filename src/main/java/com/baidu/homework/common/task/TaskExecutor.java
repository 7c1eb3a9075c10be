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
    public interface Callback<T> {
        T work();

        void post(T result);
    }

    /** A Callback whose post does nothing unless it is overridden. */
    public abstract static class TaskCallback<T> implements Callback<T> {
        public abstract T work();

        public void post(T result) {
        }
    }

    /** The main-thread handler that post and postDelayed use. */
    public static Handler getHandler() {
        return MAIN;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static <T> void execute(Callback<T> callback) {
        POOL.execute(toRunnable(callback));
    }

    private static <T> Runnable toRunnable(Callback<T> callback) {
        return () -> {
            T result = callback.work();
            MAIN.post(() -> callback.post(result));
        };
    }

    /** Runs the first task in the background, then the second on the main thread. */
    public static void execute(Runnable background, Runnable then) {
        POOL.execute(() -> {
            background.run();
            MAIN.post(then);
        });
    }

    /** Runs the task in the background after delay ms. */
    public static void execute(Runnable task, long delay) {
        MAIN.postDelayed(() -> POOL.execute(task), delay);
    }

    /** After delay ms, runs first and then second, one after the other, in the background. */
    public static void schedule(com.baidu.homework.common.task.Task first, com.baidu.homework.common.task.Task second, long delay) {
        execute(() -> {
            first.run();
            second.run();
        }, delay);
    }

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }

    public static <T> Future<?> submit(Callback<T> callback) {
        return POOL.submit(toRunnable(callback));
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

    /** Takes a pending main-thread task back; it runs again when it is posted again. */
    public static void remove(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void runTasks(Runnable... tasks) {
        for (Runnable task : tasks) {
            execute(task);
        }
    }
}
