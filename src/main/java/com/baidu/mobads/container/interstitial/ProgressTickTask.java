/*
 * One tick of the progress timer, reposted every progressInterval ms on progressHandler. The
 * controller decides through hasMoreProgress whether another tick is due. When none is due, the
 * controller is told progress finished and progressRunning is cleared.
 */
package com.baidu.mobads.container.interstitial;

public class ProgressTickTask implements Runnable {

    final AdContainerController owner;

    ProgressTickTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The position only advances while the bar is shown, so hidden periods pause progress
        // without stopping the ticking.
        if (owner.progressShown) {
            owner.postProgress(owner.progressPosition);
            owner.progressPosition += owner.progressInterval;
        }

        if (owner.hasMoreProgress()) {
            owner.progressHandler.postDelayed(owner.progressRunnable, owner.progressInterval);
        } else {
            owner.onProgressFinished();
            owner.progressRunning = false;
        }

    }

}
