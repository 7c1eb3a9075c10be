/*
 * Success callback for a CheckIdentityActivity request: when a CommonStatus response arrives, it
 * shows a toast from a string resource on that activity and never reads the response's contents.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.R;
import com.dradenor.api.entity.CommonStatus;
import com.baidu.homework.base.ResultCallback;
import ui.ToastUtil;

/**
 * 请求成功后弹出提示
 */
public final class CheckIdentityCallback implements ResultCallback<CommonStatus> {
    /**
     * activity
     */
    public final CheckIdentityActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public CheckIdentityCallback(final CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(final CommonStatus response) {
        ToastUtil.showToast(activity, R.string.send_code_success);
    }
}
