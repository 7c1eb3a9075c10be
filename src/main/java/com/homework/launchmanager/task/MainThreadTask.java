package com.homework.launchmanager.task;

/** A startup task that runs on the main thread. */
public abstract class MainThreadTask extends Task {

    public MainThreadTask(String name) {
        super(name);
    }
}
