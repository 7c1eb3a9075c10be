/*
 * Wraps ZybTracker.sendMergedCommonParams so it can be scheduled as a Runnable.
 */
package com.dradenor.doraemon.tracker;

public final class SendMergedCommonParamsRunnable implements Runnable {

    @Override
    public final void run() {
        ZybTracker.sendMergedCommonParams();
    }
}
