/*
 * Failure handler for the password-change request: it hides the loading dialog and shows the error
 * code's message as a toast, leaving ModifyPasswordActivity open.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import ui.ToastUtil;

/**
 * 修改密码失败时关闭加载框并提示错误信息
 */
public final class ModifyPasswordErrorListener extends NetRequest.ErrorListener {
    /**
     * activity
     */
    public final ModifyPasswordActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public ModifyPasswordErrorListener(final ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final NetException error) {
        activity.loadingHelper.dismissDialog();
        ToastUtil.showToast(activity, 0, error.getErrorCode().message);
    }
}
