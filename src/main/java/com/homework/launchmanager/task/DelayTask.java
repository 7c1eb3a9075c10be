package com.homework.launchmanager.task;

/**
 * A task that a TaskQueue runs on the main thread the given number of milliseconds after it starts.
 */
public abstract class DelayTask extends LaunchTask {

    public DelayTask(long delay, String name) {
        super(delay, name);
    }

    @Override
    public abstract void run();
}
