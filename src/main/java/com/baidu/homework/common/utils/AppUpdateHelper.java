/*
 * Checks the server for a newer build, then stays silent, prompts the user or downloads directly,
 * and finally verifies and installs the package. checkAppUpdateWithCallback routes each response
 * to a silent decline report, showUpdateDialog or tryDownloadUpdate. Both the dialog's upgrade
 * button and tryDownloadUpdate lead into requestStoragePermissionAndDownload, which checks the
 * file's MD5 and falls back to showManualUpgradeDialog. The shared static updateInProgress flag
 * stops a second dialog or download from starting; the decline, cancel, back-key,
 * permission-denial, missing-storage and download-finished paths clear it.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.res.ResourcesCompat;

import com.baidu.homework.activity.index.DialogUpdateView;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.yanzhenjie.permission.Action;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.knowledge.R;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.permission.PermissionCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.List;

public class AppUpdateHelper {

    // 是否正在更新
    public static volatile boolean updateInProgress = false;

    /**
     * 检测更新
     */
    public static void checkAppUpdate2(final Activity activity, final boolean autoCheck, final boolean isFromOtaCheck) {
        // Passes a null result callback, so the routing is the same but nobody receives the 1/0/-1
        // result.
        checkAppUpdateWithCallback(activity, autoCheck, isFromOtaCheck, null);
    }

    /**
     * 检测更新，带结果回调
     */
    public static void checkAppUpdateWithCallback(final Activity activity, final boolean autoCheck, final boolean isFromOtaCheck, final ResultCallback<Integer> resultCallback) {
        // These two channels never contact the server; a manual check just reports the current
        // version as newest, and an automatic one does nothing.
        if (BaseApplication.channelEquals("dushulang161010")
                || BaseApplication.channelEquals("xiaobawang")) {
            if (!autoCheck) {
                DialogBuilder.showToast(activity, activity.getString(R.string.user_check_version_newest), false);
            }
            return;
        }

        // The network callback holds only a weak reference, so a pending request does not keep a
        // closed activity alive; handleStatus re-reads it and drops the result if the activity is
        // gone or finishing.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // This one builder serves as the loading spinner here and is later reused to host the
        // update dialog and the post-download dialogs, so it is passed along the whole chain.
        final DialogBuilder loadingDialog = new DialogBuilder();

        // 手动检测需要显示loading
        if (!autoCheck) {
            loadingDialog.showWaitingDialog(activity, null, "正在检测最新版本", true, false, null);
        }

        ApiCore.getInstance().checkAppUpdate(activity, Build.MODEL,
                GradeUtils.resolveGrade(),
                        new ResultCallback<CheckAppUpdateStatus>() {
                            @Override
                            public void callback(CheckAppUpdateStatus data) {
                                handleStatus(data);
                            }

                            public void handleStatus(CheckAppUpdateStatus status) {
                                Activity activity = activityRef.get();
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }

                                // A non-empty apkUrl marks an available update; the result
                                // callback receives 1 here, 0 when there is none and -1 on a
                                // network error.
                                if (!TextUtils.isEmpty(status.apkUrl)) {
                                    // 有新版本，通知回调
                                    if (resultCallback != null) {
                                        resultCallback.callback(1);
                                    }

                                    // 上次忽略时间
                                    long lastIgnoreTime = PreferenceUtils2.getLong(IndexPreference.KEY_VERSION_LAST_IGNORE_TIME);

                                    // 手动检测需要隐藏loading
                                    if (!autoCheck) {
                                        loadingDialog.dismissWaitingDialog();
                                    }
                                    // The forced flag is rewritten on every positive response, so
                                    // a later non-forced response clears it; only forced responses
                                    // also persist the full status object.
                                    PreferenceUtils2.putBoolean(CommonPreference.FORCE_UPDATE, status.forceUp == 1);
                                    if (status.forceUp == 1) {
                                        PreferenceUtils2.putObject(CommonPreference.UPDATE_DATA, status);
                                    }
                                    // For example, an automatic check with forceUp 0 and an ignore
                                    // recorded 10 hours ago only reports a decline and shows
                                    // nothing. A forced update, a manual check or an ignore older
                                    // than 26 hours goes on: to a direct download when the check
                                    // came from OTA, otherwise to the update dialog with
                                    // ignore-time remembering on.
                                    if (status.forceUp != 1 && autoCheck && !isIgnoreTimeExpired(lastIgnoreTime)) {
                                        reportUpdate(status, false);
                                    } else if (isFromOtaCheck) {
                                        tryDownloadUpdate(activity, status, loadingDialog);
                                    } else {
                                        showUpdateDialog(loadingDialog, activity, status, true);
                                    }
                                } else {// 没有更新
                                    // Only a manual check gives visible feedback; an automatic
                                    // check with no update stays silent apart from the callback.
                                    if (!autoCheck) {
                                        loadingDialog.dismissWaitingDialog();
                                        DialogBuilder.showToast(activity, activity.getString(R.string.user_check_version_newest), false);
                                    }
                                    // 通知回调
                                    if (resultCallback != null) {
                                        resultCallback.callback(0);
                                    }
                                }
                            }
                        }
                        , new NetRequest.ErrorListener() {
                            @Override
                            public void onErrorResponse(NetException error) {
                                // The spinner is dismissed only for manual checks because
                                // automatic ones never showed it; the error itself is not shown to
                                // the user.
                                if (!autoCheck) {
                                    loadingDialog.dismissWaitingDialog();
                                }

                                // 通知回调
                                if (resultCallback != null) {
                                    resultCallback.callback(-1);
                                }
                            }
                        });
    }

    /**
     * Tells the server whether the user accepted (1) or declined (0) the update task identified by
     * status.taskId, ignoring the response.
     */
    static void reportUpdate(CheckAppUpdateStatus status, boolean answer) {
        ApiCore.getInstance().updateReport(BaseApplication.getApplication(), status.taskId, answer ? 1 : 0, null, null);
    }

    /**
     * Returns true once more than 93,600,000 ms of server time have passed since lastIgnoreTime;
     * the local named expired is true while still inside that window. Example: an ignore 30 hours
     * ago gives 108,000,000 ms, above the limit, so the result is true and prompting resumes.
     */
    static boolean isIgnoreTimeExpired(long lastIgnoreTime) {
        // 忽略有效期 26 小时
        boolean expired = ServerTimeUtils.getServerDate().getTime() - lastIgnoreTime <= 93600000L;
        return !expired;
    }

    public static void showUpdateDialog(final DialogBuilder manualLoadingDialog, final Activity activity,
                                         final CheckAppUpdateStatus status, final boolean rememberUpdateIgnoreTime) {
        showUpdateDialogWithTask(manualLoadingDialog, activity, status, rememberUpdateIgnoreTime, null, null);
    }

    /**
     * 带任务回调的版本升级弹窗
     */
    public static void showUpdateDialogWithTask(final DialogBuilder manualLoadingDialog, final Activity activity,
                                                 final CheckAppUpdateStatus status, final boolean rememberUpdateIgnoreTime,
                                                 final DialogTask task, final ZybDialogTaskManager.TaskCallback taskCallback) {
        if (manualLoadingDialog == null || activity == null || status == null) {
            return;
        }

        // Re-entry guard: while a dialog or download is running, a new request is dropped and its
        // task callback is never called.
        if (updateInProgress) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // Set before the dialog is built; cleared by the dialog's later, cancel or back-key
        // handlers or by the end of the download.
        updateInProgress = true;
        // The spinner must be dismissed before the same builder is reused for the update dialog.
        manualLoadingDialog.dismissDialog();
        showUpdateDialogView(manualLoadingDialog, activity, status, rememberUpdateIgnoreTime, task, taskCallback);
    }

    static void showUpdateDialogView(final DialogBuilder manualLoadingDialog, final Activity activity,
                                     final CheckAppUpdateStatus status, final boolean rememberUpdateIgnoreTime,
                                     final DialogTask task, final ZybDialogTaskManager.TaskCallback taskCallback) {
        // Both early exits from this method, this one and the catch below, report false to the
        // task callback.
        if (activity == null || activity.isFinishing()) {
            if (taskCallback != null) {
                taskCallback.onTaskFinished(task, false);
            }
            return;
        }

        try {
            // Empty server texts fall back to a default title and body; the tip URL is passed
            // unchanged.
            final DialogUpdateView updateDialogView = new DialogUpdateView(activity,
                    TextUtils.isEmpty(status.tipTitle) ? "新版尝鲜邀您体验" : status.tipTitle,
                    TextUtils.isEmpty(status.tipContent) ? "更多细节优化，快来试试吧" : status.tipContent,
                    "立即升级",
                    status.tipUrl,
                    true);
            updateDialogView.updateCloseUi(status.forceUp == 1);
            updateDialogView.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.check_update_dialog_img, null));

            // Touching outside never closes the dialog, and cancelling is allowed only when the
            // update is not forced.
            final AlertDialog dialog = manualLoadingDialog.setActivity(activity)
                    .setView(updateDialogView)//设置布局
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(status.forceUp == 1 ? false : true)
                    .create();

            updateDialogView.setUpdateCallBack(new DialogUpdateView.UpdateCallback() {
                @Override
                public void onUpgrade() {
                    StatsManager.logTagEventDirect("USER_UPGRADE_VERSION", NetworkUtils.getNetworkName(activity));
                    // updateInProgress stays set here; it is cleared later by the download result,
                    // a permission denial or missing storage.
                    requestStoragePermissionAndDownload(activity, status, manualLoadingDialog);
                    dialog.dismiss();

                    if (taskCallback != null) {
                        taskCallback.onTaskFinished(task, true);
                    }
                }

                @Override
                public void onLater() {
                    // Declining clears the flag, reports 0 and, when asked, stores the current
                    // server time so automatic checks stay quiet for the next 26 hours.
                    updateInProgress = false;
                    reportUpdate(status, false);

                    if (rememberUpdateIgnoreTime) {
                        PreferenceUtils2.putLong(IndexPreference.KEY_VERSION_LAST_IGNORE_TIME, ServerTimeUtils.getServerDate().getTime());
                    }

                    dialog.dismiss();

                    if (taskCallback != null) {
                        taskCallback.onTaskFinished(task, true);
                    }
                }
            });

            StatsManager.logNoParamEvent("UPDATE_DIALOG_SHOW");
            // Only non-forced updates get a cancel button and a cancel listener; cancelling acts
            // like later but reports false to the task callback.
            if (status.forceUp != 1) {
                updateDialogView.setCancelButton("取消");
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialogInterface) {
                        updateInProgress = false;
                        reportUpdate(status, false);
                        if (rememberUpdateIgnoreTime) {
                            PreferenceUtils2.putLong(IndexPreference.KEY_VERSION_LAST_IGNORE_TIME, ServerTimeUtils.getServerDate().getTime());
                        }
                        dialogInterface.dismiss();

                        if (taskCallback != null) {
                            taskCallback.onTaskFinished(task, false);
                        }
                    }
                });
            } else {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // On a forced update the first back press, with repeats ignored, reports a
                        // decline and restarts the app; returning false leaves the key event
                        // unconsumed.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            updateInProgress = false;
                            reportUpdate(status, false);
                            SystemUtils.restartApp(activity);
                            return false;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            // 弹窗显示失败，通知回调
            if (taskCallback != null) {
                // Any exception while building or wiring the dialog reports failure to the task
                // callback.
                taskCallback.onTaskFinished(task, false);
            }
        }
    }

    /**
     * Fallback for a download that failed, could not be verified or could not be installed: offers
     * to open apkUrl through SystemUtils.openUrl.
     */
    static void showManualUpgradeDialog(DialogBuilder dialog, final Activity activity, final String apkUrl) {
        if (activity.isFinishing()) {
            return;
        }
        StatsManager.logNoParamEvent("MANUAL_UPGRADE");
        ((MessageDialogBuilder) dialog.messageDialog(activity)
                .message(activity.getString(R.string.user_manual_upgrade))
                .setTitle(activity.getString(R.string.common_tip))
                .setLeftText(activity.getString(R.string.user_manual_upgrade_cancel))
                .setRightText(activity.getString(R.string.user_manual_upgrade_ok))
                .setButtonListener(new DialogUtils.DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void OnRightButtonClick() {
                        dialog.dismissDialog();
                        // When openUrl reports failure, the failure is logged and a download-error
                        // toast is shown.
                        if (!SystemUtils.openUrl(apkUrl, activity)) {
                            StatsManager.logNoParamEvent("MANUAL_UPGRADE_FAIL");
                            DialogBuilder.showToast(activity, com.alrato.ks.R.string.common_download_error, false);
                        }
                    }
                })).create();
    }

    /**
     * Direct download path for OTA checks, with no prompt; it shares the updateInProgress guard
     * with the dialog path.
     */
    static void tryDownloadUpdate(Activity activity, final CheckAppUpdateStatus status, DialogBuilder dialogBuilder) {
        if (updateInProgress) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        updateInProgress = true;
        // The download result handler dismisses the waiting dialog on this builder, so a null one
        // is replaced with a fresh instance.
        if (dialogBuilder == null) {
            dialogBuilder = new DialogBuilder();
        }
        requestStoragePermissionAndDownload(activity, status, dialogBuilder);
    }

    /**
     * Streams the file through MD5 in 8 KB chunks and compares the hex digest with the expected
     * value, ignoring case and surrounding whitespace. An empty expected value passes without
     * reading the file; any exception, such as an unreadable file, counts as a mismatch.
     */
    private static boolean isMd5Matched(File file, String expectedMd5) {
        if (TextUtils.isEmpty(expectedMd5)) {
            return true;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, high nibble first; for example byte
                // 0xA3 gives "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString().equalsIgnoreCase(expectedMd5.trim());
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    static void requestStoragePermissionAndDownload(final Activity activity,
                                                    final CheckAppUpdateStatus status,
                                                    final DialogBuilder manualLoadingDialog) {
        // The first action runs when both storage permissions are granted, the second when they
        // are denied; denial clears updateInProgress so a later check can retry.
        PermissionCheck.checkPermission(activity, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Without mounted external storage or an app external files directory, the
                        // download is abandoned and the flag cleared.
                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                                || activity.getExternalFilesDir(null) == null) {
                            updateInProgress = false;
                            StatsManager.logNoParamEvent("UPGRADE_FAIL_NO_SDCARD");
                            DialogBuilder.showToast(activity, activity.getString(R.string.common_update_fail_no_sdcard), false);
                        } else {
                            FileUtils.ensureDirExists(DirectoryManager.getDirectory(DirectoryManager.DirType.EXT_DOWNLOAD));
                            // The file name embeds the expected MD5, so each build gets its own
                            // file in the download directory.
                            String fileName = "homework-"
                                    + status.md5 + ".apk";
                            final File saveFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.EXT_DOWNLOAD), fileName);

                            // Acceptance is reported before the download starts, whatever its
                            // outcome.
                            reportUpdate(status, true);
                            // 升级文件下载
                            DownloadUtils.startDownload(activity, saveFile, status.apkUrl, status.tipTitle,
                                    status.tipTitle, status.forceUp == 1 ? false : true,
                                    new ResultCallback<Boolean>() {
                                        @Override
                                        public void callback(Boolean data) {
                                            handleResult(data);
                                        }

                                        public void handleResult(Boolean success) {
                                            // 取消dialog
                                            manualLoadingDialog.dismissWaitingDialog();
                                            // The flag is cleared as soon as the download ends,
                                            // before verification.
                                            updateInProgress = false;
                                            // 下载成功后校验
                                            if (success) {
                                                // Installs only when the download succeeded, the
                                                // file passes FileUtils.isValid and its MD5 matches;
                                                // a failed download, a mismatch or a refused install
                                                // each leads to the manual-upgrade dialog.
                                                if (FileUtils.isValid(saveFile) && isMd5Matched(saveFile, status.md5)) {
                                                    if (!SystemUtils.installApk(activity, saveFile)) {
                                                        showManualUpgradeDialog(manualLoadingDialog, activity, status.apkUrl);
                                                    }
                                                } else {
                                                    showManualUpgradeDialog(manualLoadingDialog, activity, status.apkUrl);
                                                }
                                            } else {
                                                showManualUpgradeDialog(manualLoadingDialog, activity, status.apkUrl);
                                            }
                                        }
                                    });
                        }
                    }
                },
                new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        updateInProgress = false;
                        DialogBuilder.showToast(activity, activity.getString(R.string.common_update_fail_sdcard_permission_deny), false);
                    }
                },
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
