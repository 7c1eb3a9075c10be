/*
 * Handles a failed paper preview request. It closes the waiting dialog through dialogHost when
 * there is one, then shows a toast with the message of the error code carried by the exception.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;
import ui.ToastUtil;

public final class PaperPreviewErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogHost;

    public PaperPreviewErrorListener(DialogFactory dialogFactory) {
        this.dialogHost = dialogFactory;
    }

    @Override
    public final void onErrorResponse(NetException netError) {
        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 5600, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogFactory dialogFactory = this.dialogHost;
        // A null host skips only the dismissal. The toast still shows.
        if (dialogFactory != null) {
            // DialogFactory is used here as a ToastUtil.
            ToastUtil dialogUtil = dialogFactory;
            dialogUtil.dismissWaitingDialog();
        }
        ToastUtil.showToast(netError.getErrorCode().message);
    }
}
