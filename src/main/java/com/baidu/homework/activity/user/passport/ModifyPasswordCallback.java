/*
 * Runs when a password change succeeds. It hides the loading dialog, shows the activity's success
 * message and marks the logged-in user as having a password. It then finishes
 * ModifyPasswordActivity, returning the new password in the result intent. The password is
 * captured at construction, so it is the value that was submitted.
 */
package com.baidu.homework.activity.user.passport;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.User;
import com.dradenor.api.entity.CommonStatus;
import stats.LoginManager;
import ui.ToastUtil;

/**
 * 修改密码成功后提示、标记用户已设置密码并返回新密码
 */
public final class ModifyPasswordCallback implements ResultCallback<CommonStatus> {
    /**
     * activity
     */
    public final ModifyPasswordActivity activity;
    /**
     * password
     */
    public final String password;

    /**
     * constructor
     *
     * @param activity the activity
     * @param password the new password
     */
    public ModifyPasswordCallback(
            final ModifyPasswordActivity activity, final String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void callback(final CommonStatus response) {
        activity.loadingHelper.dismissDialog();
        ToastUtil.showToast(activity, 0, activity.successMessage);
        User user = LoginManager.getInstance().getUser();
        // With no logged-in user, getUser returns null; the flag update is skipped, but the screen
        // still returns its result and finishes.
        if (user != null) {
            user.hasSetPassword = 1;
        }
        // 将新密码作为结果返回给上一个页面
        Intent intent = new Intent();
        intent.putExtra("OUTPUT_PASSWORD", password);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
