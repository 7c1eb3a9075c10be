package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompWriteListLoadMoreListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListFragment fragment;

    @Override
    public final void onPullRefresh(boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2832, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompWriteListFragment fragment = this.fragment;
        // Loading more advances by one page, a refresh starts again from the top
        if (loadMore) {
            fragment.currentOffset += fragment.pageSize;
        } else {
            fragment.currentOffset = 0;
        }
        fragment.loadPage(fragment.currentOffset);
    }

    public CompWriteListLoadMoreListener(FavoriteCompWriteListFragment fragment) {
        this.fragment = fragment;
    }
}
