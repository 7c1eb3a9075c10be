/*
 * Binds the chosen school when the button is tapped, but only if the activity reports a school as
 * selected. It logs an event, shows a waiting dialog, and sends a bind request. The request is
 * built from the activity's province, city and district ids plus the add-school text. The returned
 * Request is stored on the activity.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserBindSchool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

public final class SchoolBindClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final UserSchoolSetActivity activity;

	public SchoolBindClickListener(UserSchoolSetActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10983, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		if (UserSchoolSetActivity.isSchoolSelected(this.activity)) {
			StatisticsLogger.logEvent("JC_N40_1_2");
			// This patch check covers the activity's bind routine that runs below; the event is
			// already logged before it.
			if (PatchProxy.proxy(new Object[0], this.activity, UserSchoolSetActivity.changeQuickRedirect, false, 10976, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			String addSchoolText = this.activity.addSchoolView.getText().toString();
			this.activity.dialogHelper.showWaitingDialog(activity, "");
			// The first input value is the fixed string "0". Success goes to
			// UserSchoolBindListener and failure to SchoolModifyErrorListener, and both are given
			// the activity.
			this.activity.request = NetRequest.request(this.activity, UserBindSchool.Input.buildInput("0", this.activity.provinceId, this.activity.cityId, this.activity.districtId, addSchoolText), new UserSchoolBindListener(this.activity), new SchoolModifyErrorListener(this.activity));
		}
	}
}
