/*
 * Decorates a ThreadFactory. Each thread from the inner factory is wrapped in a ForwardingThread
 * when ThreadPools.isWrapEnabled(mode) is true, and is returned as is otherwise. A null inner
 * factory is replaced by NamedThreadFactory("default").
 */
package com.bytedance.sdk.component.thread.pool;

import com.bytedance.sdk.component.thread.NamedThreadFactory;
import com.bytedance.sdk.component.thread.executor.ThreadPools;

import java.util.concurrent.ThreadFactory;

public class WrappedThreadFactory implements ThreadFactory {
    private final ThreadFactory factory;
    private final int mode;

    public WrappedThreadFactory(ThreadFactory threadFactory, int mode) {
        if (threadFactory == null) {
            threadFactory = new NamedThreadFactory("default");
        }
        this.factory = threadFactory;
        this.mode = mode;
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.factory.newThread(runnable);
        // The inner factory is called first in both cases, so a wrapped thread keeps that
        // factory's name and priority.
        return shouldWrapThread() ? new ForwardingThread(newThread) : newThread;
    }

    public final String getFactoryClassName() {
        return this.factory.getClass().getName();
    }

    protected boolean shouldWrapThread() {
        // Checked on every newThread call, so changing the setting affects threads created
        // afterwards.
        return ThreadPools.isWrapEnabled(this.mode);
    }
}
