/*
 * Wraps ZybTracker.sendCommonParams so it can be scheduled as a Runnable.
 */
package com.dradenor.doraemon.tracker;

public final class SendCommonParamsRunnable implements Runnable {

    @Override
    public final void run() {
        ZybTracker.sendCommonParams();
    }
}
