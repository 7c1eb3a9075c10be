/*
 * Finds the first track of a MediaExtractor whose MIME type starts with "audio", returning its
 * index or -1 when no track matches.
 */
package com.baidu.homework.common.utils;

import android.annotation.TargetApi;
import android.media.MediaExtractor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MediaTrackUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    @TargetApi(16)
    public static int findAudioTrackIndex(MediaExtractor mediaExtractor) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mediaExtractor}, null, changeQuickRedirect, true, 21037, new Class[]{MediaExtractor.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            // Tracks are checked in index order, so with video at 0 and audio at 1 the result is
            // 1.
            if (mediaExtractor.getTrackFormat(i).getString("mime").startsWith("audio")) {
                return i;
            }
        }
        return -1;
    }
}
