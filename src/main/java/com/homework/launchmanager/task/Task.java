package com.homework.launchmanager.task;

import java.util.Collections;
import java.util.List;

/**
 * One named piece of startup work. The launch manager runs each task once, after the tasks it
 * depends on, on the main thread or (when it asks for it) in the background, and waits for the
 * tasks that ask to be waited for before start() returns.
 */
public abstract class Task implements Runnable {
    /** runOnProcess: every process. */
    public static final int PROCESS_ALL = 0;
    /** runOnProcess: the main process only (the default). */
    public static final int PROCESS_MAIN = 1;
    /** runOnProcess: the other processes only. */
    public static final int PROCESS_SUB = 2;

    private final String name;

    public Task(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public abstract void run();

    /** The tasks that must have run before this one. */
    public List<? extends Class<? extends Task>> dependencies() {
        return Collections.emptyList();
    }

    /** Same as dependencies(); null for none. */
    public List<Class<? extends Task>> dependsOn() {
        return null;
    }

    /** Whether this task runs off the main thread. */
    public boolean runInBackground() {
        return false;
    }

    public boolean isAsync() {
        return runInBackground();
    }

    /** Whether start() waits for this task (meaningful for background tasks). */
    public boolean needWait() {
        return false;
    }

    public boolean isBlocking() {
        return needWait();
    }

    /** Whether this task goes before the others that are ready with it. */
    public boolean needRunAsSoon() {
        return false;
    }

    /** Lower runs first among tasks that are ready together. */
    public int getPriority() {
        return 10;
    }

    public int priority() {
        return getPriority();
    }

    /** Which processes run this task: PROCESS_ALL, PROCESS_MAIN or PROCESS_SUB. */
    public int runOnProcess() {
        return PROCESS_MAIN;
    }

    /** How long after the queue starts this task runs, in milliseconds. */
    public long getDelay() {
        return 0;
    }
}
