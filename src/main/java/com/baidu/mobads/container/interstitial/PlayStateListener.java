/*
 * Receives playback callbacks from the video player and translates them into controller state and
 * UI updates. Start and resume both record play state 7, report it and signal that playing has
 * begun. Pause and completion refresh the views on the main thread.
 */
package com.baidu.mobads.container.interstitial;

import com.baidu.mobads.container.util.MainThreadUtils;

public class PlayStateListener implements PlayStateCallback {

    final AdContainerController owner;

    PlayStateListener(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onPlayResumed() {

        try {
            owner.playState = 7;
            owner.notifyPlayState(owner.playState);
            owner.onVideoPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buffering is ignored.
     */
    @Override
    public void onPlayBuffering() {
    }

    @Override
    public void onPlayStarted() {

        try {
            owner.onVideoPlaying();
            owner.playState = 7;
            owner.notifyPlayState(owner.playState);

            // On the first start the countdown length is taken from the video duration.
            if (owner.firstStart) {
                owner.countdownDuration = (int) owner.videoPlayer.getDuration();
                owner.startCountdown();
                // Clearing the flag keeps later starts from resetting the countdown duration or
                // starting the countdown again.
                owner.firstStart = false;

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPlayPaused() {
        MainThreadUtils.runOnMainThread(new RefreshTask(this));
    }

    @Override
    public void onPlayCompleted() {

        try {
            // The view updates are queued on the main thread, while onVideoCompleted runs
            // immediately on the calling thread, so it may run before them.
            MainThreadUtils.runOnMainThread(new HideAndRefreshTask(this));
            owner.onVideoCompleted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
