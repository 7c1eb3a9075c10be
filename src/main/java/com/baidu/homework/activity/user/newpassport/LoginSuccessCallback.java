/*
 * Finishes password login once user info arrives: it saves the user's phone number through
 * LoginManager and logs a success event, unless a hook handles the call first.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;

public final class LoginSuccessCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11865, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        User user = (User) obj;
        // A null user ends the call here, before any number is saved or success is logged, just as
        // a supported typed hook does.
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 11864, new Class[]{User.class}, Void.TYPE).isSupported || user == null) {
            return;
        }
        LoginManager.getInstance().savePhoneNumber(user.phone);
        LoginUtil.logEvent("password", "success", "", "");
    }
}
