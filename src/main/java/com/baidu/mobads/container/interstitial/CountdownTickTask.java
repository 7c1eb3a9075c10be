/*
 * One tick of the close-button countdown, reposted on closeCountdownHandler every
 * closeCountdownStep ms. Each tick queues a text update, then advances the elapsed time. Once the
 * elapsed time exceeds closeCountdownTime, it queues the finish task instead of rescheduling.
 */
package com.baidu.mobads.container.interstitial;

import com.baidu.mobads.container.util.MainThreadUtils;

public class CountdownTickTask implements Runnable {

    final AdContainerController owner;

    CountdownTickTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainThreadUtils.runOnMainThread(new CountdownTextTask(this));
        owner.closeCountdownElapsed += owner.closeCountdownStep;

        // With a step of 1000 and a time of 3000, ticks reschedule at 1000, 2000 and 3000 elapsed;
        // the tick that reaches 4000 finishes.
        if (owner.closeCountdownElapsed <= owner.closeCountdownTime) {
            owner.closeCountdownHandler.postDelayed(owner.closeCountdownRunnable, owner.closeCountdownStep);
        } else {
            MainThreadUtils.runOnMainThread(new CountdownFinishTask(this));
        }
    }
}
