/*
 * Keeps one shared cache of a camera video stored in a fixed file in the temporary directory. The
 * video is downloaded at most once at a time. download() sets the public downloading flag and
 * builds a listener and a callback that both hold this instance. If the file does not exist yet,
 * it hands a no-op task and a download task to TaskExecutor. The listener clears the flag when the
 * request ends.
 */
package com.baidu.homework.common.camera.video;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import com.baidu.homework.common.task.TaskExecutor;

public final class CameraVideoCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both the existence check and the download task use this fixed path, so they always refer to
     * the same file.
     */
    public static final File videoFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "camera_video.mp4");
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * partly built instance.
     */
    public static volatile CameraVideoCache instance;
    /**
     * Set before a download starts and cleared by VideoDownloadListener when it is cancelled,
     * fails or completes. While it is true, further download() calls return at once.
     */
    public boolean downloading;

    public static CameraVideoCache getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16375, new Class[0], CameraVideoCache.class);
        if (result.isSupported) {
            return (CameraVideoCache) result.result;
        }
        if (instance == null) {
            synchronized (CameraVideoCache.class) {
                if (instance == null) {
                    instance = new CameraVideoCache();
                }
            }
        }
        return instance;
    }

    public final void download() {
        // A second call made while a download is in progress returns here, so overlapping requests
        // are not started.
        if (PatchProxy.proxy(new Object[]{"https://video.example/camera_video.mp4"}, this, changeQuickRedirect, false, 16378, new Class[]{String.class}, Void.TYPE).isSupported || downloading) {
            return;
        }
        downloading = true;
        VideoDownloadListener listener = new VideoDownloadListener(this);
        DownloadCallback callback = new DownloadCallback(this);
        // Only fetch the video when it is not cached yet
        if (!PatchProxy.proxy(new Object[]{"https://video.example/camera_video.mp4", listener, callback}, this, changeQuickRedirect, false, 16379, new Class[]{String.class, FileDownloadRequest.Listener.class, ResultCallback.class}, Void.TYPE).isSupported && !isDownloaded()) {
            TaskExecutor.runTasks(new EmptyTask(), new VideoDownloadTask(listener, callback));
        }
    }

    public final boolean isDownloaded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16380, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only checks whether the file exists; its size or completeness is not checked.
        return videoFile.exists();
    }
}
