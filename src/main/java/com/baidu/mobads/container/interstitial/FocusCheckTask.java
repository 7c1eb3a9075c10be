package com.baidu.mobads.container.interstitial;

public class FocusCheckTask implements Runnable
{

    final AdContainerController owner;

    FocusCheckTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Retry every 300 ms, for up to about a second, until the overlay has window focus.
        if (owner.overlayView != null && owner.overlayView.hasWindowFocus()) {
            owner.onOverlayFocused();
        } else if (owner.focusWaitTime < 1000) {
            owner.focusWaitTime += 300;
            owner.focusHandler.postDelayed(owner.overlayFocusRunnable, 300);
        }
    }

}
