/*
 * Polls the controller's video position to drive the skip countdown. While time remains, it
 * updates the remaining time shown in the skip view and reschedules itself on the controller's
 * countdown handler. Once the position reaches countdownDuration, it reveals the close view and
 * the post-countdown view and hides the skip layout.
 */
package com.baidu.mobads.container.interstitial;

import android.view.View;

import com.baidu.mobads.container.util.MainThreadUtils;

public class CountdownTask implements Runnable {

    final AdContainerController owner;

    CountdownTask(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            // Returning here does not reschedule, so polling stops for good until something posts
            // the runnable again.
            if (owner.skipCountdownLayout == null || owner.videoPlayer == null) {
                return;
            }

            int position = (int) owner.videoPlayer.getCurrentPosition();
            // For example, duration 5000 and position 3200 give 1.8 seconds; the value is clamped
            // at 0 when the position passes the duration.
            double countdown = Math.max(0, (owner.countdownDuration - position) / 1000.0);
            if (countdown <= 0 && owner.skipCountdownLayout.getVisibility() == View.VISIBLE) {
                owner.skipCountdownLayout.setVisibility(View.GONE);
            } else if (owner.skipCountdownLayout.getVisibility() == View.VISIBLE && owner.skipCountdownView != null) {
                // Receives the remaining time in milliseconds, for example 1800.
                owner.skipCountdownView.updateRemaining((int) (owner.countdownDuration - position));
            }
            // A countdownDuration of 0 means no duration is known, so nothing is revealed. The
            // close view is shown through the main thread.
            if (owner.closeView != null && owner.closeView.getVisibility() == View.GONE
                    && position >= owner.countdownDuration && owner.countdownDuration != 0) {
                MainThreadUtils.runOnMainThread(new ShowViewTask(this));
            }
            if (owner.postCountdownView != null && owner.postCountdownView.getVisibility() == View.GONE
                    && position >= owner.countdownDuration && owner.countdownDuration != 0) {
                owner.postCountdownView.setVisibility(View.VISIBLE);
            }
            // Keep ticking every 100 ms until the countdown has run out.
            // With position 4950, polling continues; once position reaches 5000 the views above are
            // revealed, polling stops and the skip layout is hidden. A paused player keeps polling
            // because its position does not advance.
            if (position < owner.countdownDuration) {
                owner.countdownHandler.postDelayed(owner.countdownRunnable, 100);
            } else if (owner.skipCountdownLayout.getVisibility() == View.VISIBLE) {
                owner.skipCountdownLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
