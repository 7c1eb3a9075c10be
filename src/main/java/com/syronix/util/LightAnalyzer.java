package com.syronix.util;

/**
 * Judges the light of a camera preview frame from the mean brightness of its luma (Y) plane, which
 * comes first in the YUV formats the camera gives (NV21 is format 17). Answers 0 for normal light,
 * 1 for too dark and 2 for too bright.
 */
public final class LightAnalyzer {

    public static final int NORMAL = 0;
    public static final int TOO_DARK = 1;
    public static final int TOO_BRIGHT = 2;

    static final int DARK_LIMIT = 40;
    static final int BRIGHT_LIMIT = 220;

    public static int analyze(byte[] frame, int format, int width, int height) {
        int pixels = Math.min(width * height, frame == null ? 0 : frame.length);
        if (pixels <= 0) {
            return NORMAL;
        }
        long sum = 0;
        int count = 0;
        // Every fourth pixel is enough for a mean over a whole frame.
        for (int i = 0; i < pixels; i += 4) {
            sum += frame[i] & 0xFF;
            count++;
        }
        long mean = sum / count;
        if (mean < DARK_LIMIT) {
            return TOO_DARK;
        }
        return mean > BRIGHT_LIMIT ? TOO_BRIGHT : NORMAL;
    }
}
