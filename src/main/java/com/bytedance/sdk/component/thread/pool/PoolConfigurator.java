/*
 * Holds two configuration hooks whose bodies here do nothing. Calling them has no effect on any
 * pool unless a subclass overrides them.
 */
package com.bytedance.sdk.component.thread.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class PoolConfigurator {
    public void configure(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
    }

    public void executeWithPriority(Runnable runnable, int priority) {
    }
}
