/*
 * Creates plain threads named from a fixed prefix and a running number, so the threads of one user
 * can be told apart.
 */
package com.dradenor.tp;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names its threads after their user: "name-1", "name-2", ...
 */
public class CommonThreadFactory implements ThreadFactory {
    private final String name;
    /**
     * Atomic, so concurrent newThread calls never share a number.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public CommonThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, name + "-" + threadNumber.getAndIncrement());
    }
}
