// Stand-in for ExoPlayer's MappingTrackSelector (the media player library is not served).
package com.google.android.exoplayer2.trackselection;

public abstract class MappingTrackSelector extends i {
}
