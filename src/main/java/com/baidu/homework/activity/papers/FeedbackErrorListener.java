package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

import ui.ToastUtil;

/**
 * A question feedback that could not be sent: the user hears why.
 */
public final class FeedbackErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException e) {
        ToastUtil.showToast(e.getErrorCode().message);
    }
}
