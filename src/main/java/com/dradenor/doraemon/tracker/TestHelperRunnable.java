/*
 * Wraps TestHelper.runTestTask so the test task can be scheduled as a Runnable.
 */
package com.dradenor.doraemon.tracker;

public final class TestHelperRunnable implements Runnable {

    @Override
    public final void run() {
        TestHelper.runTestTask();
    }
}
