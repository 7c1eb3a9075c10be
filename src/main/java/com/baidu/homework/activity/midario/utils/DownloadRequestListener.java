/*
 * Connects one file download to its MidaRioResourceDownloader. Each result is posted to the
 * downloader's main-looper handler and logged through its reporter, tagged with this url. Both
 * callbacks do nothing once the downloader is detached.
 */
package com.baidu.homework.activity.midario.utils;

import android.os.Handler;

import com.baidu.homework.common.utils.ThrowableUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class DownloadRequestListener extends com.android.volley.FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MidaRioResourceDownloader downloader;
    public final String url;

    public DownloadRequestListener(MidaRioResourceDownloader midaRioResourceDownloader, String str) {
        this.downloader = midaRioResourceDownloader;
        this.url = str;
    }

    @Override // com.android.volley.FileDownloadRequest.Listener
    public final void onError(com.android.volley.RequestError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 10422, new Class[]{com.android.volley.RequestError.class}, Void.TYPE).isSupported) {
            return;
        }
        MidaRioResourceDownloader midaRioResourceDownloader = this.downloader;
        // Checked first, so a detached downloader gets neither a handler message nor a report.
        if (midaRioResourceDownloader.detached) {
            return;
        }
        Handler handler = midaRioResourceDownloader.handler;
        // Message 17 carries the error as obj; the handler forwards it to
        // DownloadCallback.onDownloadError.
        handler.sendMessage(handler.obtainMessage(17, 0, 0, error));
        // The stack trace string is passed as the detail and no file is attached.
        midaRioResourceDownloader.reporter.reportError("downloadError", ThrowableUtils.getStackTraceString(error), this.url, null);
    }

    @Override // com.android.volley.FileDownloadRequest.Listener
    public final void onResponse(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 10421, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        MidaRioResourceDownloader midaRioResourceDownloader = this.downloader;
        if (midaRioResourceDownloader.detached) {
            return;
        }
        // Success is also logged through reportError, with tag downloadSuccess and the file,
        // before the message is posted.
        midaRioResourceDownloader.reporter.reportError("downloadSuccess", "", this.url, file);
        Handler handler = midaRioResourceDownloader.handler;
        // arg1 is 2, the only type for which submitEncryptTask queues an EncryptFileTask; obj
        // carries the url.
        handler.sendMessage(handler.obtainMessage(16, 2, 0, this.url));
    }
}
