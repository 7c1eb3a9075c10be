/*
 * Turns low-level download events into calls on a ModuleDownloadCallback. Each event is posted to
 * the UI thread as its own Runnable: progress goes through NotifyProgressTask, success through
 * NotifySuccessTask together with this listener's Record, and errors through SwitchRunnable.
 * Events can come from any thread, but unless PatchProxy takes over a method, the callback is
 * reached only through ThreadUtils.runOnUiThread.
 */
package app.cache.download;

import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zpm.bean.Record;
import com.dradenor.camera.activity.SwitchRunnable;
import com.dradenor.tp.ThreadUtils;

import app.config3.DownloadCallback;

/**
 * 下载监听
 *
 */
public final class DownloadListener implements DownloadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ModuleDownloadCallback callback;
    /**
     * This is the record handed to the success task, which may fill in its filePath before
     * reporting it.
     */
    public final Record record;

    public DownloadListener(ModuleDownloadCallback callback, Record record) {
        this.callback = callback;
        this.record = record;
    }

    @Override
    public final void onError(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 41714, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            ThreadUtils.runOnUiThread(new SwitchRunnable(this.callback, code, msg));
        }
    }

    @Override
    public final void onProgress(long bytesDone, long totalBytes) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(bytesDone), Long.valueOf(totalBytes)}, this, changeQuickRedirect, false, 41713, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            // A new Runnable is created for each progress chunk, so a fast download posts many
            // small tasks to the UI thread.
            ThreadUtils.runOnUiThread(new NotifyProgressTask(this.callback, bytesDone, totalBytes));
        }
    }

    @Override
    public final void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41715, new Class[0], Void.TYPE).isSupported) {
            ThreadUtils.runOnUiThread(new NotifySuccessTask(this.callback, this.record));
        }
    }
}
