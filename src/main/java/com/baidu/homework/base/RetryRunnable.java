/*
 * Runnable that calls TaskLauncher.launch with its stored retry count plus one.
 */
package com.baidu.homework.base;

public final class RetryRunnable implements Runnable {

    public final int retryCount;

    public RetryRunnable(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        TaskLauncher.launch(retryCount + 1);
    }
}
