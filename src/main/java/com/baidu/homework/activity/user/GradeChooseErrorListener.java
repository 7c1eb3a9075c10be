/*
 * Handles a failed grade-update request for UserGradeChooseActivity. It dismisses the waiting
 * dialog and shows a fixed error string from resources; the NetException's own message is not
 * shown.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class GradeChooseErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserGradeChooseActivity activity;

    public GradeChooseErrorListener(UserGradeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException errorInfo) {
        if (PatchProxy.proxy(new Object[]{errorInfo}, this, changeQuickRedirect, false, 10858,
                new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        UserGradeChooseActivity userGradeChooseActivity = this.activity;
        // Dismissing here keeps the waiting dialog opened for the request from staying up after a
        // failure. The toast uses the activity as its context.
        userGradeChooseActivity.progressDialog.dismissWaitingDialog();
        ToastUtil.showToast(userGradeChooseActivity, 0, userGradeChooseActivity.getString(R.string.school_set_error_msg));
    }
}
