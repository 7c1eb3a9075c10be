/*
 * Cancels every ObjectAnimator held in the controller's animators collection. That collection must
 * not be null when this runs.
 */
package com.baidu.mobads.container.interstitial;

import android.animation.ObjectAnimator;

public class CancelAnimatorsTask implements Runnable {

    final AdContainerController owner;

    CancelAnimatorsTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (ObjectAnimator animator : owner.animators) {
            animator.cancel();
        }
    }
}
