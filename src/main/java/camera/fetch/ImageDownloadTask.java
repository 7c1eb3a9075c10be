/*
 * Runnable that downloads a file on a worker thread and posts the outcome to the UI thread. There
 * it is delivered to the downloader action and JS callback stored in the ImageParams holder.
 */
package camera.fetch;

import android.content.Context;

import app.ImageParams;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DownloadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreDownloaderAction;
import com.dradenor.tp.ThreadUtils;

public final class ImageDownloadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the action and callback that receive the result, and is read only inside the UI-thread
     * runnable.
     */
    public final ImageParams callbackHolder;
    public final Context context;
    public final String fileName;
    public final String savePath;
    public final String url;


    public ImageDownloadTask(Context context, String url, String fileName, String savePath, ImageParams callbackHolder) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A blocking call. A return of -1 counts as failure and any other value as success, so a
        // return of 0 counts as downloaded.
        final boolean downloaded = DownloadUtils.downloadFile(context, url, fileName, savePath, 0) != -1;
        // Switches to the UI thread for delivery. downloaded is final, so the inner runnable can
        // capture it.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24994, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ImageParams holder = ImageDownloadTask.this.callbackHolder;
                CoreDownloaderAction.deliverBackgroundResult((CoreDownloaderAction) holder.action, (HybridWebView.JsCallback) holder.callback, downloaded);
            }
        });
    }
}
