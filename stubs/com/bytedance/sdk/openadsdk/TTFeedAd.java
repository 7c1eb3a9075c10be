// Stand-in for the ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): a loaded
// feed ad; the stand-in never loads one.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
    /** Play reports of the ad's video when the app plays it itself. */
    interface CustomizeVideo {
        String getVideoUrl();

        void reportVideoAutoStart();

        void reportVideoFinish();

        void reportVideoBreak(long position);

        void reportVideoBreak(int position);

        void reportVideoError(long position, int errorCode, int extraCode);

        void reportVideoError(int position, int errorCode, int extraCode);

        void reportVideoError(long position, long errorCode, long extraCode);
    }

    double getVideoDuration();

    TTImage getVideoCoverImage();

    CustomizeVideo getCustomVideo();
}
