/*
 * Implements DownloadActionListener for two download styles. startDownload downloads nothing and
 * at once delivers a false result to the action held in the ActionHolder.
 * startDownloadInBackground hands the work to an ImageDownloadTask on the shared executor, which
 * reports back on the UI thread.
 */
package camera.fetch;

import android.app.Activity;
import android.content.Context;

import app.DownloadActionListener;
import app.DownloadResultCallback;
import app.camera.input.ActionHolder;
import app.ImageParams;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreDownloaderAction;

import executor.ExecutorProvider;

public final class DownloaderActions implements DownloadActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void startDownload(Activity activity, String shareImgUrl, ActionHolder actionHolder) {
        if (PatchProxy.proxy(new Object[]{activity, shareImgUrl, actionHolder}, this, changeQuickRedirect, false, 24991, new Class[]{Activity.class, String.class, DownloadResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder's action and callback are cast to the downloader action and JS callback
        // types, so a holder carrying other types throws ClassCastException.
        CoreDownloaderAction.deliverResult((CoreDownloaderAction) actionHolder.action, (HybridWebView.JsCallback) actionHolder.callback, false);
    }

    @Override
    public void startDownloadInBackground(Activity activity, String url, String fileName, String savePath, ImageParams callbackHolder) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(0), url, fileName, savePath, callbackHolder}, this, changeQuickRedirect, false, 24992, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, DownloadResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns immediately. The result reaches the web callback later, from ImageDownloadTask
        // on the UI thread.
        ExecutorProvider.getExecutor().execute(new ImageDownloadTask(activity, url, fileName, savePath, callbackHolder));
    }
}
