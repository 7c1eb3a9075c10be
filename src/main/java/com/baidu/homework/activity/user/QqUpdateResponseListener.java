/*
 * Success callback for the number update. It writes the number currently in the activity's input
 * field onto the cached logged-in user, saves that user, and shows the number as bound. The value
 * is taken from the input field at response time, not from the response body.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserQQUpdate;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;

public final class QqUpdateResponseListener extends NetRequest.ResponseListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final UserQQActivity activity;

	public QqUpdateResponseListener(UserQQActivity activity) {
		this.activity = activity;
	}

	@Override // com.baidu.homework.common.net.NetRequest.ResponseListener
	public final void onResponse(Object result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10884, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		UserQQUpdate response = (UserQQUpdate) result;
		// The untyped callback casts and then passes through this second patch check for the typed
		// handler.
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10883, new Class[]{UserQQUpdate.class}, Void.TYPE).isSupported) {
			return;
		}
		// This requires a logged-in user, because the result of getUser is used without a null
		// check.
		User user = LoginManager.getInstance().getUser();
		user.qq = this.activity.qqInput.getText().toString();
		LoginManager.getInstance().saveUser(user);
		// The number is read back from LoginManager, so the screen shows the saved value.
		this.activity.showBoundQQ(LoginManager.getInstance().getUser().qq);
	}
}
