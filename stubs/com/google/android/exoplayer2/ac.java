// Stand-in for ExoPlayer's PlaybackParameters (the media player library is not served): the
// playback speed, in b.
package com.google.android.exoplayer2;

public final class ac {
    public final float b;

    public ac(float speed) {
        this.b = speed;
    }
}
