package com.homework.launchmanager.task;

/** A startup task that runs on the main thread before the other ready tasks. */
public abstract class HeadTask extends Task {

    public HeadTask(String name) {
        super(name);
    }

    @Override
    public boolean needRunAsSoon() {
        return true;
    }
}
