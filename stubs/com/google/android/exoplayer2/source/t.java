// Stand-in for ExoPlayer's MediaSourceEventListener (the media player library is not served).
package com.google.android.exoplayer2.source;

public interface t {
    default void onLoadStarted(int windowIndex, s.b_2 mediaPeriodId, m loadEventInfo, p mediaLoadData) {
    }
}
