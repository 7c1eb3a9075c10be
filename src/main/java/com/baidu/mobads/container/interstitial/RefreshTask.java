/*
 * Main-thread task that refreshes the controller's views after playback pauses.
 */
package com.baidu.mobads.container.interstitial;

public class RefreshTask implements Runnable {
    final PlayStateListener owner;

    RefreshTask(PlayStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshViews();
    }
}
