// Replacement for part of the ad SDK's thread helpers (com.bytedance.sdk.component, not served by any registry):
// a task that carries a name and a thread priority for the worker that runs it.
package com.bytedance.sdk.component.thread;

public abstract class NamedTask implements Runnable {
    private final String name;
    private final int priority;

    public NamedTask(String name) {
        this(name, Thread.NORM_PRIORITY);
    }

    public NamedTask(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }
}
