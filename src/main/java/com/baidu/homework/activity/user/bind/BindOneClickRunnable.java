package com.baidu.homework.activity.user.bind;

/**
 * When run, logs that the one-click bind view was shown.
 */
public final class BindOneClickRunnable implements Runnable {
    @Override
    public final void run() {
        BindOneClickView.statLogViewShow();
    }
}
