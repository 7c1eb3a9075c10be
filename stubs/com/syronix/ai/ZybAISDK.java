// Stand-in for the sport AI SDK (a native pose and exercise model, not in this build): no model
// loads, so init leaves a failed status and every detection gives an empty result.
package com.syronix.ai;

public final class ZybAISDK {
    /** The status after init: -1, as no native model can be loaded here. */
    private static final int INIT_FAILED = -1;

    private ZybAISDK() {
    }

    /** Extra input of a detection call; the stand-in reads none of it. */
    public static class ZybExtraInformation {
    }

    public static void init(String licensePath, String algConfigPath, String modelPath) {
    }

    public static int getInitStatus() {
        return INIT_FAILED;
    }

    /** The exercise result of one frame: empty, as no model runs. */
    public static float[] getSport(byte[] frame, int width, int height, int format, String key,
                                   ZybExtraInformation extra, int angle, String sportName, boolean reset) {
        return new float[0];
    }

    /** The body's key points in one frame: empty, as no model runs. */
    public static float[] getBodylandmarkZyb(byte[] frame, int width, int height, int format, String key,
                                             ZybExtraInformation extra, int orientation) {
        return new float[0];
    }

    /** Whether a test image passes: never, as no model runs. */
    public static boolean testInputImage(byte[] frame, int width, int height, int format, String key, int lastScore) {
        return false;
    }

    public static void release() {
    }
}
