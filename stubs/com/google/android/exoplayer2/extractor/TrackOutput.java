// Stand-in for ExoPlayer's TrackOutput (the media player library is not served): where extracted
// samples of one track go.
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public interface TrackOutput {
    void format(Format format);

    /** Reads up to length bytes from input (a data reader) and returns how many, or C.RESULT_END_OF_INPUT. */
    int sampleData(Object input, int length, boolean allowEndOfInput) throws IOException;

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
