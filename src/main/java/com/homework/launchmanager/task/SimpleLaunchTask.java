package com.homework.launchmanager.task;

/** A startup task that runs on the main thread. */
public abstract class SimpleLaunchTask extends Task {

    public SimpleLaunchTask(String name) {
        super(name);
    }
}
