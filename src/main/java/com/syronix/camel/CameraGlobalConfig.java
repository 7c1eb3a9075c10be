package com.syronix.camel;

/**
 * The camera's global switches that the strategies of StrategyManager turn on and off: which
 * camera API is forced, how sizes are chosen, and whether aborting captures is suppressed.
 * All start off; only StrategyManager's strategies set them.
 */
public final class CameraGlobalConfig {
    private static volatile boolean sForceLegacyCamera;
    private static volatile boolean sForceCamera2;
    private static volatile boolean sUseAdaptiveCameraSizeStrategy;
    private static volatile boolean sPictureSizeBasedOnPreviewSize;
    private static volatile boolean sUseWideAspectRatio;
    private static volatile boolean sSuppressAbortCaptures;

    /** Keeps picture sizes away from the smallest and largest the camera offers while enabled. */
    public static final MinMaxHelper minMaxHelper = new MinMaxHelper();

    private CameraGlobalConfig() {
    }

    public static boolean isForceLegacyCamera() {
        return sForceLegacyCamera;
    }


    public static boolean isForceCamera2() {
        return sForceCamera2;
    }


    public static boolean isUseAdaptiveCameraSizeStrategy() {
        return sUseAdaptiveCameraSizeStrategy;
    }


    public static boolean isPictureSizeBasedOnPreviewSize() {
        return sPictureSizeBasedOnPreviewSize;
    }

    public static void setPictureSizeBasedOnPreviewSize(boolean based) {
        sPictureSizeBasedOnPreviewSize = based;
    }

    public static boolean isUseWideAspectRatio() {
        return sUseWideAspectRatio;
    }


    public static boolean isSuppressAbortCaptures() {
        return sSuppressAbortCaptures;
    }

    public static void setSuppressAbortCaptures(boolean suppress) {
        sSuppressAbortCaptures = suppress;
    }

    public static final class MinMaxHelper {
        private volatile boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
