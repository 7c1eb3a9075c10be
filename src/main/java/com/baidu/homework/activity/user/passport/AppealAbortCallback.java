/*
 * Handles a successful reply to the appeal-abort request sent by AppealDialogListener. It closes
 * the waiting dialog that listener opened, blanks the stored appeal id and then opens
 * CheckIdentityActivity from the ModifyPhoneIndexActivity it holds.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.CommonStatus;

public final class AppealAbortCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ModifyPhoneIndexActivity activity;

    public AppealAbortCallback(ModifyPhoneIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object callbackData) {
        // Two patch-proxy checks run in turn, one for the untyped entry and one for the
        // CommonStatus form; if an installed patch handles either, the rest of the method is
        // skipped.
        if (PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 12173, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reply's content is not inspected, so reaching this callback is itself treated as
        // success.
        CommonStatus response = (CommonStatus) callbackData;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12172, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        ModifyPhoneIndexActivity modifyPhoneIndexActivity = this.activity;
        modifyPhoneIndexActivity.dialogHelper.dismissWaitingDialog();
        // 清除appealId缓存
        PreferenceHelper.setString(LoginModulePreference.KEY_APPEAL_ID, "");
        CheckIdentityActivity.createPostcard(modifyPhoneIndexActivity).navigation(modifyPhoneIndexActivity);
    }
}
