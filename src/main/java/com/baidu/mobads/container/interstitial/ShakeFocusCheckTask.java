/*
 * Waits for the shake overlay to gain window focus, then starts shaking if shaking is enabled.
 * Otherwise it retries every 300 ms on focusHandler.
 */
package com.baidu.mobads.container.interstitial;

import com.baidu.mobads.container.shake.ShakeView;

public class ShakeFocusCheckTask implements Runnable {

    final AdContainerController owner;

    ShakeFocusCheckTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.shakeOverlayView != null && owner.shakeOverlayView.hasWindowFocus()) {
            if (((ShakeView) owner.shakeOverlayView).isShakeEnabled()) {
                ((ShakeView) owner.shakeOverlayView).startShake();
            }
        } else if (owner.focusWaitTime < 1000) {
            owner.focusWaitTime += 300;
            owner.focusHandler.postDelayed(owner.shakeFocusRunnable, 300);
        }
    }

}
