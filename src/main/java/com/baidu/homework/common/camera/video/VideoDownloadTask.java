/*
 * Starts the video download when TaskExecutor runs it. work() asks NetRequest to fetch the video
 * into CameraVideoCache.videoFile and report through the shared listener. The request object it
 * gets back is handed to DownloadCallback.
 */
package com.baidu.homework.common.camera.video;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

public final class VideoDownloadTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VideoDownloadListener listener;

    public final DownloadCallback callback;

    public VideoDownloadTask(VideoDownloadListener listener, DownloadCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target path comes from the cache's fixed file, so a completed download is what
        // isDownloaded() later finds. Completion is reported through the listener, not through
        // this call's return value.
        callback.callback(NetRequest.getInstance().download(
                CameraVideoCache.videoFile.getAbsolutePath(), "https://video.example/camera_video.mp4", listener
        ));
    }
}
