package com.baidu.homework.activity.user.passport;

import com.meituan.robust.ChangeQuickRedirect;

import ui.ToastUtil;

/**
 * Buttons of the "suggest binding a phone" dialog: skipping registers the third-party account
 * without a phone; binding closes the dialog so the user can bind on the page.
 */
public final class BindPhoneDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;

    public BindPhoneDialogListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnLeftButtonClick() {
        activity.oauthRegister(false, activity.oauthCode, "", ThirdPartyLoginActivity.getLoginTypeName(activity.loginType),
                "", activity.headUrl, activity.userName);
    }

    @Override
    public void OnRightButtonClick() {
    }
}
