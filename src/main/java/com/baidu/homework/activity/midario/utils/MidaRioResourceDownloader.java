/*
 * Coordinates resource downloads for the MidaRio screen. DownloadRequestListener posts results to
 * a main-looper Handler, which forwards them to the optional DownloadCallback. A finished type 2
 * download is then handed to EncryptFileTask on the TaskExecutor. This happens at once when no
 * callback is set, or later when the callback calls onEncryptDone. The detached flag and the
 * reporter are shared with the listener and the task.
 */
package com.baidu.homework.activity.midario.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.TaskExecutor;

public final class MidaRioResourceDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Reports download and encryption failures, and writes and strips the stored files' header. */
    public EncryptedPhotoDecoder reporter;
    /**
     * May be null. Every message branch checks it: a null callback drops toasts and errors but
     * still lets a type 2 success be encrypted.
     */
    public DownloadCallback callback;
    /**
     * Once true (the fragment is detached), DownloadRequestListener drops both success and error
     * results and loadImage does nothing.
     */
    public boolean detached = false;
    /** The download in flight, cancelled on detach. */
    public com.android.volley.FileDownloadRequest request;

    // 14: show a toast, 16: download finished, 17: download failed.
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10419, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(message);
            // Any what value other than 14, 16 or 17 is ignored after the base handler runs.
            int what = message.what;
            MidaRioResourceDownloader downloader = MidaRioResourceDownloader.this;
            if (what == 14) {
                DownloadCallback callback = downloader.callback;
                if (callback != null) {
                    callback.showToast(BaseApplication.getApplication().getResources().getString(2131821441));
                }
                return;
            }
            if (what == 16) {
                // obj carries the url and arg1 the type, as sent by DownloadRequestListener.
                final String url = (String) message.obj;
                final int type = message.arg1;
                DownloadCallback callback = downloader.callback;
                if (callback != null) {
                    // With a callback present, encryption waits until the callback calls
                    // onEncryptDone; if it never does, this path does not encrypt the file.
                    callback.onDownloadSuccess(url, type, new EncryptTaskCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onEncryptDone() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10420, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            submitEncryptTask(MidaRioResourceDownloader.this, url, type);
                        }
                    });
                    return;
                }
                // Without a callback, encryption is queued right away.
                submitEncryptTask(downloader, url, type);
                return;
            }
            if (what == 17) {
                DownloadCallback callback = downloader.callback;
                if (callback != null) {
                    // obj is cast to Exception before it is forwarded.
                    callback.onDownloadError((Exception) message.obj);
                }
            }
        }
    };

    public interface DownloadCallback {
        void onDownloadError(Exception exc);

        void onDownloadSuccess(String str, int i, EncryptTaskCallback encryptTaskCallback);

        void onReset();

        void showToast(String str);
    }

    public interface EncryptTaskCallback {
        void onEncryptDone();
    }

    public static void submitEncryptTask(MidaRioResourceDownloader midaRioResourceDownloader, String str, int i) {
        // Any type other than 2 returns without queuing a task; for example, type 0 or 1 is
        // dropped.
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, midaRioResourceDownloader, changeQuickRedirect, false, 10415, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported || i != 2) {
            return;
        }
        // Each call queues a new EncryptFileTask, which reads this downloader's reporter when it
        // runs.
        TaskExecutor.submit(new EncryptFileTask(midaRioResourceDownloader, str));
    }
}
