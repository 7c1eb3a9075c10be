/*
 * Main-thread work after playback completes. It hides the close countdown text, refreshes the
 * controller's views, then hides the skip countdown layout.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

public class HideAndRefreshTask implements Runnable {

    final PlayStateListener owner;

    HideAndRefreshTask(PlayStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.owner.closeCountdownText != null) {
            owner.owner.closeCountdownText.setVisibility(View.GONE);
        }

        owner.owner.refreshViews();

        if (owner.owner.skipCountdownLayout != null) {
            owner.owner.skipCountdownLayout.setVisibility(View.GONE);
        }
    }
}
