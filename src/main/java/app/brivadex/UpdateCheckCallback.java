/*
 * Acts on the result of an app-update check for an AppUpdateDialog task. With a download URL and
 * no forced update, it hands the status to AppUpdateUtils.showUpdate. With a forced update, or
 * with no URL, it writes the force flag and update data to preferences and tells the listener the
 * task finished with false.
 */
package app.brivadex;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.dialog.AppUpdateDialog;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.AppUpdateUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.CheckAppUpdateStatus;

public final class UpdateCheckCallback implements ResultCallback {
    public final AppUpdateDialog dialog;
    public final IndexActivity activity;

    public UpdateCheckCallback(AppUpdateDialog dialog, IndexActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void callback(Object obj) {
        CheckAppUpdateStatus localObject = (CheckAppUpdateStatus) obj;
        DialogTask dialog = this.dialog;
        IndexActivity activity = this.activity;
        // A supporting patch replaces the whole method; the patch signature lists Activity for the
        // IndexActivity argument.
        if (PatchProxy.proxy(new Object[] { dialog, activity, localObject }, null,
                AppUpdateDialog.changeQuickRedirect, true, 3826,
                new Class[] { AppUpdateDialog.class, Activity.class, CheckAppUpdateStatus.class }, Void.TYPE)
                .isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(localObject.apkUrl)) {
            // Only forceUp equal to 1 counts as forced; any other value, such as 0, takes the
            // optional-update path and returns without touching preferences.
            if (localObject.forceUp != 1) {
                AppUpdateUtils.showUpdate(dialog.dialogHost, activity, localObject, dialog, dialog.listener);
                return;
            } else {
                // A forced update is not shown from here: the status is only stored under
                // FORCE_UPDATE and UPDATE_DATA, and the listener, if any, gets false.
                PreferenceHelper.setBoolean(CommonPreference.FORCE_UPDATE, true);
                PreferenceHelper.setObject(CommonPreference.UPDATE_DATA, localObject);
                if (dialog.listener != null) {
                    dialog.listener.onTaskFinished(dialog, false);
                    return;
                }
                return;
            }
        }
        // A null or empty apkUrl means there is nothing to install, so any stored forced-update
        // flag and data are cleared.
        PreferenceHelper.setBoolean(CommonPreference.FORCE_UPDATE, false);
        PreferenceHelper.setObject(CommonPreference.UPDATE_DATA, null);
        if (dialog.listener != null) {
            dialog.listener.onTaskFinished(dialog, false);
        }
    }
}
