package com.baidu.homework.activity.user.bind;

/**
 * When run, defers straight to BindOneClickView.handleDelayedTask.
 */
public final class BindOneClickRunnable implements Runnable {
    @Override
    public final void run() {
        BindOneClickView.handleDelayedTask();
    }
}
