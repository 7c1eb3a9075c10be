// Stand-in for ExoPlayer's Cue (the media player library is not served): one subtitle text.
package com.google.android.exoplayer2.text;

public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
