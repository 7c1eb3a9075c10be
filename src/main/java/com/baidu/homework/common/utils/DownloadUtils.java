/*
 * Starts downloads in two ways. One goes through the system DownloadManager and records each
 * enqueued id in SystemDownloadTaskTable. The other uses FileDownloadTask, an AsyncTask that
 * streams an OkHttp response into a file and reports progress to a notification or a dialog.
 * startDownload registers each task in taskByPath and taskByUrl before executing it, and the task
 * removes itself from both when it finishes or is cancelled, which lets a later call for the same
 * file run again. saveBase64ToFile writes inline base64 data to disk without any network. Most
 * methods first offer their call to PatchProxy and return the patch's result when isSupported.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.android.db.table.SystemDownloadTaskTable;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.ProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.OkHttpClientFactory;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by the target file's absolute path. While a key is present here, startDownload ignores
     * any new request for that file.
     */
    public static final HashMap<String, FileDownloadTask> taskByPath = new HashMap<>();
    /**
     * Keyed by URL. A later task for the same URL but another file overwrites the entry, which is
     * why a task checks identity before removing it. removeTaskRecord also drops entries here.
     */
    public static final HashMap<String, FileDownloadTask> taskByUrl = new HashMap<>();

    /**
     * Runs the HTTP copy on the AsyncTask worker thread. startDownload fills the fields before
     * execute and sets either notificationManager and notificationBuilder or progressDialog,
     * matching showNotification.
     */
    public static final class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public File targetFile;
        public NotificationManager notificationManager;
        public NotificationCompat.Builder notificationBuilder;
        public ProgressDialog progressDialog;
        public ResultCallback callback;
        /**
         * The content length from the response, cast to int. OkHttp reports -1 when the server
         * sends no length, and the progress code treats any negative total as unknown.
         */
        public int totalLength;
        public boolean showNotification;

        public FileDownloadTask() {
            throw null;
        }

        /**
         * The constructor startDownload uses; its int argument is ignored.
         */
        public FileDownloadTask(int i) {
        }

        @Override
        public Boolean doInBackground(String... strArr) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strArr}, this, changeQuickRedirect, false, 20884, new Class[]{Object[].class}, Object.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            String url = this.url;
            File targetFile = this.targetFile;
            Integer unknownProgress = -1;
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{strArr}, this, changeQuickRedirect, false, 20881, new Class[]{String[].class}, Boolean.class);
            if (proxy2.isSupported) {
                return (Boolean) proxy2.result;
            }
            try {
                // Two -1 values are published first, so the progress UI starts indeterminate until
                // real byte counts arrive.
                publishProgress(unknownProgress, unknownProgress);
                URL requestUrl = new URL(url);
                long startTime = SystemClock.elapsedRealtime();
                // Each download builds its own client from the shared factory's builder, with
                // 30-second connect and read timeouts and redirects followed.
                OkHttpClient.Builder clientBuilder = OkHttpClientFactory.getInstance().createClientBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(30L, unit);
                clientBuilder.readTimeout(30L, unit);
                clientBuilder.followRedirects(true);
                OkHttpClient client = clientBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                // noCache makes the request revalidate with the server. The empty Accept-Encoding
                // header stops OkHttp from asking for gzip, so the streamed bytes are the raw body
                // whose size contentLength reports.
                cacheBuilder.noCache();
                requestBuilder.cacheControl(cacheBuilder.build());
                requestBuilder.addHeader("Accept-Encoding", "");
                requestBuilder.addHeader("Connection", "close");
                requestBuilder.url(requestUrl.toString());
                Response response = client.newCall(requestBuilder.build()).execute();
                // A non-2xx status or a missing body returns false after closing the response. The
                // target file has not been created or touched at that point.
                if (!response.isSuccessful()) {
                    response.close();
                    return Boolean.FALSE;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    response.close();
                    return Boolean.FALSE;
                }
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }
                // FileOutputStream truncates any existing content of the target. Both streams
                // close when the block exits, including when the loop stops on cancellation.
                try (InputStream inputStream = body.byteStream();
                     OutputStream outputStream = new FileOutputStream(targetFile)) {
                    totalLength = (int) body.contentLength();
                    byte[] buffer = new byte[1024];
                    long lastPublishTime = SystemClock.elapsedRealtime();
                    int downloaded = 0;
                    // isCancelled is checked between reads of up to 1024 bytes, so a cancel stops
                    // the copy after the current read.
                    while (!isCancelled()) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        downloaded += read;
                        long now = SystemClock.elapsedRealtime();
                        // 每秒最多刷新一次进度
                        if (now - lastPublishTime > 1000L) {
                            // The values sent are (total, downloaded). For a 5,000,000-byte body
                            // at 2,400,000 bytes, this publishes (5000000, 2400000), which the
                            // dialog shows as 48.
                            publishProgress(totalLength, downloaded);
                            lastPublishTime = now;
                        }
                    }
                    long duration = SystemClock.elapsedRealtime() - startTime;
                    // The duration in milliseconds is cut to whole seconds with a floor of 1, and
                    // the division is integer before the float conversion. For example, 3,000,000
                    // bytes over 2,500 ms gives 3000000 / 2 = 1,500,000.
                    float speed = totalLength / Math.max(1L, duration / 1000L);
                    // The event is logged only when StatisticsLogger is ready; otherwise the
                    // timing is dropped.
                    if (StatisticsLogger.isReady()) {
                        StatisticsLogger.logEvent("DOWNLOAD", "url", this.url, "duration", String.valueOf(duration), "speed", String.valueOf(speed));
                    }
                }
            } catch (Exception e) {
                // Any exception, including a malformed URL or an I/O error during the copy, is
                // printed and logged with its message, and the result becomes FALSE.
                e.printStackTrace();
                if (StatisticsLogger.isReady()) {
                    StatisticsLogger.logEvent("DOWNLOAD", "url", url, "error", e.getMessage());
                }
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            Object[] objArr = {numArr};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {Object[].class};
            Class cls = Void.TYPE;
            if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 20882, clsArr, cls).isSupported) {
                if (!PatchProxy.proxy(new Object[]{numArr}, this, changeQuickRedirect, false, 20880, new Class[]{Integer[].class}, cls).isSupported) {
                    // A total below zero means the length is unknown. The notification then shows
                    // an indeterminate bar, while the dialog turns indeterminate and keeps its
                    // last percentage.
                    int intValue = numArr[0].intValue();
                    int intValue2 = numArr[1].intValue();
                    try {
                        if (this.showNotification) {
                            // NotificationCompat's setProgress takes the max before the current
                            // value, so the raw byte counts go in unchanged. Reusing one
                            // notification id makes each update replace the previous one.
                            this.notificationBuilder.setProgress(intValue, intValue2, intValue < 0);
                            this.notificationManager.notify(2131299766, this.notificationBuilder.build());
                            return;
                        }
                        this.progressDialog.setIndeterminate(intValue < 0);
                        // The dialog uses a 0–100 scale instead: 750 downloaded of a 3,000 total
                        // gives 0.25 × 100 = 25. A total of 0 skips this step, which also avoids a
                        // division by zero.
                        if (intValue > 0) {
                            this.progressDialog.setMax(100);
                            this.progressDialog.setProgress((int) (((intValue2 * 1.0f) / intValue) * 100.0f));
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20878, new Class[0], Void.TYPE).isSupported) {
                super.onCancelled();
                // The cancelled path unregisters the task in the same way as onPostExecute, which
                // frees the path for a new startDownload.
                DownloadUtils.taskByPath.remove(this.targetFile.getAbsolutePath());
                // The URL entry is removed only while it still points at this task, so a newer
                // task for the same URL keeps its registration.
                if (DownloadUtils.taskByUrl.get(this.url) == this) {
                    DownloadUtils.taskByUrl.remove(this.url);
                }
                try {
                    // Removes the ongoing notification or dismisses the dialog, whichever
                    // startDownload set up; failures here are ignored.
                    if (this.showNotification) {
                        this.notificationManager.cancel(2131299766);
                    } else {
                        this.progressDialog.dismiss();
                    }
                } catch (Exception unused) {
                }
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 20883, new Class[]{Object.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 20879, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                DownloadUtils.taskByPath.remove(this.targetFile.getAbsolutePath());
                if (DownloadUtils.taskByUrl.get(this.url) == this) {
                    DownloadUtils.taskByUrl.remove(this.url);
                }
                try {
                    if (this.showNotification) {
                        this.notificationManager.cancel(2131299766);
                    } else {
                        this.progressDialog.dismiss();
                    }
                } catch (Exception unused) {
                }
                // The callback gets the doInBackground result only when the task was not
                // cancelled. Exceptions thrown by the callback are swallowed.
                if (!isCancelled()) {
                    try {
                        ResultCallback callback = this.callback;
                        if (callback != null) {
                            callback.callback(bool);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }

    /**
     * Used by saveBase64ToFile. onResponse receives the written file, and onError receives the
     * exception message.
     */
    public interface DownloadCallback {
        void onError(String str);

        void onResponse(File file);
    }

    /** Creates the download notification channel; see DownloadLauncher. */
    public static void init() {
        DownloadLauncher.createNotificationChannel();
    }

    /** DownloadLauncher.enqueueDownloadNoName under the name some callers use. */
    public static long enqueueDownloadNoName(Context context, int taskType, String mimetype, String url, String directory) {
        return DownloadLauncher.enqueueDownloadNoName(context, taskType, mimetype, url, directory);
    }

    /**
     * Enqueues with no explicit file name, so enqueueDownload guesses one from the URL. Mind the
     * argument order: str is the stored extra, str2 the URL, str3 the public directory and i the
     * task type.
     */
    public static long downloadFile(Context context, String str, String str2, String str3, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i), str, str2, str3}, null, changeQuickRedirect, true, 20866, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class}, Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : enqueueDownload(context, i, null, str, str2, str3);
    }

    /**
     * Enqueues URL str3 with DownloadManager into public directory str4, under the file name str
     * or a name guessed from the URL. It then shows a toast and stores the id, type i, URL and
     * extra str2 in SystemDownloadTaskTable. Returns the DownloadManager id, or -1 after an error
     * toast.
     */
    public static long enqueueDownload(Context context, int i, String str, String str2, String str3, String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i), str, str2, str3, str4}, null, changeQuickRedirect, true, 20864, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Long.TYPE;
        long j;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i), str, str, str2, str3, str4}, null, changeQuickRedirect2, true, 20865, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, cls);
        if (proxy2.isSupported) {
            return ((Long) proxy2.result).longValue();
        }
        try {
            String fileName = str;
            if (fileName == null) {
                // guessFileName with no content disposition or MIME type falls back to the URL's
                // last path segment, so a URL ending in /files/a.mp4 yields a.mp4.
                fileName = URLUtil.guessFileName(str3, null, null);
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri parse = Uri.parse(str3);
            DownloadManager.Request request = new DownloadManager.Request(parse);
            request.setTitle(str);
            // The file goes into the shared external directory named by str4, and the next call
            // lets the media scanner index it.
            request.setDestinationInExternalPublicDir(str4, fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);
            j = downloadManager.enqueue(request);
            // Type 7 with a connected network shows the "saved to album" toast. Every other case
            // shows the "see progress in the notification bar" toast.
            if (i == 7 && NetworkUtils.isNetworkConnected2()) {
                ToastUtil.showToast(context, 0, "视频已保存至相册");
            } else {
                ToastUtil.showToast(context, 0, "正在下载，通知栏查看进度");
            }
            SystemDownloadTaskModel systemDownloadTaskModel = new SystemDownloadTaskModel();
            systemDownloadTaskModel.id = j;
            systemDownloadTaskModel.type = i;
            systemDownloadTaskModel.url = str3;
            systemDownloadTaskModel.extra = str2;
            systemDownloadTaskModel.time = System.currentTimeMillis();
            // The URL's in-memory FileDownloadTask entry is dropped before the row for this
            // download id is written.
            removeTaskRecord(systemDownloadTaskModel);
            SystemDownloadTaskTable.replace(systemDownloadTaskModel);
            // 清理一周前的下载记录
            SystemDownloadTaskTable.delete("time<?", System.currentTimeMillis() - 604800000L);
            return j;
        } catch (Exception unused) {
            // Any failure in enqueueing or recording shows the generic error toast and returns -1,
            // even if the DownloadManager enqueue already succeeded.
            ToastUtil.showToast(context, 2131820946);
            return -1L;
        }
    }

    /**
     * Downloads at once on Wi-Fi. On any other network it shows a two-button dialog, and only the
     * right button, "continue download", starts the download with the same arguments. The argument
     * order matches downloadFile.
     */
    public static void downloadWithConfirm(Activity activity, int i, String str, String str2, String str3) {
        if (!PatchProxy.proxy(new Object[]{activity, Integer.valueOf(i), str, str2, str3}, null, changeQuickRedirect, true, 20863, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (NetworkUtils.isWifiConnected2()) {
                downloadFile(activity, str, str2, str3, i);
            } else {
                new ToastUtil().showDialog(activity, null, "取消", "继续下载", new ToastUtil.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnLeftButtonClick() {
                    }

                    @Override
                    public void OnRightButtonClick() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20876, new Class[0], Void.TYPE).isSupported) {
                            DownloadUtils.downloadFile(activity, str, str2, str3, i);
                        }
                    }
                }, activity.getString(2131821282));
            }
        }
    }

    /**
     * Downloads url into file once; a second call for the same file while it runs is ignored. With
     * showNotification the progress goes to a notification, else to a dialog that cannot be
     * cancelled. The callback gets true when the file was written.
     */
    public static void startDownload(Activity activity, File file, String url, String title, String desc,
                                     boolean showNotification, ResultCallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, file, url, title, desc, Boolean.valueOf(showNotification), callback}, null, changeQuickRedirect, true, 20867, new Class[]{Activity.class, File.class, String.class, String.class, String.class, Boolean.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check uses the absolute path only, so two calls for different files with the same
        // URL both run.
        if (taskByPath.containsKey(file.getAbsolutePath())) {
            return;
        }
        FileDownloadTask task = new FileDownloadTask(0);
        task.url = url;
        task.targetFile = file;
        task.callback = callback;
        task.showNotification = showNotification;
        if (showNotification) {
            task.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The download channel must exist before posting on API 26 and later. Creating the
                // same channel id again does no harm.
                task.notificationManager.createNotificationChannel(new NotificationChannel("download", "download", NotificationManager.IMPORTANCE_LOW));
            }
            task.notificationBuilder = new NotificationCompat.Builder(activity, "download")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setOngoing(true);
        } else {
            task.progressDialog = new ProgressDialog(activity, 0);
            task.progressDialog.setTitle(title);
            // The user cannot dismiss the dialog, so it stays until onPostExecute or onCancelled
            // dismisses it.
            task.progressDialog.setCancelable(false);
            task.progressDialog.show();
        }
        // Registration happens before execute, so the entries exist by the time the task can
        // finish and remove them.
        taskByPath.put(file.getAbsolutePath(), task);
        taskByUrl.put(url, task);
        // doInBackground reads the url field and does not use this argument.
        task.execute(url);
    }

    /**
     * Despite taking the model, it only removes that URL's entry from taskByUrl. It leaves
     * taskByPath and the database untouched.
     */
    public static void removeTaskRecord(SystemDownloadTaskModel systemDownloadTaskModel) {
        if (!PatchProxy.proxy(new Object[]{systemDownloadTaskModel}, null, changeQuickRedirect, true, 20869, new Class[]{SystemDownloadTaskModel.class}, Void.TYPE).isSupported) {
            String str = systemDownloadTaskModel.url;
            if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 20870, new Class[]{String.class}, Void.TYPE).isSupported) {
                taskByUrl.remove(str);
            }
        }
    }

    public static void saveBase64ToFile(String str, String str2, DownloadCallback downloadCallback) {
        if (!PatchProxy.proxy(new Object[]{str, str2, downloadCallback}, null, changeQuickRedirect, true, 20868, new Class[]{String.class, String.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            // A data URI such as data:image/png;base64,AAAA is cut to the part after the first
            // comma. A plain string without the word "base64" is decoded as it is.
            if (str.contains("base64")) {
                str = str.split(",")[1];
            }
            // Flag 0 is Base64.DEFAULT. Invalid base64 throws IllegalArgumentException here,
            // outside the try, so the exception reaches the caller rather than onError.
            byte[] decode = Base64.decode(str, 0);
            File file = new File(str2);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(decode);
                    fileOutputStream.flush();
                    // The media scanner broadcast makes the file visible to galleries. onResponse
                    // runs before close, and an exception it throws is passed to onError after the
                    // stream is closed.
                    BaseApplication.getApplication().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                    downloadCallback.onResponse(file);
                    fileOutputStream.close();
                } catch (Throwable th) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            } catch (Exception e) {
                downloadCallback.onError(e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
