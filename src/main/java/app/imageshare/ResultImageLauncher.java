/*
 * Opens a search result screen for an image identified by a token. The image is first looked for
 * in the temp directory, then in the search-record cache, and otherwise downloaded into the temp
 * directory behind a waiting dialog. Whichever file is found is decoded and compressed on a worker
 * task. The resulting bytes, with the result URL and token, go into the intent that starts the
 * result activity. A one-element boolean array is shared with the dialog's cancel listener, so a
 * download that finishes after the user cancels does not open the screen.
 */
package app.imageshare;

import android.app.Activity;
import android.graphics.Bitmap;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.search.cache.SearchRecordCache;
import app.search.intent.SearchIntentKt;
import com.baidu.homework.common.task.TaskExecutor;
import ui.ToastUtil;

import java.io.File;

public final class ResultImageLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing when a patch handles the call, the activity or file is null, or the file does
     * not exist on disk.
     */
    public static void launchImageResult(Activity activity, File imageFile, String resultImageUrl, String token) {
        if (PatchProxy.proxy(new Object[]{activity, imageFile, resultImageUrl, token}, null, changeQuickRedirect, true, 9437, new Class[]{Activity.class, File.class, String.class, String.class}, Void.TYPE).isSupported || activity == null || imageFile == null || !imageFile.exists()) {
            return;
        }
        // Decode and compress the image off the main thread, then open the result page
        TaskExecutor.execute(new TaskExecutor.TaskCallback<byte[]>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // id.TaskExecutor.TaskCallback
            public byte[] work() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9444, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return (byte[]) proxy.result;
                }
                // A second patch check, with the typed byte[] signature; either one can replace
                // the whole work result.
                PatchProxyResult typedProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9441, new Class[0], byte[].class);
                if (typedProxy.isSupported) {
                    return (byte[]) typedProxy.result;
                }
                // Both steps catch OutOfMemoryError, so a failure leaves frameBytes null rather
                // than crashing the worker.
                Bitmap bitmap = null;
                byte[] frameBytes = null;
                try {
                    bitmap = BitmapDecoder.decodeBitmapFile(imageFile.getAbsolutePath());
                } catch (OutOfMemoryError unused) {
                }
                // Compression runs only after a successful decode, at quality 100.
                if (bitmap != null) {
                    try {
                        frameBytes = BitmapUtils2.compressToBytes(bitmap, 100);
                    } catch (OutOfMemoryError unused2) {
                    }
                }
                // A null return means decode or compression failed; post then skips launching.
                return frameBytes;
            }

            @Override
            public void post(byte[] data) {
                // Returns when either patch check reports the call as handled, or when work
                // produced no bytes.
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9443, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9442, new Class[]{byte[].class}, Void.TYPE).isSupported || data == null) {
                    return;
                }
                // Runs after work in the task callback; the compressed bytes travel inside the
                // intent together with the URL and token.
                activity.startActivity(SearchIntentKt.createSingleResultIntent(activity, resultImageUrl, token, data));
            }
        });
    }

    /**
     * Tries the temp file first, then the cached record path, and downloads only when neither file
     * exists.
     */
    public static void downloadAndLaunch(ZybBaseActivity activity, String resultImageUrl, String token) {
        if (PatchProxy.proxy(new Object[]{activity, resultImageUrl, token}, null, changeQuickRedirect, true, 9436, new Class[]{ZybBaseActivity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The token is used directly as the file name, so each token maps to one temp file, and
        // the download later writes to that same path.
        File localFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), token);
        if (localFile.exists()) {
            launchImageResult(activity, localFile, resultImageUrl, token);
            return;
        }
        // Fall back to a cached copy before downloading
        String filePath = SearchRecordCache.getFilePath(token);
        // SearchRecordCache may have no entry for the token; a null path means the cached copy is
        // skipped.
        File cachedFile = filePath != null ? new File(filePath) : null;
        if (cachedFile != null && cachedFile.exists()) {
            launchImageResult(activity, cachedFile, resultImageUrl, token);
            return;
        }
        // A single-element array, so the cancel listener and the download callback share one
        // mutable flag.
        final boolean[] cancelled = {false};
        activity.getDialogUtil().showWaitingDialog(activity, "加载中...", new CancelFlagListener(cancelled));
        // The download target is the temp file checked above, and the source URL is built from the
        // token.
        NetRequest.getInstance().download(localFile.getAbsolutePath(), StringUtils.getImageUrl(token), new FileDownloadRequest.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9439, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onResponse(response);
                // If the user cancelled the waiting dialog, the downloaded file is kept but no
                // screen opens.
                if (cancelled[0]) {
                    return;
                }
                // The dialog is dismissed before launching, because launchImageResult continues
                // asynchronously.
                activity.getDialogUtil().dismissWaitingDialog();
                launchImageResult(activity, response, resultImageUrl, token);
            }

            @Override
            public void onError(RequestError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9440, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On error the dialog is closed and a retry toast is shown; the cancel flag is not
                // consulted here.
                super.onError(error);
                activity.getDialogUtil().dismissWaitingDialog();
                ToastUtil.showToast("加载失败，请稍后重试！");
            }
        });
    }
}
