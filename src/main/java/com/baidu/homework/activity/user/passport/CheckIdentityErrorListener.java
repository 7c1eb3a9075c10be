/*
 * Failure handler for a CheckIdentityActivity network request: it hides the activity's loading
 * dialog and shows the error code's message as a toast.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import ui.ToastUtil;

/**
 * 请求失败时关闭加载框并提示错误信息
 */
public final class CheckIdentityErrorListener extends NetRequest.ErrorListener {
    /**
     * activity
     */
    public final CheckIdentityActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public CheckIdentityErrorListener(final CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final NetException error) {
        this.activity.loadingHelper.dismissDialog();
        // Uses the toast overload that takes no context, so only the message text is passed.
        ToastUtil.showToast(error.getErrorCode().message.toString());
    }
}
