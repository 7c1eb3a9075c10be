/*
 * Success callback for the third-party login or phone-binding request. It closes the waiting
 * dialog and treats a response without a user as a failure. Otherwise it reports a stats event,
 * clears stored account data, records the login type and the new-user flag, optionally opens the
 * grade screen and finishes the activity. The bindPhone and isRegister flags given at construction
 * decide the new-user value and the failure wording.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.android.exoplayer2.EditTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;
import stats.StatsReporter;
import ui.ToastUtil;

public final class LoginSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;
    /**
     * When false, the user counts as new: NEW_USER is stored as true and the grade screen is
     * opened with request code 104.
     */
    public final boolean bindPhone;
    public final boolean isRegister;

    public LoginSuccessListener(ThirdPartyLoginActivity thirdPartyLoginActivity, boolean z, boolean z2) {
        this.activity = thirdPartyLoginActivity;
        this.bindPhone = z;
        this.isRegister = z2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12245, new Class[]{Object.class}, Void.TYPE).isSupported) {
            UserInfo userInfo = (UserInfo) obj;
            // The response arrives as Object and is cast to UserInfo; a second PatchProxy check,
            // with the UserInfo signature, guards the typed handling below.
            if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 12244, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                ThirdPartyLoginActivity thirdPartyLoginActivity = this.activity;
                thirdPartyLoginActivity.loadingDialog.dismissWaitingDialog();
                // A null response, or one with no user, is a failure: the toast text follows
                // isRegister and nothing is cleared or saved.
                if (userInfo == null || userInfo.user == null) {
                    boolean z = this.isRegister;
                    ToastUtil.showToast(z ? thirdPartyLoginActivity.getString(R.string.account_register_fail) : thirdPartyLoginActivity.getString(R.string.account_login_fail));
                    return;
                }
                if (!PatchProxy.proxy(new Object[0], thirdPartyLoginActivity, ThirdPartyLoginActivity.changeQuickRedirect, false, 12224, new Class[0], Void.TYPE).isSupported) {
                    // The event name is picked by EditTextUtils.c on the phone input.
                    String str = EditTextUtils.c(thirdPartyLoginActivity.phoneInput) ? "LOGIN_BINDTHIRDPARTY_REGISTER_WITHOUTPHONE" : "LOGIN_BINDTHIRDPARTY_BIND_PHONE";
                    int i = thirdPartyLoginActivity.loginType;
                    // loginType 1 reports thirdPartyType "2" and loginType 2 reports "1"; any
                    // other type sends no event.
                    if (i == 1) {
                        StatsReporter.reportEventWithParams(str, "thirdPartyType", "2");
                    } else if (i == 2) {
                        StatsReporter.reportEventWithParams(str, "thirdPartyType", "1");
                    }
                }
                // Reached only after a valid user arrived; the login type saved next is taken from
                // the activity's loginType.
                LoginManager.getInstance().clearAccountData(true);
                ThirdPartyLoginHelper.saveLoginType(thirdPartyLoginActivity.loginType);
                boolean z2 = this.bindPhone;
                PreferenceHelper.setBoolean(UserPreference.NEW_USER, !z2);
                if (!z2) {
                    LoginManager.gradeLoginPostcard("SOURCE_THIRD_LOGIN").navigation(thirdPartyLoginActivity, 104);
                }
                // The activity finishes on every success path, whether or not the grade screen was
                // started.
                thirdPartyLoginActivity.finish();
            }
        }
    }
}
