/*
 * Creates one shared pool on first use, using double-checked locking on a volatile field.
 */
package com.homework.launchmanager.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The thread pool that runs background startup work. */
public class DispatcherExecutor {
    /**
     * Processors minus one, clamped to 2..4: 8 cores give 4, 4 give 3, 2 give 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));

    private static volatile ExecutorService executorService;

    public static ExecutorService getExecutorService() {
        if (executorService == null) {
            synchronized (DispatcherExecutor.class) {
                if (executorService == null) {
                    // Core and maximum sizes match, and the queue is unbounded, so extra work
                    // waits instead of adding threads; idle threads end after 30 seconds.
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new DefaultThreadFactory());
                    pool.allowCoreThreadTimeOut(true);
                    executorService = pool;
                }
            }
        }
        return executorService;
    }
}
