package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoResponseListener extends NetRequest.ResponseListener<UserInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolBindListener host;

    public UserInfoResponseListener(UserSchoolBindListener host) {
        this.host = host;
    }

    @Override
    public void onResponse(UserInfo response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10991, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UserSchoolSetActivity activity = host.activity;
        activity.dialogHelper.dismissWaitingDialog();
        // The response body is unused; after the loading dialog closes, the success dialog names
        // the district already held by the activity.
        UserSchoolSetActivity.showSubmitSuccess(activity, activity.district);
    }
}
