// Stand-in for ExoPlayer's decoder info (the media player library is not served; playback goes
// through MediaPlayer): a decoder by the MIME type it decodes.
package codec;

import com.google.android.exoplayer2.l0_2;

public final class CodecInfo {
    public final String mimeType;

    public CodecInfo(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Whether this decoder takes the format's sample MIME type. */
    public boolean supports(l0_2 format) throws CodecSelector.QueryException {
        return mimeType != null && mimeType.equals(format.o0);
    }
}
