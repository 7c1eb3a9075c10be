/*
 * Describes one media file's properties: timing, picture size, frame rate, bitrates, audio layout,
 * extension and format names, a related image path and video rotation. No field has an
 * initializer, so numbers default to 0 and strings to null until set, and toString prints those
 * nulls as text.
 */
package com.dradenor.zms.constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

/**
 * 视频信息数据类
 */

public class MediaInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long duration;
    public long startTime;
    public int width;
    public int height;
    public int fps;
    public long videoBitRate;
    public long audioBitRate;
    public int channels;
    public int audioSampleRate;
    public String fileExtension;
    public String formatName;
    public String imagePath;
    public int videoRotation;

    @NotNull
    @Override
    public String toString() {
        // When a Robust patch covers this method, its result is returned and the concatenation
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46544, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the three string fields are quoted.
        return "MediaInfo{" +
                "duration=" + duration +
                ", startTime=" + startTime +
                ", width=" + width +
                ", height=" + height +
                ", fps=" + fps +
                ", videoBitRate=" + videoBitRate +
                ", audioBitRate=" + audioBitRate +
                ", channels=" + channels +
                ", audioSampleRate=" + audioSampleRate +
                ", fileExtension='" + fileExtension + '\'' +
                ", formatName='" + formatName + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", videoRotation=" + videoRotation +
                '}';
    }
}
