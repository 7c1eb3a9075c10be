package com.homework.launchmanager.task;

/**
 * A startup task with an optional delay (for a TaskQueue). Subclasses put their work in run() or
 * in execute().
 */
public class LaunchTask extends Task {
    private final long delay;

    public LaunchTask(String name) {
        this(0, name);
    }

    public LaunchTask(long delay, String name) {
        super(name);
        this.delay = delay;
    }

    @Override
    public long getDelay() {
        return delay;
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
    }
}
