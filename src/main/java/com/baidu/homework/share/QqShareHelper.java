/*
 * Shares web pages, local images and files to QQ and QZone through the Tencent SDK. Each share
 * method first calls initTencent, which creates a Tencent instance and, inside a task, hands it to
 * a callback, or hands null if QQ is not installed. That callback then builds a Bundle and starts
 * the share. Share results reach the caller's ShareCallback through a QqShareListener that
 * createQqListener registers on the activity and wraps weakly. Web shares tag their target URL
 * with a sharePath query parameter through appendSharePath.
 */
package com.baidu.homework.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.webshare.ExifWriter;
import app.webshare.ReflectionInvoker;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.FileUriUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.syronix.knowledge.R;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;
import ui.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * QQ/QZone Share Helper
 */
public final class QqShareHelper {
    /**
     * Callback for share result
     */
    public interface ShareCallback {
        /**
         * Complete callback
         */
        void onComplete();

        /**
         * Cancel callback
         */
        void onCancel();

        /**
         * Error callback
         */
        void onError(String errorMsg);
    }

    public static String appendSharePath(String url, String sharePath) {
        if (TextUtils.isEmpty("sharePath") || TextUtils.isEmpty(sharePath)) {
            return url;
        }
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            return url + "&sharePath=" + sharePath;
        } else {
            return url + "?sharePath=" + sharePath;
        }
    }

    public static void initTencent(final Activity activity, final ResultCallback<Tencent> callback) {
        // Built from ShareConfig's static QQ app id, the application context and the file provider
        // authority, with setIsPermissionGranted set right after, before any SDK check runs.
        final Tencent qqTencent = Tencent.createInstance(ShareConfig.qqAppId, activity.getApplicationContext(), FileUriUtils.fileProviderAuthority);
        Tencent.setIsPermissionGranted(true);
        // Both the install check and the callback run inside this task, so each share method's
        // response code runs wherever TaskExecutor runs this work.
        TaskExecutor.execute(new Task() {
            @Override
            public void work() {
                // Hands null to the callback when QQ is not installed
                if (qqTencent.isQQInstalled(activity)) {
                    callback.callback(qqTencent);
                } else {
                    callback.callback(null);
                }
            }
        });
    }

    /**
     * Wraps callback in a QqShareListener and passes that listener to the activity's
     * setIUiListener method by reflection. It returns a WeakUiListener that holds the listener
     * only through a weak reference.
     */
    public static IUiListener createQqListener(Activity activity, ShareCallback callback) {
        IUiListener qqListener = new QqShareListener(callback);

        ReflectionInvoker.invokeActivityMethod(activity,
                "setIUiListener", IUiListener.class, qqListener);
        WeakReference<IUiListener> qqListenerWeakReference = new WeakReference<>(qqListener);
        return new WeakUiListener(qqListenerWeakReference);

    }

    /**
     * Share a web to QQ
     */
    public static void shareWebToQq(final Activity activity,
                                    final ShareCallback callback,
                                    final String title,  final String content, final String imageUrl, final String shareUrl) {
        try {
            initTencent(activity, new ResultCallback<Tencent>() {
                @Override
                public void callback(final Tencent qqTencent) {
                    // all ui thread
                    if (qqTencent != null) {
                        Bundle params = new Bundle();
                        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        // Web shares to QQ use sharePath 2, and QZone web shares use 3.
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, appendSharePath(shareUrl, "2"));
                        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
                        // get() returns activity itself here, because the captured parameter still
                        // holds it strongly.
                        final Activity ui_activity = new WeakReference<Activity>(activity).get();
                        qqTencent.shareToQQ(ui_activity, params, createQqListener(ui_activity, callback));
                    } else {
                        // Reports a missing QQ through onError, with the localized not-installed
                        // message.
                        callback.onError(activity.getString(R.string.share_qq_not_install));
                    }
                }
            });
        } catch (Throwable e) {
            // Anything thrown while starting initTencent is only printed, and callback is not
            // told.
            e.printStackTrace();
        }
    }

    /**
     * Share a web to Qzone
     */
    public static void shareWebToQzone(final Activity activity, final ShareCallback callback,
                                       final String title,  final String content, final String imageUrl, final String shareUrl) {
        try {
            initTencent(activity, new ResultCallback<Tencent>() {
                @Override
                public void callback(final Tencent qqTencent) {
                    if (qqTencent == null) {
                        callback.onError(activity.getString(R.string.share_qq_not_install));
                        return;
                    }

                    Bundle params = new Bundle();
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);

                    ArrayList<String> imageUrls = new ArrayList<String>(1);
                    if (imageUrl.contains("?")) {
                        imageUrls.add(imageUrl + "&" + "_dc_=" + Math.random());
                    } else {
                        imageUrls.add(imageUrl + "?" + "_dc_=" + Math.random());
                    }
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, appendSharePath(shareUrl, "3"));
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, content);
                    final Activity ui_activity = new WeakReference<Activity>(activity).get();
                    qqTencent.shareToQzone(ui_activity, params, createQqListener(ui_activity, callback));
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats a null, finishing or destroyed activity as gone, so the image shares stop silently
     * instead of starting the SDK on it.
     */
    public static boolean isActivityGone(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return activity.isDestroyed();
    }

    /**
     * Share an image to QQ
     */
    public static void shareImageToQq(final Activity activity,
            final ShareCallback callback,
            final File file, final String commentForExif) {
        try {
            initTencent(activity, new ResultCallback<Tencent>() {
                @Override
                public void callback(final Tencent qqTencent) {
                    // all ui thread
                    if (qqTencent == null) {
                        callback.onError(activity.getString(R.string.share_qq_not_install));
                        return;
                    }

                    final WeakReference<Activity> wk = new WeakReference<Activity>(activity);
                    // The EXIF comment is written first, and the activity is checked again
                    // afterwards. If the activity has gone in the meantime, the method returns
                    // without calling callback.
                    ExifWriter.writeCommentIfExists(file, commentForExif);
                    Activity ui_activity = wk.get();
                    if (isActivityGone(ui_activity)) {
                        return;
                    }
                    Bundle params = new Bundle();
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
                    // When file is null or missing, the local image key is left out and the share
                    // still starts.
                    if (file != null && file.exists()) {
                        String path = file.getAbsolutePath();
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
                    }
                    qqTencent.shareToQQ(ui_activity, params, createQqListener(ui_activity, callback));
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Share an image to QZone
     */
    public static void shareImageToQzone(final Activity activity,
            final ShareCallback callback,
            final File file, final String commentForExif) {
        try {
            initTencent(activity, new ResultCallback<Tencent>() {
                @Override
                public void callback(final Tencent qqTencent) {
                    if (qqTencent == null) {
                        callback.onError(activity.getString(R.string.share_qq_not_install));
                        return;
                    }

                    final WeakReference<Activity> wk = new WeakReference<Activity>(activity);
                    ExifWriter.writeCommentIfExists(file, commentForExif);
                    Activity ui_activity = wk.get();
                    if (isActivityGone(ui_activity)) {
                        return;
                    }
                    Bundle params = new Bundle();
                    // QZone image shares go through publishToQzone with key type 3, and the image
                    // path is sent as a one-element list under the image URL key.
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 3);
                    if (file != null && file.exists()) {
                        ArrayList<String> filePathList = new ArrayList<String>(1);
                        String path = file.getAbsolutePath();
                        filePathList.add(path);
                        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, filePathList);
                    }
                    qqTencent.publishToQzone(ui_activity, params, createQqListener(ui_activity, callback));
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Share a file to QQ
     */
    public static void shareFileToQq(Activity activity,
            final ShareCallback callback,
            final File file) {
        try {
            initTencent(activity, new ResultCallback<Tencent>() {
                @Override
                public void callback(Tencent qqTencent) {
                    if (qqTencent == null) {
                        callback.onError(activity.getString(R.string.share_qq_not_install));
                        return;
                    }
                    // A null file shows a toast and returns, and callback is not told.
                    if (file == null) {
                        ToastUtil.showToast(activity, 0, "暂不支持该版本QQ文件分享。");
                        return;
                    }
                    //QQ file share
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The file's URI comes from FileUriUtils, which is also given the intent, and
                    // the URI is then attached as EXTRA_STREAM.
                    Uri uri = FileUriUtils.getFileUriWithGrant(activity, file, intent);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Targets QQ's JumpActivity directly and accepts any MIME type, so the system
                    // chooser is not shown.
                    intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                    intent.setPackage("com.tencent.mobileqq");
                    intent.setType("*/*");
                    activity.startActivity(intent);
                    // Zero animations replace the default activity transition.
                    activity.overridePendingTransition(0, 0);
                }
            });
        } catch (Throwable e) {
            // A Throwable caught here shows the same unsupported-version toast as a null file.
            ToastUtil.showToast(activity, 0, "暂不支持该版本QQ文件分享。");
            e.printStackTrace();
        }
    }
}
