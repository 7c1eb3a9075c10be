/*
 * Opens the personal page of the user shown in a popular recommendation row. It first logs the
 * click with that user's id, the viewer's role and grade. It then builds a hybrid web URL from the
 * uid and starts ZybWebActivity from the adapter's activity.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.net.model.v1.BrandUserList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

public final class PopularItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopularRecommendtionListAdapter adapter;
    public final BrandUserList.ListItem item;

    public PopularItemClickListener(PopularRecommendtionListAdapter adapter, BrandUserList.ListItem listItem) {
        this.adapter = adapter;
        this.item = listItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10746, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        long uid = this.item.uid;
        // Patch hook of the adapter's jump-to-user-center step
        if (PatchProxy.proxy(new Object[]{new Long(uid)}, this.adapter, PopularRecommendtionListAdapter.changeQuickRedirect, false, 10743, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // identity is the logged-in user's playRole as text, or an empty string when no user is
        // loaded.
        StatisticsLogger.logEvent("POPULAR_RECOMMENDATION_LIST_CLICK", "tagId", androidx.concurrent.futures.SuffixText.c(uid, ""),
                "identity", LoginManager.getInstance().getUser() != null ? String.valueOf(LoginManager.getInstance().getUser().playRole) : "",
                "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
        // The page is asked to go full screen without the native title bar; for uid 42 the URL
        // ends in ?ZybScreenFull=1&hideNativeTitleBar=1&uid=42.
        String url = PageRoute.ZYB_USER_PERSONAL.getHybridUrl() + "?ZybScreenFull=1&hideNativeTitleBar=1&uid=" + uid;
        // The adapter's activity starts the page, since the listener has no context of its own.
        Activity activity = this.adapter.activity;
        activity.startActivity(ZybWebActivity.createIntent(activity, url));
    }
}
