/*
 * Completes a successful phone change on ModifyPhoneActivity. It logs analytics and writes the new
 * number, captured at construction, into both the cached user and the saved phone preference. It
 * then shows a toast and closes the activity with result -1 (RESULT_OK); the response body is
 * never read.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.CommonStatus;
import stats.LoginManager;
import stats.StatsLogger;
import stats.StatsReporter;
import ui.ToastUtil;

public final class ModifyPhoneSuccessCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ModifyPhoneActivity activity;
    public final String phone;

    public ModifyPhoneSuccessCallback(ModifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void callback(Object callbackData) {
        if (PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 12153, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CommonStatus response = (CommonStatus) callbackData;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12152, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        ModifyPhoneActivity activity = this.activity;
        // The flow event is logged only when the activity runs in auto-bind mode, while the report
        // event below is sent on every success.
        if (activity.autoBind) {
            StatsLogger.logFlow6(0);
        }
        StatsReporter.reportEventWithParams("JC_N7_1_2", "SJHBD_from", "4");
        User currentUser = LoginManager.getInstance().getUser();
        String phone = this.phone;
        // A logged-in user is required here. The user object is changed and then saved, so the
        // stored copy carries the new phone.
        currentUser.phone = phone;
        LoginManager.getInstance().saveUser(currentUser);
        LoginManager.getInstance().savePhoneNumber(phone);
        // When the activity's hint text is non-empty, it replaces the default success message.
        ToastUtil.showToast(TextUtils.isEmpty(activity.hint) ? "修改成功" : activity.hint);
        activity.setResult(-1);
        activity.finish();
    }
}
