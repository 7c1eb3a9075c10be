package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

import ui.ToastUtil;

/**
 * The answer to a question feedback: the user is thanked.
 */
public final class FeedbackSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(Object response) {
        ToastUtil.showToast("感谢你的反馈");
    }
}
