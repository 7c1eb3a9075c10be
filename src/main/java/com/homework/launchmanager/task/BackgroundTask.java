package com.homework.launchmanager.task;

/** A startup task that runs off the main thread. */
public abstract class BackgroundTask extends LaunchTask {

    public BackgroundTask(String name) {
        super(name);
    }

    @Override
    public boolean runInBackground() {
        return true;
    }
}
