/*
 * Answers the web page's download requests. downloadFile reports failure at once, while saveImage
 * queues the download on a pool thread and hands the outcome back on the UI thread.
 */
package com.baidu.homework.router.bridge;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.utils.DownloadUtils;
import com.syronix.export.DownloadProvider;
import com.syronix.export.JsResult;
import com.syronix.threadpool.ThreadPools;
import com.dradenor.tp.ThreadUtils;

/**
 * 下载相关的回调.
 */
public class DownloadHandler implements DownloadProvider {

    @Override
    public void downloadFile(Activity context, String downloadUrl, final JsResult callback) {
        // No file download is carried out here, and a non-null callback only ever receives false.
        if (callback != null) {
            callback.downloaderCallback(false);
        }
    }

    @Override
    public void saveImage(final Context context, int type, final String url, final String description,
                          final String fileName, final JsResult callback) {
        ThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A return of -1 from enqueueDownloadNoName counts as failure, and any other value
                // counts as a queued download.
                final boolean success = DownloadUtils.enqueueDownloadNoName(
                        context, 0, url, description, fileName) != -1;
                // The outcome is posted back to the UI thread before the callback receives it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.downloaderCallback(success);
                    }
                });
            }
        });

    }
}
