/*
 * Handles a failed school-change request for UserSchoolSetActivity by closing the activity's
 * progress dialog and then showing a toast with either a fixed monthly-limit message or the
 * server's own error message.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class SchoolModifyErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolSetActivity activity;

    public SchoolModifyErrorListener(UserSchoolSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10994, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        UserSchoolSetActivity activity = this.activity;
        activity.dialogHelper.dismissDialog();
        // Error code 10056 gets the fixed text saying the school can be changed only once a month;
        // every other code shows the message carried in the exception's error code.
        if (exception.getErrorCode().code == 10056) {
            ToastUtil.showToast(activity, 0, "修改失败，每月尽可修改1次学校");
        } else {
            ToastUtil.showToast(activity, 0, exception.getErrorCode().message);
        }
    }
}
