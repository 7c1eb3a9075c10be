/*
 * Grabs one frame from a prepared MediaMetadataRetriever at the sync frame at or before time, in
 * microseconds, scaled to fit within dstWidth by dstHeight.
 */
package com.baidu.homework.activity.newhomepage.viewmodel;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public final class VideoFrameUtil {
    public static Bitmap getVideoFrame(MediaMetadataRetriever mediaMetadataRetriever,long time, int dstWidth, int dstHeight) {
        return mediaMetadataRetriever.getScaledFrameAtTime(time, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC,dstWidth, dstHeight);
    }
}
