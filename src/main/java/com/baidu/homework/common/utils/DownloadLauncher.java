/*
 * Starts file downloads in two ways: through the system DownloadManager, with each enqueued id
 * saved in a local task table, or through an in-app AsyncTask that streams an HTTP response into a
 * target file while showing progress in a notification or a progress dialog. In-app tasks are
 * tracked in a static map keyed by absolute target path, so starting a second download to the same
 * file cancels the first. A Wi-Fi check can wrap system downloads with a confirm dialog, and
 * getDownloadedFilePath turns a finished system download id back into a file path. Base64 payloads
 * can also be written straight to disk. On Android O and later, createNotificationChannel should
 * run before a notifying task is built, so that the channel named by the task's builder exists.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.android.db.table.SystemDownloadTaskTable;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.ProgressDialog;
import com.alrato.ks.R;
import com.dradenor.net.OkHttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载，使用系统自带的下载管理
 * <p>
 * 使用者调用downloadWithWifiCheck判断是否是wifi，如果是就不用在使用者的地方显示提示框
 * 如果不是，使用者使用dialog询问继续还是取消
 *
 */
public class DownloadLauncher {

    /**
     * 用来自己处理下载和显示进度，会强制覆盖
     */
    public static void startDownload(final Activity activity,
                                     final File targetFile, final String url,
                                     final String tickerText, final String message,
                                     final boolean showNotification,
                                     final ResultCallback<Boolean> callback) {
        // Only one in-app task may write a given file: an earlier task for the same absolute path
        // is removed from the map and cancelled before the new one starts.
        if (runningTasks.containsKey(targetFile.getAbsolutePath())) {
            DownloadTask task = runningTasks.remove(targetFile.getAbsolutePath()).get();
            // The weak reference may already be cleared if the old task was collected, so get()
            // can return null here.
            if (task != null) {
                task.cancel(true);
            }
        }
        DownloadTask task = new DownloadTask(activity, targetFile, url, tickerText, message, showNotification, callback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From Honeycomb on, plain execute() runs tasks one at a time on a serial executor;
            // the thread pool lets several downloads proceed in parallel.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            task.execute(new String[0]);
        }
        // The task is registered after it starts. It removes its own entry when it finishes or is
        // cancelled, and the weak reference keeps the map from holding a finished task alive.
        runningTasks.put(targetFile.getAbsolutePath(), new WeakReference<>(task));
    }

    /**
     * @param taskType  下载内容类型
     * @param mimetype  随下载记录保存的附加信息
     * @param directory 保存文件的公共目录
     */
    public static void downloadWithWifiCheck(final Activity activity, final int taskType, final String mimetype,
                                             final String url, final String directory) {
        // On Wi-Fi the system download starts at once. Otherwise it starts only when the user
        // presses the right-hand continue button; the left cancel handler does nothing.
        if (NetworkUtils.isWifiConnected()) {
            enqueueDownloadNoName(activity, taskType, mimetype, url, directory);
        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialog(activity, null, "取消", "继续下载",
                    new DialogUtils.DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                        }

                        @Override
                        public void OnRightButtonClick() {
                            enqueueDownloadNoName(activity, taskType, mimetype, url, directory);
                        }
                    }, activity.getString(R.string.download_none_wifi_prompt));
        }
    }

    /**
     * @param url 本方法会进行文件名的获取
     */
    public static long enqueueDownload(Context context, int taskType, String fileName,
                                       String mimetype, String url, String directory) {
        // The file name doubles as the notification title. When it is null, the title is null too,
        // while the saved name is still guessed from the URL.
        return enqueueSystemDownload(context, taskType, fileName, fileName, mimetype, url, directory);
    }

    /**
     * @param title 显示名
     */
    public static long enqueueSystemDownload(Context context, int taskType, String fileName,
                                             String title, String mimetype, String url, String directory) {
        try {
            String name = fileName;
            // With no name given, URLUtil derives one from the URL; for example, a URL ending in
            // /files/report.pdf gives report.pdf.
            if (name == null) {
                name = URLUtil.guessFileName(url, null, null);
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setTitle(title);
            // The file goes into the public external directory named by directory, and the media
            // scanner may index it. The system notification stays visible while the download runs
            // and after it completes.
            request.setDestinationInExternalPublicDir(directory, name);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // enqueue returns the system's id for this download; it is both the return value and
            // the id of the saved task record.
            long id = downloadManager.enqueue(request);
            // Task type 7 with an active network gets a different toast text; every other case
            // gets the generic notice to check the notification bar for progress.
            if (taskType == 7
                    && NetworkUtils.isNetworkConnected()) {
                DialogUtils.showToast(context, "视频已保存至相册",
                        false);
            } else {
                DialogUtils.showToast(context, "正在下载，通知栏查看进度",
                        false);
            }
            // Records the enqueued id with its type, URL and current time, with the mimetype
            // argument stored as extra, and writes it with replace.
            SystemDownloadTaskModel taskModel = new SystemDownloadTaskModel();
            taskModel.id = id;
            taskModel.type = taskType;
            taskModel.url = url;
            taskModel.extra = mimetype;
            taskModel.time = System.currentTimeMillis();
            clearDownloadTime(taskModel);
            SystemDownloadTaskTable.replace(taskModel);
            // Prunes records older than seven days: 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms,
            // which still fits in an int.
            SystemDownloadTaskTable.delete("time<?", System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000);
            return id;
        } catch (Exception e) {
            DialogUtils.showToast(context, R.string.common_download_error, false);
        }
        return -1;
    }

    /**
     * Passes a null name, so enqueueSystemDownload guesses the file name from the URL and the
     * title stays null.
     */
    public static long enqueueDownloadNoName(Context context, int taskType, String mimetype, String url, String directory) {
        return enqueueDownload(context, taskType, null, mimetype, url, directory);
    }

    /**
     * 当下载管理器下载完成后，根据downloadId获取File路径，用来展示
     */
    public static String getDownloadedFilePath(Context context, long downLoadId) {
        // Resolves a path in up to two passes: first from the DownloadManager row, then, if that
        // row holds only a content URI, from the content provider's _data column. A null result
        // means the download was not found, did not succeed, or no path could be read.
        DownloadManager downloadManager;
        Cursor cursor = null;
        String path = null;
        String err = null;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        if (downloadManager == null) {
            return null;
        }
        query.setFilterById(downLoadId);
        // Filtering on STATUS_SUCCESSFUL means a pending or failed download yields no row, and the
        // method returns null.
        query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToNext()) {
                // err receives the COLUMN_LOCAL_URI value, which is reused below as the source for
                // both fallbacks.
                err = cursor
                        .getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                // The local filename column is read only below Android N; on N and later the path
                // comes from the URI instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    path = cursor.getString(cursor
                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }
                if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(err) && !err.startsWith("content:")) {
                    path = Uri.parse(err).getPath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The second pass runs after the first cursor is closed and asks the provider behind the
        // content URI for its _data column; exceptions are printed and leave path null.
        if (TextUtils.isEmpty(path) && err != null && err.startsWith("content:")) {
            try {
                cursor = context.getContentResolver()
                        .query(Uri.parse(err), null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * 把base64数据写入文件，并通知媒体库扫描
     */
    public static void saveBase64ToFile(String url, String fileName, DownloadCallback callback) {
        // For data URLs only the part after the first comma is kept; for example,
        // data:image/png;base64,AAAA becomes AAAA. A string without the marker is decoded whole.
        int index = url.indexOf("base64");
        if (index >= 0) {
            url = url.split(",")[1];
        }
        // Decoding with flag 0 (DEFAULT) sits outside the try, so malformed Base64 throws to the
        // caller and never reaches callback.onError.
        byte[] B = Base64.decode(url, 0);
        File file = new File(fileName);
        try {
            // The stream is closed in the finally even if the write fails, and that exception
            // still reaches the outer catch.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(B);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // Only after a successful write is the media scanner asked to index the file and the
            // callback handed the file.
            BaseApplication.getApplication().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
            callback.onResponse(file);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Maps a target file's absolute path to its running in-app task. It is static and
     * package-visible, so every task in the process shares it.
     */
    static Map<String, WeakReference<DownloadTask>> runningTasks = new HashMap<>();
    private static final Map<String, Long> downloadTimes = new HashMap<>();


    /**
     * Result of saveBase64ToFile: onResponse gets the written file, and onError gets the exception
     * message, which may be null.
     */
    public interface DownloadCallback {
        void onResponse(File file);

        void onError(String errorMsg);
    }

    /**
     * 移除该任务对应的下载时间记录
     */
    public static void clearDownloadTime(SystemDownloadTaskModel taskModel) {
        // A null model is ignored; otherwise the entry for its URL is dropped.
        if (taskModel != null)
            removeDownloadTime(taskModel.url);
    }

    public static void removeDownloadTime(String url) {
        downloadTimes.remove(url);
    }

    /**
     * Android O 及以上创建下载通知所用的通知渠道
     */
    public static void createNotificationChannel() {
        // Channels exist only from Android O on, so older versions do nothing here. Low importance
        // means the channel plays no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("zyb_download_subscribe", "下载通知",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) AppContextHolder.getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            channel.enableLights(true);
            channel.setBypassDnd(true);
            channel.canBypassDnd();
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (notificationManager != null) {
                try {
                    // Creating a channel with an existing id does not add a second one, so this
                    // can be called more than once.
                    notificationManager.createNotificationChannel(channel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams one URL into one file on a pool thread. The constructor runs on the caller's thread
     * and sets up either a notification or a progress dialog. Progress reaches the UI thread
     * through onProgressUpdate, and finishDownload or onCancelled removes the display and frees
     * the map entry.
     */
    public static class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        private ProgressDialog progressDialog;
        private NotificationManager notificationManager;
        private NotificationCompat.Builder notificationBuilder;
        private Notification notification;
        private File targetFile;
        /**
         * The declared content length, or -1 when the server sends none; a negative value makes
         * progress indeterminate.
         */
        private int totalBytes;
        private String url;
        private ResultCallback<Boolean> callback;
        private boolean showNotification;

        public DownloadTask(Activity activity, File targetFile, String url,
                            String tickerText, String message, boolean showNotification,
                            ResultCallback<Boolean> callback) {
            this.targetFile = targetFile;
            this.url = url;
            this.callback = callback;
            this.showNotification = showNotification;
            // Only one display is prepared: notification fields when showNotification is set,
            // otherwise the progress dialog. Later methods choose by the same flag.
            if (showNotification) {
                notificationManager = (NotificationManager) BaseApplication.getApplication().getSystemService(
                        Context.NOTIFICATION_SERVICE);
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        BaseApplication.getApplication(), 0, new Intent(),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // From Ice Cream Sandwich on, a builder is used; below it, a hand-built
                // Notification with a custom RemoteViews layout. updateProgress tells them apart
                // by whether notificationBuilder is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O and later the builder names the channel set up by
                        // createNotificationChannel.
                        notificationBuilder = new NotificationCompat.Builder(BaseApplication.getApplication(), "zyb_download_subscribe");
                    } else {
                        notificationBuilder = new NotificationCompat.Builder(BaseApplication.getApplication());
                    }

                    notificationBuilder
                            .setOngoing(true)
                            .setContentTitle(message)
                            .setTicker(tickerText)
                            .setSmallIcon(activity.getApplicationInfo().icon)
                            .setContentText(
                                    BaseApplication.getApplication().getString(
                                            R.string.common_downloading))
                            .setWhen(System.currentTimeMillis())
                            .setUsesChronometer(true);
                } else {
                    RemoteViews notificationView = new RemoteViews(
                            BaseApplication.getApplication().getPackageName(),
                            R.layout.common_notification);
                    notificationView.setImageViewResource(R.id.common_iv_icon,
                            com.syronix.knowledge.R.mipmap.ic_launcher);
                    notificationView.setTextViewText(R.id.common_tv_title, message);
                    // The chronometer counts up from now, so the old-style notification shows
                    // elapsed time, as setUsesChronometer does for the builder.
                    notificationView.setChronometer(R.id.common_cm_chronometer,
                            SystemClock.elapsedRealtime(), null, true);
                    notification = new Notification();
                    notification.icon = activity.getApplicationInfo().icon;
                    notification.tickerText = tickerText;
                    notification.when = System.currentTimeMillis();
                    notification.contentIntent = pendingIntent;
                    notification.contentView = notificationView;
                    notification.flags = Notification.FLAG_ONGOING_EVENT;
                }

                // Clears any notification left under the shared id by an earlier task; every task
                // here posts under this one id.
                notificationManager.cancel(R.id.message_download_message_id);
            } else {
                progressDialog = ProgressDialog.show(activity, message, null,
                        true, false, null);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so cleanup is
            // repeated here. Display errors, such as a dialog whose window is gone, are swallowed.
            runningTasks.remove(targetFile.getAbsolutePath());
            try {
                if (showNotification)
                    notificationManager.cancel(R.id.message_download_message_id);
                else
                    progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        @Override
        public Boolean doInBackground(String... params) {
            return downloadFile(params);
        }

        public void finishDownload(Boolean result) {
            runningTasks.remove(targetFile.getAbsolutePath());
            try {
                if (showNotification)
                    notificationManager.cancel(R.id.message_download_message_id);
                else
                    progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            // The result reaches the callback only when the task was not cancelled, and callback
            // exceptions are swallowed so they do not propagate on the UI thread.
            if (!isCancelled()) {
                try {
                    if (callback != null)
                        callback.callback(result);
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            finishDownload(result);
        }

        /**
         * progress holds total bytes, then finished bytes, and a negative total makes the bar
         * indeterminate. The dialog shows a percentage: a total of 2048 with 512 finished gives
         * 512 / 2048 * 100 = 25.
         */
        public void updateProgress(Integer... progress) {
            int total = progress[0];
            int finished = progress[1];
            try {
                if (showNotification) {
                    if (notificationBuilder != null) {
                        notificationBuilder.setProgress(total, finished, total < 0);
                        notificationManager.notify(R.id.message_download_message_id, notificationBuilder.build());
                    } else {
                        notification.contentView.setProgressBar(R.id.common_pb_progress, total, finished, total < 0);
                        notificationManager.notify(R.id.message_download_message_id, notification);
                    }
                } else {
                    // With an unknown length the dialog only spins; the maximum and position are
                    // set only for a positive total.
                    progressDialog.setIndeterminate(total < 0);
                    if (total > 0) {
                        progressDialog.setMax(100);
                        progressDialog.setProgress((int) ((float) finished
                                / total * 100));
                    }
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            updateProgress(progress);
        }

        public Boolean downloadFile(String... paths) {
            InputStream is = null;
            OutputStream os = null;
            try {
                // Publishing (-1, -1) shows an indeterminate bar before the connection is made.
                publishProgress(-1, -1);
                URL downloadUrl = new URL(url);
                long startTime = SystemClock.elapsedRealtime();
                OkHttpClient client = OkHttpClientFactory.getInstance().createClientBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).followRedirects(true).build();
                Request.Builder builder = new Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .header("Accept-Encoding", "");
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                    builder.header("Connection", "close");
                }
                Request downRequest = builder.url(downloadUrl).build();
                Response response = client.newCall(downRequest).execute();
                // A response without a success code is closed and counts as failure without
                // touching the target file.
                if (!response.isSuccessful()) {
                    response.close();
                    return false;
                }
                ResponseBody body = response.body();
                is = body.byteStream();
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so each download overwrites the
                // target.
                os = new FileOutputStream(targetFile);
                totalBytes = (int) body.contentLength();
                int readBytes = 0;
                int readBytes2 = 0;
                byte[] buffer = new byte[1024];
                long progressLastTime = SystemClock.elapsedRealtime();

                // Copies 1 KB at a time until end of stream or cancellation. When cancelled, the
                // loop stops, the partial file stays, and the method still returns true, but
                // AsyncTask then calls onCancelled and the callback is not called.
                while (!isCancelled()) {
                    readBytes2 = is.read(buffer);
                    if (readBytes2 == -1) {
                        break;
                    } else {
                        os.write(buffer, 0, readBytes2);
                        readBytes += readBytes2;
                    }
                    long progressCurrentTime = SystemClock.elapsedRealtime();
                    // Progress is published at most about once a second. A download that ends
                    // within its first second publishes no counts after the initial -1.
                    if (progressCurrentTime - progressLastTime > 1000) {
                        publishProgress(totalBytes, readBytes);
                        progressLastTime = progressCurrentTime;
                    }
                }
                long endTime = SystemClock.elapsedRealtime();
                long duration = endTime - startTime;
                // downloads shorter than one second count as one second
                long seconds = Math.max(duration / 1000, 1);
                // Speed is bytes per second based on the declared length; for example, 3,000,000
                // bytes over 2,500 ms gives seconds = 2 and speed = 1,500,000.
                float speed = totalBytes / seconds;
                if (StatsManager.isPerformanceLogEnabled()) {
                    StatsManager.logParamsEvent("DOWNLOAD",
                            new String[]{"url", url, "duration", String.valueOf(duration), "speed", String.valueOf(speed)});
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // The failure is logged with the exception message when performance logging is on,
                // and the task result is false.
                if (StatsManager.isPerformanceLogEnabled()) {
                    StatsManager.logParamsEvent("DOWNLOAD",
                            new String[]{"url", url, "error", e.getMessage()});
                }
                return false;
            } finally {
                // Both streams are closed whatever the outcome; a close failure is only printed
                // and does not change the returned value.
                try {
                    if (is != null)
                        is.close();
                    if (os != null)
                        os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
