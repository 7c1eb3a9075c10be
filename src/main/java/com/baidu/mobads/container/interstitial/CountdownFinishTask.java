/*
 * Runs on the main thread when the close countdown has used up its time. It hides the countdown
 * text and reveals the close button, skipping whichever view is absent.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

public class CountdownFinishTask implements Runnable {

    final CountdownTickTask owner;

    CountdownFinishTask(CountdownTickTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.closeCountdownText != null) {
            owner.owner.closeCountdownText.setVisibility(View.GONE);
        }
        if (owner.owner.closeView != null) {
            owner.owner.closeView.setVisibility(View.VISIBLE);
        }
    }
}
