/*
 * Counts live threads and shuts down thread pools once they go idle. The thread count reads the
 * private static "systemThreadGroup" field of ThreadGroup by reflection, and any reflection
 * failure is logged and turns into 0. Shutting down has two steps: the pool is set so idle threads
 * time out after 1 ms, then a watcher task on a second executor waits for the pool to drain.
 */
package com.bytedance.sdk.component.thread;

import com.bytedance.sdk.component.utils.Logger;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtil {

    private static void logException(Throwable th) {
        Logger.log("PthreadUtil", String.valueOf(th.getMessage()));
    }

    public static int getActiveThreadCount() {
        ThreadGroup systemThreadGroup = getSystemThreadGroup();
        if (systemThreadGroup == null) {
            return 0;
        }
        // activeCount() is only an estimate, so the array is made 50% larger (20 becomes 30) to
        // leave room for threads that start in between. enumerate returns how many threads it
        // actually copied, and that number replaces the estimate.
        int activeCount = systemThreadGroup.activeCount();
        try {
            activeCount = systemThreadGroup.enumerate(new Thread[activeCount + (activeCount / 2)]);
        } catch (Throwable unused) {
        }
        return activeCount;
    }

    public static ThreadGroup getSystemThreadGroup() {
        try {
            Field declaredField = ThreadGroup.class.getDeclaredField("systemThreadGroup");
            declaredField.setAccessible(true);
            // The field is static, so the object passed to get is ignored.
            return (ThreadGroup) declaredField.get(ThreadGroup.class);
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }


    /**
     * Does nothing when the pool is null. When the pool is not null, executorService must also be
     * non-null, because the watcher task is submitted to it. That watcher holds one of its threads
     * until the pool is idle.
     */
    public static void shutdownWhenIdle(ExecutorService executorService, final ThreadPoolExecutor threadPoolExecutor) {
        if (threadPoolExecutor != null) {
            try {
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                threadPoolExecutor.setKeepAliveTime(1L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                logException(e);
            }
            executorService.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    ThreadUtil.awaitIdleAndShutdown(threadPoolExecutor);
                }
            });
        }
    }


    // Polls once a second until the pool has no queued or active tasks, then shuts it down.
    private static void awaitIdleAndShutdown(ThreadPoolExecutor threadPoolExecutor) {
        // The keep-alive is set before the timeout is enabled, because
        // allowCoreThreadTimeOut(true) throws when the keep-alive is zero.
        threadPoolExecutor.setKeepAliveTime(1L, TimeUnit.MILLISECONDS);
        try {
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            logException(e);
        }
        while (true) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException unused) {
            }
            if (threadPoolExecutor.getQueue().size() <= 0 && threadPoolExecutor.getActiveCount() == 0) {
                threadPoolExecutor.shutdown();
                return;
            }
        }
    }
}
