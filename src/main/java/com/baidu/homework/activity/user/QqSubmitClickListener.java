/*
 * Drives the submit button of the number-binding screen, and the activity's mode picks the action.
 * In "submit" mode, an input of valid length sends an update request, and any other length shows
 * the hint. In "modify" mode, the screen returns to input. Any other mode does nothing.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserQQUpdate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QqSubmitClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final UserQQActivity activity;

	public QqSubmitClickListener(UserQQActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10882, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		UserQQActivity activity = this.activity;
		// A second patch check covers the activity's own submit routine, which runs here; if that
		// routine is patched, the code below is skipped.
		if (PatchProxy.proxy(new Object[0], activity, UserQQActivity.changeQuickRedirect, false, 10881, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (activity.mode.equals("submit")) {
			// Only the character count is checked. For example, 4 characters shows the hint, and 9
			// sends the request.
			int length = activity.qqInput.getText().toString().length();
			// A QQ number has 5 to 12 digits
			if (length >= 5 && length <= 12) {
				// QqUpdateResponseListener saves the number on success; ErrorLogListener only
				// toasts on failure.
				NetRequest.request(activity, UserQQUpdate.Input.buildInput(activity.qqInput.getText().toString()), new QqUpdateResponseListener(activity), new ErrorLogListener());
				return;
			}
			activity.hintView.setVisibility(View.VISIBLE);
			return;
		}
		if (activity.mode.equals("modify")) {
			activity.showInput();
		}
	}
}
