/*
 * Posts each added task to a main-looper Handler at its own delay; dependencies and priorities
 * play no part here. Each posted wrapper stays in pending until it fires, so release() can cancel
 * whatever has not fired. When it fires, a background task moves to LaunchTaskManager's pool and
 * any other task runs on the main thread.
 */
package com.homework.launchmanager.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.homework.launchmanager.core.LaunchTaskManager;
import com.homework.launchmanager.utils.DispatcherLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks a screen or the application runs after it has started: each one runs its delay after
 * start(), on the main thread, or in the background when it asks for that. release() drops the
 * tasks that have not run yet.
 */
public class TaskQueue {
    private final Context context;
    /**
     * Bound to the main looper, so delays count there and foreground tasks run on the main thread
     * whichever thread calls start().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Task> tasks = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();

    public TaskQueue(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public TaskQueue addTask(Task task) {
        if (task != null) {
            tasks.add(task);
        }
        return this;
    }

    public TaskQueue addTasks(Task... added) {
        for (Task task : added) {
            addTask(task);
        }
        return this;
    }

    public void start() {
        for (final Task task : tasks) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // this is the wrapper itself, so it leaves pending as it fires.
                    pending.remove(this);
                    if (task.isAsync()) {
                        LaunchTaskManager.executor().execute(new Runnable() {
                            @Override
                            public void run() {
                                runTask(task);
                            }
                        });
                    } else {
                        runTask(task);
                    }
                }
            };
            pending.add(runnable);
            // A negative delay runs as soon as the main looper reaches it.
            handler.postDelayed(runnable, Math.max(0, task.getDelay()));
        }
        // Cleared after posting, so a second start() posts only tasks added since.
        tasks.clear();
    }

    /**
     * A throwing task is logged and swallowed, so it takes down neither the main looper nor a pool
     * thread.
     */
    static void runTask(Task task) {
        long begin = System.currentTimeMillis();
        try {
            task.run();
        } catch (Throwable t) {
            t.printStackTrace();
            DispatcherLog.INSTANCE.i(task.getName() + " failed: " + t);
        }
        DispatcherLog.INSTANCE.d(task.getName() + " took " + (System.currentTimeMillis() - begin) + " ms");
    }

    public void release() {
        // Removes only wrappers that have not fired; a task already handed to the pool keeps
        // running.
        for (Runnable runnable : new ArrayList<>(pending)) {
            handler.removeCallbacks(runnable);
        }
        pending.clear();
        tasks.clear();
    }
}
