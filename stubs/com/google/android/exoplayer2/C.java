// Stand-in for ExoPlayer's constants class C (the media player library is not served).
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;
    public static final int BUFFER_FLAG_KEY_FRAME = 1;

    private C() {
    }
}
