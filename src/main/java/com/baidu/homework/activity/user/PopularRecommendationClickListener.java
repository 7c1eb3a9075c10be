/*
 * Handles the popular-recommendation button. It logs a click event with the signed-in user's role
 * and a grade value, then opens the recommendation list for the activity's userId.
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.grade.GradeIdHelper;
import stats.LoginManager;
import app.stat2.StatisticsLogger;

public final class PopularRecommendationClickListener implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final FanAttentionActivity activity;

	public PopularRecommendationClickListener(FanAttentionActivity activity) {
		this.activity = activity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10687, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// When no user is signed in, identity is logged as an empty string rather than reading a
		// role from a null user.
		StatisticsLogger.logEvent("POPULAR_RECOMMENDATION_BTN_CLICK", "identity", LoginManager.getInstance().getUser() != null ? String.valueOf(LoginManager.getInstance().getUser().playRole) : "", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
		this.activity.startActivity(PopularRecommendationListActivity.createIntent(this.activity, this.activity.userId));
	}
}
