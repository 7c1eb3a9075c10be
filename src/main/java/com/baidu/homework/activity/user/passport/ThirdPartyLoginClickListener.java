/*
 * Dialog button handler for third-party login. The left button calls the activity's oauthRegister
 * with false, the stored OAuth code, the login type's name, the head URL and the user name, with
 * empty strings in the two other positions. The right button runs nothing.
 */
package com.baidu.homework.activity.user.passport;

import ui.ToastUtil;

public final class ThirdPartyLoginClickListener implements ToastUtil.DialogButtonListener {

    public final ThirdPartyLoginActivity activity;

    public ThirdPartyLoginClickListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnLeftButtonClick() {
        activity.oauthRegister(false, activity.oauthCode,
                "",
                ThirdPartyLoginActivity.getLoginTypeName(activity.loginType),
                "", activity.headUrl, activity.userName);
    }

    @Override
    public final void OnRightButtonClick() {
    }
}
