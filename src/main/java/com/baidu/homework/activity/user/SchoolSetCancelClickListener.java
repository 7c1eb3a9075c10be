/*
 * On a tap, logs an analytics event and shows the picker from the activity's schoolListLoader.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

public final class SchoolSetCancelClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final UserSchoolSetActivity activity;

	public SchoolSetCancelClickListener(UserSchoolSetActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10984, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		StatisticsLogger.logEvent("JC_N40_2_2");
		this.activity.schoolListLoader.showPicker();
	}
}
