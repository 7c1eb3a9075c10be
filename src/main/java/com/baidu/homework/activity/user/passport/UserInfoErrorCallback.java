package com.baidu.homework.activity.user.passport;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

import ui.ToastUtil;

/**
 * A failed user-info request after a third-party register or bind: the waiting dialog closes and
 * the register or bind is reported as failed.
 */
public final class UserInfoErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;
    public final boolean isBind;

    public UserInfoErrorCallback(ThirdPartyLoginActivity activity, boolean isBind) {
        this.activity = activity;
        this.isBind = isBind;
    }

    @Override
    public void onErrorResponse(NetException e) {
        activity.loadingDialog.dismissWaitingDialog();
        ToastUtil.showToast(activity.getString(isBind ? R.string.social_bind_failed : R.string.social_register_failed));
    }
}
