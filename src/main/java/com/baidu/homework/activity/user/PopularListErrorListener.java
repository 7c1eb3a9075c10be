/*
 * Handles a failed load of the popular recommendation list by ending the pull view's refresh and
 * showing the activity's empty state.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopularListErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopularRecommendationListActivity activity;

    public PopularListErrorListener(PopularRecommendationListActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10735, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        PopularRecommendationListActivity popularRecommendationListActivity = this.activity;
        // The first argument tells the pull view whether any items are loaded; the other two are
        // fixed at true and false on this error path.
        popularRecommendationListActivity.pullView.refresh(popularRecommendationListActivity.dataList.isEmpty(), true, false);
        // showEmptyState is called whether or not dataList already holds items.
        this.activity.showEmptyState();
    }
}
