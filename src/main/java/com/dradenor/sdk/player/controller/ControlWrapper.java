/*
 * Bundles one player and one controller behind a single object: each player method forwards to
 * mPlayerControl and each controller method to mController, so a component needs only this. The
 * toggles read state through the wrapper's own overridable methods. A subclass that changes
 * isPlaying, isFullScreen or isShowing therefore changes the toggles too.
 */
package com.dradenor.sdk.player.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Handed to each IControlComponent on attach: one object that answers both the player calls
 * (MediaPlayerControl) and the controller calls (IVideoController), plus the toggles built on them.
 */
public class ControlWrapper implements MediaPlayerControl, IVideoController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Protected, so subclasses can reach the wrapped objects directly; both are set once in the
     * constructor and not null-checked afterwards.
     */
    protected MediaPlayerControl mPlayerControl;
    protected IVideoController mController;

    public ControlWrapper(@NonNull MediaPlayerControl playerControl, @NonNull IVideoController controller) {
        mPlayerControl = playerControl;
        mController = controller;
    }

    /** The player the wrapper hands on to (the video view for a video controller). */
    public MediaPlayerControl getPlayerControl() {
        return mPlayerControl;
    }

    /** Pauses while playing, else starts. */
    public void togglePlay() {
        // Decides from isPlaying, so a pause request goes out only while the player reports that
        // it is playing.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /** Leaves full screen in portrait, or enters it in landscape. */
    public void toggleFullScreen(Activity activity) {
        // A null or finishing activity makes the call do nothing, not even the full screen change.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            // The orientation is requested before the full screen change, as BaseVideoController
            // does for device tilt; entering always asks for plain landscape, never reverse
            // landscape.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startFullScreen();
        }
    }

    /** Hides the control views when shown, else shows them. */
    public void toggleShowState() {
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    /** The player's own duration, whatever a subclass reports as getDuration(). */
    public long getActualDuration() {
        // Calls mPlayerControl directly rather than this.getDuration(), so an override of
        // getDuration does not reach it.
        return mPlayerControl.getDuration();
    }

    /**
     * Player half: each line hands its arguments to mPlayerControl and returns its result
     * unchanged, keeping no state of its own.
     */
    @Override public void start() { mPlayerControl.start(); }
    @Override public void pause() { mPlayerControl.pause(); }
    @Override public long getDuration() { return mPlayerControl.getDuration(); }
    @Override public long getCurrentPosition() { return mPlayerControl.getCurrentPosition(); }
    @Override public void seekTo(long pos) { mPlayerControl.seekTo(pos); }
    @Override public boolean isPlaying() { return mPlayerControl.isPlaying(); }
    @Override public int getBufferedPercentage() { return mPlayerControl.getBufferedPercentage(); }
    /**
     * Full screen and tiny screen requests are answered by the player, not by the controller.
     */
    @Override public void startFullScreen() { mPlayerControl.startFullScreen(); }
    @Override public void stopFullScreen() { mPlayerControl.stopFullScreen(); }
    @Override public boolean isFullScreen() { return mPlayerControl.isFullScreen(); }
    @Override public boolean isMute() { return mPlayerControl.isMute(); }
    @Override public void setMute(boolean mute) { mPlayerControl.setMute(mute); }
    @Override public void setVolume(float v1, float v2) { mPlayerControl.setVolume(v1, v2); }
    @Override public void setScreenScaleType(int screenScaleType) { mPlayerControl.setScreenScaleType(screenScaleType); }
    @Override public float getSpeed() { return mPlayerControl.getSpeed(); }
    @Override public void setSpeed(float speed) { mPlayerControl.setSpeed(speed); }
    @Override public long getTcpSpeed() { return mPlayerControl.getTcpSpeed(); }
    @Override public void replay(boolean resetPosition) { mPlayerControl.replay(resetPosition); }
    @Override public void skipPositionWhenPlay(long position) { mPlayerControl.skipPositionWhenPlay(position); }
    @Override public void setMirrorRotation(boolean enable) { mPlayerControl.setMirrorRotation(enable); }
    @Override public void setRotation(float rotation) { mPlayerControl.setRotation(rotation); }
    @Override public Bitmap doScreenShot() { return mPlayerControl.doScreenShot(); }
    @Override public int[] getVideoSize() { return mPlayerControl.getVideoSize(); }
    @Override public void startTinyScreen() { mPlayerControl.startTinyScreen(); }
    @Override public void stopTinyScreen() { mPlayerControl.stopTinyScreen(); }
    @Override public boolean isTinyScreen() { return mPlayerControl.isTinyScreen(); }

    /**
     * Controller half: visibility, auto-hide, progress and cutout calls go to mController, which
     * for BaseVideoController is the controller that built this wrapper.
     */
    @Override public void startFadeOut() { mController.startFadeOut(); }
    @Override public void stopFadeOut() { mController.stopFadeOut(); }
    @Override public boolean isShowing() { return mController.isShowing(); }
    @Override public void hide() { mController.hide(); }
    @Override public void show() { mController.show(); }
    @Override public void startProgress() { mController.startProgress(); }
    @Override public void stopProgress() { mController.stopProgress(); }
    @Override public boolean hasCutout() { return mController.hasCutout(); }
    @Override public int getCutoutHeight() { return mController.getCutoutHeight(); }
    /**
     * For a BaseVideoController this lands in an empty method unless a subclass overrides it.
     */
    @Override public void setMaskShowState(boolean isShowing) { mController.setMaskShowState(isShowing); }
}
