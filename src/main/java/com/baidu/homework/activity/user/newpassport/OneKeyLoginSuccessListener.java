/*
 * Handles the response of a one-key login request. With a user in the response it reports stats
 * and a login event, marks the login as succeeded, stores the phone and the new-user flag, then
 * either routes onward or closes the activity with a result. Without one it falls back to the
 * other login choices, like OneKeyLoginErrorListener.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.login.util.DateFormatter;
import stats.LoginManager;
import stats.StatsReporter;

public final class OneKeyLoginSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OneKeyApproveNewActivity activity;
    /**
     * Chooses the exit: true routes to SOURCE_ONEKEY_LOGIN and marks the user as new, false
     * finishes with result 202.
     */
    public final boolean needNavigate;

    public OneKeyLoginSuccessListener(OneKeyApproveNewActivity activity, boolean z) {
        this.activity = activity;
        this.needNavigate = z;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11969, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Patch hook of the typed onResponse(UserInfo), inlined into this bridge method
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 11968, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        OneKeyApproveNewActivity activity = this.activity;
        // Both dialogs close before either branch, so neither stays open after success or failure.
        activity.dialogUtil.dismissWaitingDialog();
        activity.dialogUtil.dismissDialog();
        // A null userInfo or a null user counts as an auth failure.
        if (userInfo != null && userInfo.user != null) {
            String[] params = new String[6];
            params[0] = "uid";
            params[1] = android.support.v4.media.session.AppendHelper.b(userInfo.user.uid, "", new StringBuilder());
            params[2] = "operatorType";
            params[3] = android.support.v4.media.RouterAndAppendHelper.c(activity.operatorType, new StringBuilder(), "");
            params[4] = "times";
            params[5] = DateFormatter.formatTime(System.currentTimeMillis());
            StatsReporter.reportEventParams("SUYAN_LOGIN_SUCCESS", params);
            PassportUtils.logLoginEvent("yijian", "success", "", activity.from);
            com.baidu.homework.common.login.LoginManager.getInstance().onLoginResult(true);
            LoginManager.getInstance().setPhone(userInfo.user.phone);
            // NEW_USER is written from needNavigate, so it is true exactly when the route below is
            // taken.
            PreferenceUtils2.setBoolean(UserPreference.NEW_USER, this.needNavigate);
            if (this.needNavigate) {
                // The activity is not finished on this path; the routed screen opens with request
                // code 104.
                LoginManager.buildRoute("SOURCE_ONEKEY_LOGIN").navigation(activity, 104);
                return;
            }
            activity.setResult(202);
            activity.finish();
            return;
        }
        OneKeyApproveNewActivity.showAuthFailed(activity);
        activity.goToChoiceLogin();
    }
}
