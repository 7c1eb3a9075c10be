/*
 * Maps pull events on the favorite compositions list to page loads. The current item offset is
 * stored in the fragment's pageIndex and passed to loadPage.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionLoadMoreListener implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompositionListFragment fragment;

    @Override
    public final void onRefresh(boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2858, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompositionListFragment fragment = this.fragment;
        // Loading more advances by one page, a refresh starts again from the top
        if (loadMore) {
            // The offset grows by pageSize items per load-more, giving 0, 15, 30 for a page size
            // of 15. A refresh resets it to 0, so the load listener clears the list first.
            fragment.pageIndex += fragment.pageSize;
        } else {
            fragment.pageIndex = 0;
        }
        fragment.loadPage(fragment.pageIndex);
    }

    public CompositionLoadMoreListener(FavoriteCompositionListFragment fragment) {
        this.fragment = fragment;
    }
}
