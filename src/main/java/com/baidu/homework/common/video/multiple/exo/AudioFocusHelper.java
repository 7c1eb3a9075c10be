/*
 * Reacts to system audio focus changes for a weakly held VideoView by ducking, pausing or resuming
 * it. onAudioFocusChange records the new value in focusState at once and posts applyFocusChange to
 * a main-thread Handler, which acts only if the view still exists. requestFocus and abandonFocus
 * also write focusState. The two flags resumeOnFocusGain and pausedByFocus decide whether a later
 * gain starts playback. Each method first lets the patch proxy handle the call.
 */
package com.baidu.homework.common.video.multiple.exo;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 *
 * 音频焦点管理
 *
 */
public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly so this listener does not by itself keep the view alive. applyFocusChange drops
     * the event once the reference has been cleared.
     */
    private WeakReference<VideoView> videoView;

    /**
     * Bound to the main looper, so applyFocusChange always runs on the main thread, where view
     * calls belong.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AudioManager audioManager;

    /**
     * Set when a focus request is refused, so the next gain starts playback. It is cleared on that
     * gain and by abandonFocus.
     */
    private boolean resumeOnFocusGain = false;

    /**
     * Set only when a loss pauses a video that was playing, so a gain resumes only what focus loss
     * paused.
     */
    private boolean pausedByFocus = false;

    /**
     * Last audio focus state, as an {@link AudioManager} focus value; 0 before any change.
     */
    private int focusState = 0;

    AudioFocusHelper(VideoView videoView) {
        this.videoView = new WeakReference<>(videoView);
        // Looks the service up through the application context, so the AudioManager lookup keeps
        // no reference to the activity.
        audioManager = (AudioManager) videoView.getContext()
                .getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        if (PatchProxy.proxy(new Object[] {new Integer(focusChange)}, this, changeQuickRedirect, false, 19047,
                new Class[] {Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Repeated values are ignored. This includes a GAIN callback that matches the GAIN
        // requestFocus already recorded after a granted request.
        if (focusState == focusChange) {
            return;
        }
        handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19052, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                applyFocusChange(focusChange);
            }
        });
        // Updated right away, before the posted work runs, so the repeat check sees the latest
        // value even while earlier posts are still pending.
        focusState = focusChange;
    }

    /**
     * Handles the audio focus change by listening to {@link AudioManager} events and handling
     * them accordingly.
     *
     * @param focusChange The way audio focus changed
     */
    private void applyFocusChange(int focusChange) {
        if (PatchProxy.proxy(new Object[] {new Integer(focusChange)}, this, changeQuickRedirect, false, 19048,
                new Class[] {Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoView videoView = this.videoView.get();
        if (videoView == null) return;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lowers the volume to 10% only while audible playback is running; a muted or
                // paused view is left unchanged.
                if (videoView.isPlaying() && !videoView.isMute()) {
                    // set the volume to a low volume(10%). let the player duck off.
                    videoView.setVolume(0.1f, 0.1f);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // audio focus loss && audio don't duck allows
                // the video is playing, set it to pause.
                if (videoView.isPlaying()) {
                    pausedByFocus = true;
                    videoView.pause();
                }
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // Starts playback if an earlier request was refused or this helper paused the
                // video. Both flags are then reset, so a second gain does not start it again.
                if (resumeOnFocusGain || pausedByFocus) {
                    videoView.start();
                    resumeOnFocusGain = false;
                    pausedByFocus = false;
                }
                // Restores full volume after a duck unless the view is muted, so mute takes
                // priority.
                if (!videoView.isMute()) {
                    videoView.setVolume(1.0f, 1.0f);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Requests audio focus.
     */
    void requestFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19049,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early when focusState already records GAIN, so no second request is made.
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) return;

        if (audioManager == null) return;
        int status =
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // On refusal, focusState is left unchanged and resumeOnFocusGain makes a later GAIN
        // callback start the video.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == status) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            resumeOnFocusGain = true;
        }
    }

    /**
     * Abandon the previously gained audio focus.
     */
    void abandonFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19050,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (audioManager == null) return;
        resumeOnFocusGain = false;
        audioManager.abandonAudioFocus(this);
        // Resetting to 0 makes the next requestFocus ask the system again instead of returning
        // early. pausedByFocus is not cleared here.
        focusState = 0;
    }
}
