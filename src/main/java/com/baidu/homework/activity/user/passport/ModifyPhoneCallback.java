/*
 * Runs when a CheckIdentityActivity request succeeds: it hides the loading dialog and uses ARouter
 * to open the page registered at /login/modify/phone.
 */
package com.baidu.homework.activity.user.passport;

import com.alibaba.android.arouter.facade.Postcard;
import com.baidu.homework.base.ResultCallback;
import com.dradenor.api.entity.CommonStatus;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 请求成功后关闭加载框并跳转修改手机号页面
 */
public final class ModifyPhoneCallback implements ResultCallback<CommonStatus> {
    /**
     * activity
     */
    public final CheckIdentityActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public ModifyPhoneCallback(final CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(final CommonStatus response) {
        this.activity.loadingHelper.dismissDialog();
        // 以 requestCode 1 打开修改手机号页面
        Postcard postcard = ARouter.getInstance().build("/login/modify/phone");
        // Navigating with the activity and request code 1 starts the page for a result, so its
        // outcome returns to this activity under code 1.
        postcard.navigation(activity, 1);
    }
}
