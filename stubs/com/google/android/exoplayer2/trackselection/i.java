// Stand-in for ExoPlayer's TrackSelector (the media player library is not served).
package com.google.android.exoplayer2.trackselection;

public abstract class i {
}
