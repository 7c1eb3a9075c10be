/*
 * Handles an app update check result for an activity that is held weakly. When the result has an
 * apk URL, it reports 1 to the listener, dismisses the waiting dialog, stores the force-update
 * flag (and the whole result when forced) in preferences, then shows the update dialog. Otherwise
 * it dismisses the dialog, shows a toast and reports 0. Nothing happens if the activity is gone or
 * finishing.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import app.dialog2.DialogFactory;
import ui.ToastUtil;

import java.lang.ref.WeakReference;

public final class UpdateCheckCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A weak reference, so a pending check doesn't keep the activity in memory.
     */
    public final WeakReference activityRef;
    public final ResultCallback listener;
    public final DialogFactory loadingHelper;

    public UpdateCheckCallback(WeakReference activityRef, ResultCallback listener, DialogFactory loadingHelper) {
        this.activityRef = activityRef;
        this.listener = listener;
        this.loadingHelper = loadingHelper;
    }

    @Override
    public final void callback(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21434, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CheckAppUpdateStatus result = (CheckAppUpdateStatus) o;
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 21433, new Class[]{CheckAppUpdateStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = (Activity) this.activityRef.get();
        // If the activity was collected or is finishing, the waiting dialog is left as is and the
        // listener isn't called.
        if (activity != null && !activity.isFinishing()) {
            if (!TextUtils.isEmpty(result.apkUrl)) {
                if (this.listener != null) {
                    this.listener.callback(1);
                }
                PreferenceUtils.getLong(IndexPreference.KEY_VERSION_LAST_IGNORE_TIME).longValue();
                this.loadingHelper.dismissWaitingDialog();
                // A forceUp of 1 stores true; any other value stores false, overwriting an earlier
                // flag.
                PreferenceUtils.setBoolean(CommonPreference.FORCE_UPDATE, result.forceUp == 1);
                if (result.forceUp == 1) {
                    // The full result is saved only for forced updates.
                    PreferenceUtils.setObject(CommonPreference.UPDATE_DATA, result);
                }
                AppUpdateUtils.showUpdateDialog(activity, result, this.loadingHelper);
                return;
            }
            this.loadingHelper.dismissWaitingDialog();
            // The toast text comes from a string resource of the app.
            ToastUtil.showToast(activity, 0, activity.getString(2131822385));
            if (this.listener != null) {
                this.listener.callback(0);
            }
        }
    }
}
