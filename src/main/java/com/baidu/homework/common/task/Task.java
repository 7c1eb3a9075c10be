package com.baidu.homework.common.task;

/**
 * A piece of work for TaskExecutor: work() runs on the thread the task is handed to, unless the
 * task was cancelled before it started.
 */
public abstract class Task implements Runnable {
    private volatile boolean cancelled;

    public abstract void work();

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final void run() {
        if (!cancelled) {
            work();
        }
    }
}
