package com.homework.launchmanager.task;

/** A startup task that runs on the main thread. */
public abstract class MainTask extends Task {

    public MainTask(String name) {
        super(name);
    }
}
