/*
 * Reports the end of the video download back to CameraVideoCache. Whether the download is
 * cancelled, fails or succeeds, its handler clears the cache's downloading flag, so a later
 * download() call can start again. Progress updates are only passed on to the base listener.
 */
package com.baidu.homework.common.camera.video;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class VideoDownloadListener extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CameraVideoCache cache;

    public VideoDownloadListener(CameraVideoCache cache) {
        this.cache = cache;
    }

    @Override
    public final void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared before the base handler runs here, but after it in onError.
        cache.downloading = false;
        super.onCancel();
    }

    @Override
    public final void onError(RequestError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 16385, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onError(error);
        // Clearing the flag after a failure lets download() retry. The partly written file is not
        // removed here, and a leftover file would make isDownloaded() return true.
        cache.downloading = false;
    }

    @Override
    public final void onProgress(long progress, long total) {
        if (PatchProxy.proxy(new Object[]{new Long(progress), new Long(total)}, this, changeQuickRedirect, false, 16384, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onProgress(progress, total);
    }

    @Override
    public final void onResponse(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 16382, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // The file is now at CameraVideoCache.videoFile, so isDownloaded() returns true and later
        // download() calls will not fetch it again.
        cache.downloading = false;
        super.onResponse(file);
    }
}
