// Stand-in for the video player library's settings holder (the library is not served).
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static VideoViewConfig sConfig;

    /** Applies to every video view made afterwards. */
    public static void setConfig(VideoViewConfig config) {
        synchronized (VideoViewManager.class) {
            sConfig = config;
        }
    }

    public static VideoViewConfig getConfig() {
        synchronized (VideoViewManager.class) {
            if (sConfig == null) {
                sConfig = VideoViewConfig.newBuilder().build();
            }
            return sConfig;
        }
    }
}
