/*
 * Failure handler paired with AppealAbortCallback for the appeal-abort request. It closes the
 * waiting dialog opened before the request so the screen is not left blocked, then shows a fixed
 * message from string resources. Unlike the success path, it leaves the stored appeal id in place.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class AppealAbortErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ModifyPhoneIndexActivity activity;

    public AppealAbortErrorCallback(ModifyPhoneIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12174, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ModifyPhoneIndexActivity modifyPhoneIndexActivity = this.activity;
        modifyPhoneIndexActivity.dialogHelper.dismissWaitingDialog();
        ToastUtil.showToast(modifyPhoneIndexActivity.getString(2131821972));
    }
}
