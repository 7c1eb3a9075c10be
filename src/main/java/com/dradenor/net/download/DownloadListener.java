package com.dradenor.net.download;

/** Hears each change of a download's status (running, done, failed, cancelled). */
public interface DownloadListener {
    void onDownloadStateChange(DownloadRequest request, DownloadResponse response);
}
