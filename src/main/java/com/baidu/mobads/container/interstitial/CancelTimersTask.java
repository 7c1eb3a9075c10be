/*
 * Cancels the controller's countdown, notice and animation timers, skipping any that were never
 * created.
 */
package com.baidu.mobads.container.interstitial;

public class CancelTimersTask implements Runnable {

    final AdContainerController owner;

    CancelTimersTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.countdownTimer != null) {
            owner.countdownTimer.cancel();
        }

        if (owner.noticeTimer != null) {
            owner.noticeTimer.cancel();
        }

        if (owner.animationTimer != null) {
            owner.animationTimer.cancel();
        }

    }
}
