/*
 * Runnable that GestureTouchListener posts after each tap. When it fires, it reads the listener's
 * shared tap time and AtomicInteger tap count to choose between a single-tap and a double-tap
 * action on VideoPlayActivity, then resets the count.
 */
package com.baidu.homework.activity.web;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DelayedTapAction implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Release time of the tap that scheduled this action. Only the newest action can match
     * lastTapTimeMillis, so any older one that escaped cancellation does nothing.
     */
    final long downTimeMillis;
    final GestureTouchListener gestureListener;

    DelayedTapAction(GestureTouchListener gestureTouchListener, long j) {
        this.gestureListener = gestureTouchListener;
        this.downTimeMillis = j;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // only the last tap of a series acts: one tap toggles the controls, two taps toggle play/pause
        if (this.downTimeMillis == this.gestureListener.lastTapTimeMillis) {
            if (this.gestureListener.tapCount.get() == 1) {
                this.gestureListener.videoActivity.toggleControls();
            } else if (this.gestureListener.tapCount.get() == 2) {
                this.gestureListener.videoActivity.showControls();
                this.gestureListener.videoActivity.pauseButton.performClick();
            }
            this.gestureListener.tapCount.set(0);
        }
    }
}
