package com.syronix.threadpool;

import android.os.HandlerThread;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared background pool, and named single threads for work that must run in order.
 */
public final class ThreadPools {
    private static volatile MonitoredScheduledExecutor scheduled;
    private static volatile ScheduledTaskExecutor instance;

    private ThreadPools() {
    }

    /** The shared pool, one thread per processor and at least two, threads named "ThreadPools-n". */
    public static ScheduledExecutorService getScheduledExecutor() {
        if (scheduled == null) {
            synchronized (ThreadPools.class) {
                if (scheduled == null) {
                    final AtomicInteger count = new AtomicInteger();
                    ThreadFactory factory = r -> new Thread(r, "ThreadPools-" + count.incrementAndGet());
                    scheduled = new MonitoredScheduledExecutor(Math.max(2, Runtime.getRuntime().availableProcessors()), factory);
                }
            }
        }
        return scheduled;
    }

    /** Runs tasks on the shared pool. */
    public static TaskSubmitter getInstance() {
        if (instance == null) {
            synchronized (ThreadPools.class) {
                if (instance == null) {
                    instance = new ScheduledTaskExecutor(getScheduledExecutor());
                }
            }
        }
        return instance;
    }

    /** A new thread of the given name and android.os.Process priority, started at once. */
    public static CallbackExecutor create(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return new CallbackExecutor(thread);
    }
}
