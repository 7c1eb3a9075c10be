// Stand-in for ExoPlayer's TrackGroup (the media player library is not served): tracks of one
// kind that carry the same content in different formats. The app names it app.grade.TrackGroup too.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.l0_2;

public final class TrackGroup {
    public final String id;
    public final int length;
    public final l0_2[] formats;

    public TrackGroup(String id, l0_2... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }
}
