package com.homework.launchmanager.task;

/** A startup task that runs on the main thread. */
public abstract class BaseLaunchTask extends Task {

    public BaseLaunchTask(String name) {
        super(name);
    }
}
