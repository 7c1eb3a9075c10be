/*
 * Handles a failed download by showing the failure's message as a toast and calling onFailed on
 * the download callback.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class DownloadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnswerSheet.DownloadCallback callback;

    public DownloadErrorListener(AnswerSheet.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 20860, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // The toast text is taken from the exception's error code rather than from a fixed
            // string resource.
            ToastUtil.showToast(netException.getErrorCode().message);
            this.callback.onFailed();
        }
    }
}
