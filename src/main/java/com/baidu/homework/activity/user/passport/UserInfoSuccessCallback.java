package com.baidu.homework.activity.user.passport;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

import ui.ToastUtil;

/**
 * The user info fetched after a third-party register or bind: with a user the login is done and
 * the screen closes with result 202; without one the register or bind counts as failed.
 */
public final class UserInfoSuccessCallback extends NetRequest.ResponseListener<UserInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;
    public final boolean isRegister;
    public final boolean isBind;

    public UserInfoSuccessCallback(ThirdPartyLoginActivity activity, boolean isRegister, boolean isBind) {
        this.activity = activity;
        this.isRegister = isRegister;
        this.isBind = isBind;
    }

    @Override
    public void onResponse(UserInfo userInfo) {
        activity.loadingDialog.dismissWaitingDialog();
        if (userInfo == null || userInfo.user == null) {
            ToastUtil.showToast(activity.getString(isBind ? R.string.social_bind_failed : R.string.social_register_failed));
            return;
        }
        com.baidu.homework.common.login.LoginManager.getInstance().onLoginResult(true);
        PreferenceUtils2.setBoolean(UserPreference.NEW_USER, isRegister);
        activity.setResult(202);
        activity.finish();
    }
}
