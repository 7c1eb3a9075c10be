// Stand-in for the video player library's control wrapper (the library is not served): what the
// control components may ask of the player and of their controller.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class ControlWrapper implements e {
    private final e mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(e player, BaseVideoController controller) {
        this.mPlayer = player;
        this.mController = controller;
    }

    @Override public void start() { mPlayer.start(); }
    @Override public void pause() { mPlayer.pause(); }
    @Override public long getDuration() { return mPlayer.getDuration(); }
    @Override public long getCurrentPosition() { return mPlayer.getCurrentPosition(); }
    @Override public void seekTo(long pos) { mPlayer.seekTo(pos); }
    @Override public boolean isPlaying() { return mPlayer.isPlaying(); }
    @Override public boolean isFullScreen() { return mPlayer.isFullScreen(); }
    @Override public boolean isMute() { return mPlayer.isMute(); }
    @Override public void setVolume(float v1, float v2) { mPlayer.setVolume(v1, v2); }
    @Override public void startFullScreen() { mPlayer.startFullScreen(); }
    @Override public void stopFullScreen() { mPlayer.stopFullScreen(); }
    @Override public int getBufferedPercentage() { return mPlayer.getBufferedPercentage(); }
    @Override public void replay(boolean resetPosition) { mPlayer.replay(resetPosition); }

    /** Plays when paused, pauses when playing. */
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /** Locks the controls when unlocked and unlocks them when locked. */
    public void b() {
        setLocked(!isLocked());
    }

    /** Turns the activity to landscape for full screen, and back to portrait when leaving it. */
    public void toggleFullScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startFullScreen();
        }
    }

    public void toggleShowState() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    public boolean isShowing() { return mController.isShowing(); }
    public void show() { mController.show(); }
    public void hide() { mController.hide(); }
    public boolean isLocked() { return mController.isLocked(); }
    public void setLocked(boolean locked) { mController.setLocked(locked); }
    public void startFadeOut() { mController.startFadeOut(); }
    public void stopFadeOut() { mController.stopFadeOut(); }
    public void startProgress() { mController.startProgress(); }
    public void stopProgress() { mController.stopProgress(); }
    public boolean hasCutout() { return mController.hasCutout(); }
    public int getCutoutHeight() { return mController.getCutoutHeight(); }
}
