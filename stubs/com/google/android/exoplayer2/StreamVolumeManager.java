// Stand-in for ExoPlayer's StreamVolumeManager (the media player library is not served): the volume
// of one audio stream, read again by c() when the system volume changes.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;

public final class StreamVolumeManager {
    private final AudioManager audioManager;
    private final int streamType;
    public int volume;
    public boolean muted;

    public StreamVolumeManager(Context context, int streamType) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.streamType = streamType;
        c();
    }

    /** Reads the stream's volume and mute state. */
    public void c() {
        volume = audioManager.getStreamVolume(streamType);
        muted = volume == 0;
    }

    public static final class VolumeChangeReceiver {
        public static final int b = 0;
    }
}
