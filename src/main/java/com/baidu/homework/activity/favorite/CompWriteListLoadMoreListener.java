/*
 * Turns pull gestures on the composition-writing list into page requests. The current item offset
 * is kept in the fragment's pageIndex, and loadPage fetches from it.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompWriteListLoadMoreListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListFragment fragment;

    @Override
    public final void onRefresh(boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2832, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompWriteListFragment fragment = this.fragment;
        // Loading more advances by one page, a refresh starts again from the top
        if (loadMore) {
            // pageIndex counts items, not pages: with pageSize 20 it goes 0, 20, 40. A refresh
            // resets it to 0, which makes the load listener clear the list first.
            fragment.pageIndex += fragment.pageSize;
        } else {
            fragment.pageIndex = 0;
        }
        fragment.loadPage(fragment.pageIndex);
    }

    public CompWriteListLoadMoreListener(FavoriteCompWriteListFragment fragment) {
        this.fragment = fragment;
    }
}
