package com.syronix.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Takes a task that has not started out of an executor's queue.
 */
final class TaskRemover {
    private TaskRemover() {
    }

    /** True when the task was still queued and is now removed; false for other executors. */
    static boolean remove(ExecutorService executor, Runnable task) {
        return executor instanceof ThreadPoolExecutor && ((ThreadPoolExecutor) executor).remove(task);
    }
}
