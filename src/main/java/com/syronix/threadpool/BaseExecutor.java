package com.syronix.threadpool;

import java.util.concurrent.Future;

/**
 * What every executor of this package offers: running a task, telling whether the calling thread
 * is its own, and cancelling a task it was given.
 */
public interface BaseExecutor {
    void execute(Runnable task);

    boolean isCurrentThread();

    boolean cancelTask(Future<?> task);
}
