/*
 * Main-thread update that sets the controller's progress bar to a position captured at
 * construction time. It is skipped if the bar is absent.
 */
package com.baidu.mobads.container.interstitial;

public class ProgressEventTask implements Runnable {

    final AdContainerController owner;
    final int position;

    ProgressEventTask(AdContainerController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        if (owner.progressBarView != null) {
            owner.progressBarView.setProgress(position);

        }
    }
}
