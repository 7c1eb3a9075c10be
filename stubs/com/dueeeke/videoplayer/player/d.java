// Stand-in for the video player library's audio focus helper (the library is not served): takes
// audio focus for the player's playback, pauses it when focus is lost and resumes it when focus
// comes back.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.AudioManager;

import com.dueeeke.videoplayer.controller.e;

public final class d implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private final e player;
    private boolean pausedByFocus;

    public d(Context context, e player) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.player = player;
    }

    /** Gives up audio focus. */
    public void a() {
        pausedByFocus = false;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /** Takes audio focus for playback. */
    public void b() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (player.isPlaying()) {
                pausedByFocus = true;
                player.pause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && pausedByFocus) {
            pausedByFocus = false;
            player.start();
        }
    }
}
