/*
 * Carries one progress event, bytes done and total bytes, from DownloadListener to the UI thread.
 * Its run only makes a PatchProxy call keyed to DownloadListener's redirect, passing the callback
 * and both counts, and shows no direct call on the callback.
 */
package app.cache.download;

import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.PatchProxy;

import app.config3.ConfigMarker;

/**
 * 下载进度
 *
 */
public final class NotifyProgressTask implements Runnable {
    public final ModuleDownloadCallback callback;
    public final long totalBytes;
    public final long bytesDone;

    public NotifyProgressTask(ModuleDownloadCallback callback, long bytesDone, long totalBytes) {
        this.callback = callback;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        PatchProxy.proxy(new Object[]{this.callback, new Long(this.bytesDone), new Long(this.totalBytes)}, null, DownloadListener.changeQuickRedirect, true, 41718, new Class[]{ConfigMarker.class, Long.TYPE, Long.TYPE}, Void.TYPE);
    }
}
