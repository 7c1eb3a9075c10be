/*
 * Failure handler for a request to send a verification code: it stops the countdown timer,
 * re-enables the send button with a string-resource label and shows the error message as a toast.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import ui.ToastUtil;

/**
 * 获取验证码失败时恢复发送按钮并提示错误信息
 */
public final class ResendCodeErrorListener extends NetRequest.ErrorListener {
    /**
     * activity
     */
    public final CheckIdentityActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public ResendCodeErrorListener(final CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final NetException error) {
        activity.countdownTimer.stopTimer();
        // If sendButton is null, the button reset is skipped, but the timer still stops and the
        // toast still shows.
        if (activity.sendButton != null) {
            activity.sendButton.setEnabled(true);
            activity.sendButton.setText(activity.getString(2131821964));
        }
        ToastUtil.showToast(activity, 0, error.getErrorCode().message);
    }
}
