/*
 * Handles a failed request from the school chooser by closing its waiting dialog and toasting the
 * message carried by the error code. Nothing else on the chooser is changed, so its list and input
 * remain as they were.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SchoolChooseErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolChooseActivity activity;

    public SchoolChooseErrorListener(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10947, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        UserSchoolChooseActivity userSchoolChooseActivity = this.activity;
        // The dialog is closed first so it does not stay up behind the error.
        userSchoolChooseActivity.loadingDialog.dismissWaitingDialog();
        // The toast is shown on the chooser, which stays open so the user can retry.
        ToastUtil.showToast(userSchoolChooseActivity, 0, netException.getErrorCode().message);
    }
}
