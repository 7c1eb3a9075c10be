// Stand-in for ExoPlayer's DecoderReuseEvaluation (the media player library is not served): whether
// a decoder was kept for a new format.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
    public final String decoderName;
    public final int result;

    public DecoderReuseEvaluation(String decoderName, int result) {
        this.decoderName = decoderName;
        this.result = result;
    }
}
