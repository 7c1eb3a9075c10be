/*
 * Handles a failed paper-result submission. It stores the error code on the PaperSubmitHandler,
 * dismisses the activity's waiting dialog and shows a failure toast.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SubmitErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperSubmitHandler submitter;
    public final PaperDetailActivity activity;

    public SubmitErrorListener(PaperSubmitHandler submitter, PaperDetailActivity activity) {
        this.submitter = submitter;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5610, new Class[]{NetException.class}, Void.TYPE).isSupported) return;

        int errocode = error.getErrorCode().code;
        // Recording the code on the shared handler keeps it readable after this callback returns.
        // error.getErrorCode() has to return a value here, or this line throws.
        this.submitter.errorCode = errocode;
        BaseActivity act = activity;
        act.getDialogUtil().dismissWaitingDialog();
        act.getDialogUtil();
        ToastUtil.showToast(act, 0, "提交结果失败了…");
    }
}
