// Stand-in for ExoPlayer's MediaLoadData (the media player library is not served): the kind of data
// loaded (1 media).
package com.google.android.exoplayer2.source;

public final class p {
    public final int dataType;

    public p(int dataType) {
        this.dataType = dataType;
    }
}
