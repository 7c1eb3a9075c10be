/*
 * Bridges the pull-to-refresh list's refresh callback to the popular recommendation activity: each
 * refresh or load-more gesture becomes a call to the activity's loadData with the same flag.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopularRefreshListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopularRecommendationListActivity activity;

    public PopularRefreshListener(PopularRecommendationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(boolean loadMore) {
        // When a patch installed through PatchProxy reports support for this call, it replaces the
        // body, so loadData is not called.
        if (PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10732, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.loadData(loadMore);
    }
}
