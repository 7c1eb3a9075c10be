// Stand-in for ExoPlayer's DefaultTrackSelector (the media player library is not served): the
// stand-in player plays the one track MediaPlayer picks.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class c extends MappingTrackSelector {
    public final Context context;

    public c(Context context) {
        this.context = context;
    }
}
