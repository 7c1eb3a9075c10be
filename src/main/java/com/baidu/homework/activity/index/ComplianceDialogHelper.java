/*
 * Stores the configured homepage dialog interval in preferences, and builds a compliance dialog
 * task from dynamic config that it hands to a caller's callback. Both static methods first ask
 * PatchProxy whether a patch takes the call, and return at once if it does.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.activity.index.compliance_mode.ComplianceModePreference;
import com.baidu.homework.activity.index.dialog.ComplianceDialogTask;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.config.ResultCallback;

public final class ComplianceDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Writes compliance.homepage_student_dialog_N under the supervision interval days key. A null
     * compliance leaves the stored value as it was.
     */
    public static void saveDialogIntervalDays(AppDynamicConfig.Compliance compliance) {
        if (PatchProxy.proxy(new Object[]{compliance}, null, changeQuickRedirect, true, 3381, new Class[]{AppDynamicConfig.Compliance.class}, Void.TYPE).isSupported) {
            return;
        }
        if (compliance != null) {
            PreferenceUtils2.setInt(ComplianceModePreference.KEY_INDEX_DIALOG_SUPERVISION_INTERVAL_DAYS, compliance.homepage_student_dialog_N);
        }
    }

    /**
     * The task is built whenever the config is non-null. With a null resultCallback it is built
     * but handed to no one.
     */
    public static void showHomepageDialog(ResultCallback resultCallback, AppDynamicConfig appDynamicConfig) {
        if (PatchProxy.proxy(new Object[]{resultCallback, appDynamicConfig}, null, changeQuickRedirect, true, 3382, new Class[]{ResultCallback.class, AppDynamicConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        if (appDynamicConfig == null) {
            return;
        }
        // A null config returns above with no callback. A null compliance gives an empty image
        // URL.
        ComplianceDialogTask complianceDialogTask = new ComplianceDialogTask(appDynamicConfig.compliance != null ? appDynamicConfig.compliance.homepage_student_dialog_top_image : "");
        if (resultCallback != null) {
            resultCallback.onResult(complianceDialogTask);
        }
    }
}
