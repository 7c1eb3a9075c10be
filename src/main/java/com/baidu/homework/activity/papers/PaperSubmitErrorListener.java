/*
 * Handles a failed paper submission sent by PaperDetailPresenter.submitPaper. It stores the error
 * code on the presenter, dismisses the waiting dialog that submitPaper opened and shows a fixed
 * failure toast on the activity.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class PaperSubmitErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperDetailPresenter presenter;
    public final PaperDetailActivity activity;

    public PaperSubmitErrorListener(PaperDetailPresenter paperPresenter, PaperDetailActivity activity) {
        this.presenter = paperPresenter;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException netError) {
        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 5291, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        int errorCode = netError.getErrorCode().code;
        // The presenter keeps the code of the last failed submit in errorCode.
        this.presenter.errorCode = errorCode;
        BaseActivity baseActivity = this.activity;
        ToastUtil dialogUtil = baseActivity.getDialogUtil();
        // Closes the waiting dialog that was opened before the request was sent.
        dialogUtil.dismissWaitingDialog();
        baseActivity.getDialogUtil();
        ToastUtil.showToast(baseActivity, 0, "\u63d0\u4ea4\u7ed3\u679c\u5931\u8d25\u4e86\u2026");
    }
}
