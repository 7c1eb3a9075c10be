package com.baidu.homework.common.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.homework.activity.index.DialogUpdateView;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckAppUpdateStatus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import com.yanzhenjie.permission.Action;
import ui.ToastUtil;

/**
 * The app update: asks the server for a new version, shows the update dialog, and downloads and
 * installs the apk once storage may be written. A forced update (forceUp 1) cannot be dismissed.
 */
public final class AppUpdateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Set while the update dialog is on screen, so it is shown once. */
    public static volatile boolean isDialogShowing = false;
    /** Set while the apk downloads. */
    public static volatile boolean updating = false;

    /** One download of the apk that the update status names. */
    public static final class UpdateTask {
        public final Activity activity;
        public final CheckAppUpdateStatus updateInfo;
        public final DialogFactory dialogFactory;

        public UpdateTask(Activity activity, CheckAppUpdateStatus updateInfo, DialogFactory dialogFactory) {
            this.activity = activity;
            this.updateInfo = updateInfo;
            this.dialogFactory = dialogFactory;
        }
    }

    /** Storage granted: downloads the apk and installs it; any failure opens the url instead. */
    public static final class PermissionGrantedCallback implements Action<List<String>> {
        public final Activity activity;
        public final CheckAppUpdateStatus updateStatus;
        public final DialogFactory dialogFactory;

        public PermissionGrantedCallback(Activity activity, CheckAppUpdateStatus updateStatus, DialogFactory dialogFactory) {
            this.activity = activity;
            this.updateStatus = updateStatus;
            this.dialogFactory = dialogFactory;
        }

        @Override
        public void onAction(List<String> permissions) {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                StatisticsLogger.logEvent("UPGRADE_FAIL_NO_SDCARD");
                ToastUtil.showToast(activity, activity.getString(com.baidu.homework.R.string.common_update_fail_no_sdcard), false);
                return;
            }
            File dir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.EXT_DOWNLOAD);
            FileUtils.ensureDirExists(dir);
            File apkFile = new File(dir, "homework-" + updateStatus.md5 + ".apk");
            handleUpdateStatus(updateStatus, true);
            updating = true;
            DownloadUtils.startDownload(activity, apkFile, updateStatus.apkUrl, updateStatus.tipTitle, updateStatus.tipTitle,
                    updateStatus.forceUp != 1, new ApkInstallCallback(new UpdateTask(activity, updateStatus, dialogFactory), apkFile));
        }
    }

    /** Storage refused: nothing is downloaded. */
    public static final class PermissionDeniedCallback implements Action<List<String>> {
        public final Activity activity;

        public PermissionDeniedCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAction(List<String> permissions) {
            updating = false;
            ToastUtil.showToast(activity, activity.getString(com.baidu.homework.R.string.common_update_fail_sdcard_permission_deny), false);
        }
    }

    /**
     * Asks the server whether a newer version exists, with the waiting dialog up. The listener,
     * which may be null, gets 1 for an update, 0 for none and -1 for a failed request.
     */
    public static void checkUpdate(Activity activity, ResultCallback<Integer> listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true, 21423, new Class[]{Activity.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showWaitingDialog(activity, "正在检测最新版本");
        ApiCore.getInstance().checkAppUpdate(activity, Build.MODEL, GradeUtils.resolveGrade(),
                new UpdateCheckCallback(new WeakReference<>(activity), listener, dialogFactory),
                new UpdateErrorListener(dialogFactory, listener));
    }

    /** Tells the server whether the user took the update. */
    public static void handleUpdateStatus(CheckAppUpdateStatus status, boolean accepted) {
        if (PatchProxy.proxy(new Object[]{status, Boolean.valueOf(accepted)}, null, changeQuickRedirect, true, 21427, new Class[]{CheckAppUpdateStatus.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ApiCore.getInstance().updateReport(BaseApplication.getApplication(), status.taskId, accepted ? 1 : 0, null, null);
    }

    /**
     * Shows the update dialog unless one is on screen. A forced update has no close button and
     * back leaves the app; otherwise closing it records the time, so it is not shown again soon.
     */
    public static void showUpdateDialog(Activity activity, CheckAppUpdateStatus status, DialogFactory dialogFactory) {
        if (PatchProxy.proxy(new Object[]{activity, status, dialogFactory}, null, changeQuickRedirect, true, 21424, new Class[]{Activity.class, CheckAppUpdateStatus.class, DialogFactory.class}, Void.TYPE).isSupported) {
            return;
        }
        showUpdate(dialogFactory, activity, status, null, null);
    }

    /**
     * showUpdateDialog for a home-page DialogTask: confirming or cancelling the dialog finishes
     * the task through taskCallback (both may be null).
     */
    public static void showUpdate(DialogFactory dialogFactory, Activity activity, CheckAppUpdateStatus status,
                                  DialogTask dialogTask, ZybDialogTaskManager.TaskCallback taskCallback) {
        if (isDialogShowing || activity == null || activity.isFinishing() || status == null) {
            // A home-page task that shows nothing is finished at once, so the next task can run.
            if (taskCallback != null) {
                taskCallback.onTaskFinished(dialogTask, false);
            }
            return;
        }
        dialogFactory.dismissWaitingDialog();
        boolean force = status.forceUp == 1;
        DialogUpdateView view = new DialogUpdateView(activity,
                TextUtils.isEmpty(status.tipTitle) ? "新版尝鲜邀您体验" : status.tipTitle,
                TextUtils.isEmpty(status.tipContent) ? "更多细节优化，快来试试吧" : status.tipContent,
                "立即升级", force ? null : "取消", true);
        view.updateCloseUi(force);
        AlertDialog dialog = dialogFactory.showViewDialog(activity, null, null, null, null, view, !force, false, null);
        if (dialog == null) {
            if (taskCallback != null) {
                taskCallback.onTaskFinished(dialogTask, false);
            }
            return;
        }
        isDialogShowing = true;
        view.setUpdateCallBack(new UpdateDialogClickListener(activity, status, dialogFactory, dialog, taskCallback, dialogTask));
        if (force) {
            dialog.setOnKeyListener(new ExitOnBackKeyListener(status, activity));
        } else {
            dialog.setOnCancelListener(new UpdateCancelListener(status, taskCallback, dialogTask));
        }
        StatisticsLogger.logEvent("UPDATE_DIALOG_SHOW");
    }

    /** Opens the apk url in the browser, for when the download or its install fails. */
    public static void openDownloadUrl(Activity activity, String apkUrl, DialogFactory dialogFactory) {
        if (PatchProxy.proxy(new Object[]{activity, apkUrl, dialogFactory}, null, changeQuickRedirect, true, 21429, new Class[]{Activity.class, String.class, DialogFactory.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StatisticsLogger.logEvent("MANUAL_UPGRADE");
        if (!ActivityUtil.openUrl(apkUrl, activity)) {
            StatisticsLogger.logEvent("MANUAL_UPGRADE_FAIL");
            ToastUtil.showToast(activity, activity.getString(com.baidu.homework.R.string.common_download_error), false);
        }
    }
}
