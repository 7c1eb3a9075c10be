/*
 * Closes the school chooser once a user info request succeeds: the waiting dialog is dismissed,
 * the result is set to Activity.RESULT_OK (-1) and the activity finishes.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserInfoListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolChooseActivity activity;

    public UserInfoListener(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object o) {
        // The guards are checked in turn; the second receives the response cast to UserInfo, so a
        // response of another type fails at that cast.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10946, new Class[]{Object.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(UserInfo) o}, this, changeQuickRedirect, false, 10945, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UserSchoolChooseActivity userSchoolChooseActivity = this.activity;
        UserSchoolChooseActivity userSchoolChooseActivity2 = this.activity;
        userSchoolChooseActivity.loadingDialog.dismissWaitingDialog();
        // setResult comes before finish so the caller receives the OK result.
        userSchoolChooseActivity2.setResult(-1);
        userSchoolChooseActivity2.finish();
    }
}
