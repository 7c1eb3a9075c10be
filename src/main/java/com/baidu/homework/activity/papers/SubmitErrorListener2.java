/*
 * Handles a failed practice submit. It records the network error code on the submit handler and
 * dismisses the waiting dialog. It shows a failure toast only when the user is logged in.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;
import ui.ToastUtil;

public final class SubmitErrorListener2 extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperSubmitHandler2 submitHandler;
    public final PaperDetailActivity activity;

    public SubmitErrorListener2(PaperSubmitHandler2 submitHandler, PaperDetailActivity activity) {
        this.submitHandler = submitHandler;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5650, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        int errorNo = error.getErrorCode().code;
        // The code is stored in the handler's errorCode, so it outlives this listener.
        submitHandler.errorCode = errorNo;
        PaperDetailActivity activity = this.activity;
        activity.getDialogUtil_2().dismissWaitingDialog();

        // A logged-out user sees only the dialog close, with no toast.
        if (LoginManager.getInstance().isLoggedIn()) {
            activity.getDialogUtil_2();
            ToastUtil.showToast(activity, 0, "提交结果失败了…");
        }
    }
}
