package com.dradenor.zms.utils;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.DisplayMetrics;

/**
 * Stand-in for the live-stream media engine (zms, a native library): which video decoders the
 * device has (1 yes, 0 no), and its screen size.
 */
public final class DeviceUtils {
    public static int isH265HardwareSupported = hasDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC, true);
    public static int isHEVCSupported = hasDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC, false);
    public static int isVP9Supported = hasDecoder(MediaFormat.MIMETYPE_VIDEO_VP9, false);
    public static int isVP8Supported = hasDecoder(MediaFormat.MIMETYPE_VIDEO_VP8, false);
    public static int isAV1Supported = hasDecoder(MediaFormat.MIMETYPE_VIDEO_AV1, false);

    private DeviceUtils() {
    }

    private static int hasDecoder(String mime, boolean hardwareOnly) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder() || (hardwareOnly && info.getName().startsWith("OMX.google."))) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mime)) {
                        return 1;
                    }
                }
            }
        } catch (RuntimeException e) {
            ZmsUtils.printLog("codec query failed: " + e);
        }
        return 0;
    }

    /** "widthxheight" in pixels; also kept in ZmsUtils.screeResolution. */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        ZmsUtils.screeResolution = resolution;
        return resolution;
    }
}
