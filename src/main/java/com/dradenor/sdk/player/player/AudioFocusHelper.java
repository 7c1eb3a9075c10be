/*
 * Reacts to audio focus changes for one player. A transient loss that allows ducking drops the
 * volume to a tenth, a loss pauses playback, and a gain restarts what a loss paused and restores
 * full volume unless muted. Changes are applied on the main thread. requestFocus and abandonFocus
 * bracket playback and keep focusState in step with the system's answers.
 */
package com.dradenor.sdk.player.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.dradenor.sdk.player.controller.MediaPlayerControl;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

/**
 * Audio focus for the player view, as the older player's AudioFocusHelper does it: a transient
 * duck lowers the volume, a loss pauses, and a gain resumes what a loss paused.
 */
public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly, so the helper does not keep the player alive; once it is collected, focus
     * changes do nothing.
     */
    private final WeakReference<MediaPlayerControl> videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioManager audioManager;
    /**
     * Set when a focus request is not granted at once, so that a later gain starts playback.
     */
    private boolean resumeOnFocusGain = false;
    private boolean pausedByFocus = false;
    /**
     * The last focus change seen, or 0 after abandonFocus; a change equal to it is dropped.
     */
    private int focusState = 0;

    public AudioFocusHelper(Context context, MediaPlayerControl videoView) {
        this.videoView = new WeakReference<>(videoView);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        if (focusState == focusChange) {
            return;
        }
        // Posted to the main looper so the player is touched on the main thread whichever thread
        // calls back; focusState is updated at once, before the post runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyFocusChange(focusChange);
            }
        });
        focusState = focusChange;
    }

    private void applyFocusChange(int focusChange) {
        MediaPlayerControl view = videoView.get();
        if (view == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (view.isPlaying() && !view.isMute()) {
                    view.setVolume(0.1f, 0.1f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (view.isPlaying()) {
                    pausedByFocus = true;
                    view.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // A gain with neither flag set leaves a player the user paused as it is; only the
                // volume comes back.
                if (resumeOnFocusGain || pausedByFocus) {
                    view.start();
                    resumeOnFocusGain = false;
                    pausedByFocus = false;
                }
                if (!view.isMute()) {
                    view.setVolume(1.0f, 1.0f);
                }
                break;
            default:
                break;
        }
    }

    public void requestFocus() {
        // Nothing is requested while focus is already held.
        if (focusState == AudioManager.AUDIOFOCUS_GAIN || audioManager == null) {
            return;
        }
        int status = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            resumeOnFocusGain = true;
        }
    }

    public void abandonFocus() {
        if (audioManager == null) {
            return;
        }
        resumeOnFocusGain = false;
        audioManager.abandonAudioFocus(this);
        focusState = 0;
    }
}
