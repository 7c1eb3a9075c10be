/*
 * Finishes an app update once the APK step reports back. callback receives a Boolean, closes the
 * update dialog and clears AppUpdateUtils.updating, then installs the downloaded file. It falls
 * back to opening the update's apkUrl through openDownloadUrl when the result is false, when the
 * file fails FileUtils.isValid, or when ActivityUtils.installApk returns false.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class ApkInstallCallback implements ResultCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final File apkFile;

    public final AppUpdateUtils.UpdateTask updateTask;

    public ApkInstallCallback(final AppUpdateUtils.UpdateTask updateTask, final File apkFile) {
        this.updateTask = updateTask;
        this.apkFile = apkFile;
    }

    @Override
    public final void callback(final Object o) {
        // When an installed patch handles this call and reports isSupported, the body is skipped.
        if (PatchProxy.proxy(new Object[] {o}, this, changeQuickRedirect, false, 21445, new Class[] {Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The argument is expected to be a Boolean result.
        setValue((Boolean) o);
    }

    private void setValue(final Boolean value) {
        if (PatchProxy.proxy(new Object[] {value}, this, changeQuickRedirect, false, 21444, new Class[] {Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog and the flag are reset before any branch, so every outcome leaves no update
        // marked as running.
        updateTask.dialogFactory.dismissDialog();
        AppUpdateUtils.updating = false;
        if (!value) {
            AppUpdateUtils.openDownloadUrl(updateTask.activity, updateTask.updateInfo.apkUrl, updateTask.dialogFactory);
            return;
        }
        if (!FileUtils.isValid(apkFile)) {
            AppUpdateUtils.openDownloadUrl(updateTask.activity, updateTask.updateInfo.apkUrl, updateTask.dialogFactory);
            return;
        }
        if (!ActivityUtils.installApk(updateTask.activity, apkFile)) {
            AppUpdateUtils.openDownloadUrl(updateTask.activity, updateTask.updateInfo.apkUrl, updateTask.dialogFactory);
        }
    }
}
