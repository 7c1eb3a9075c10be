/*
 * Handles a failed target-school request for UserSetTargetSchoolActivity. onErrorResponse passes
 * the error to setTargetSchoolFail, which dismisses the loading dialog and shows the exception's
 * message as a toast.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SetTargetSchoolErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSetTargetSchoolActivity activity;

    public SetTargetSchoolErrorListener(UserSetTargetSchoolActivity activity) {
        this.activity = activity;
    }

    /**
     * This helper has no PatchProxy hook of its own, so it runs whenever the check in
     * onErrorResponse lets the call through.
     */
    private void setTargetSchoolFail(NetException errorInfo) {
        UserSetTargetSchoolActivity activity = this.activity;
        activity.loadingDialog.dismissWaitingDialog();
        // The toast shows the NetException's message rather than a fixed string, so the text
        // depends on the error produced by the network layer.
        ToastUtil.showToast(activity, 0, errorInfo.getMessage());
    }

    @Override
    public final void onErrorResponse(NetException errorInfo) {
        if (PatchProxy.proxy(new Object[]{errorInfo}, this, changeQuickRedirect, false, 11051,
                new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        setTargetSchoolFail(errorInfo);
    }
}
