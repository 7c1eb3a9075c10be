/*
 * Handles a network error for the host UserSchoolBindListener: it closes the waiting dialog on the
 * host's activity and shows a toast with the error code's message.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class SchoolSetErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolBindListener host;

    public SchoolSetErrorListener(UserSchoolBindListener host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(NetException exception) {
        // The activity is read from the host before the patch check. When a patch runs, neither
        // the dialog nor the toast is touched here.
        UserSchoolSetActivity activity = host.activity;
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10993, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.dialogHelper.dismissWaitingDialog();
        ToastUtil.showToast(activity, 0, exception.getErrorCode().message);
    }
}
