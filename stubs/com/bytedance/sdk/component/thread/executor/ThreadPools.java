// Replacement for part of the ad SDK's thread helpers (com.bytedance.sdk.component, not served by any registry):
// the shared executor that wrapped threads run on. Wrapping is off unless a mode is enabled.
package com.bytedance.sdk.component.thread.executor;

import com.bytedance.sdk.component.thread.NamedThreadFactory;
import com.bytedance.sdk.component.thread.pool.ThreadNameFormatter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    private static final ExecutorService WRAPPER = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30L,
            TimeUnit.SECONDS, new SynchronousQueue<>(), new NamedThreadFactory("tt-wrapper"));
    private static volatile int wrapModes;
    private static volatile ThreadNameFormatter threadNameFormatter;

    private ThreadPools() {
    }

    public static ExecutorService getWrapperExecutor() {
        return WRAPPER;
    }

    public static ThreadNameFormatter getThreadNameFormatter() {
        return threadNameFormatter;
    }

    public static boolean isWrapEnabled(int mode) {
        return (wrapModes & mode) != 0;
    }
}
