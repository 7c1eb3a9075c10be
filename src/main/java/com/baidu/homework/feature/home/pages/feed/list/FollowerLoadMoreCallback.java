/*
 * Finishes a load-more request for DHPFollowerFragment. Both outcomes first clear isLoadingMore
 * and remove the adapter's loading row. On success the returned page is appended to the fragment's
 * items and to the adapter. On error, state 4 is shown if nothing is loaded; otherwise the loaded
 * rows stay and feedCallback.onHide() runs.
 */
package com.baidu.homework.feature.home.pages.feed.list;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class FollowerLoadMoreCallback implements HomeFeedRepository.FeedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DHPFollowerFragment fragment;

    public FollowerLoadMoreCallback(DHPFollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 23210, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        DHPFollowerFragment fragment = this.fragment;
        // Reset before anything else, so the flag is cleared whatever the response.
        fragment.isLoadingMore = false;
        DFeedFollowerAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.removeLoadingItem();
        }
        // State 4 replaces the list only when no rows exist. A failed page after earlier pages
        // keeps them visible.
        if (fragment.items.isEmpty()) {
            fragment.showState(4);
            return;
        }
        FeedItemAdapter feedItemAdapter = fragment.feedCallback;
        if (feedItemAdapter != null) {
            feedItemAdapter.onHide();
        }
    }

    @Override
    public final void onSuccess(HomeFeedRepository.FollowerData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 23209, new Class[]{HomeFeedRepository.FollowerData.class}, Void.TYPE).isSupported) {
            List<HomeFeedRepository.FollowerItemBean> newItems = data.list;
            DHPFollowerFragment listFragment = this.fragment;
            listFragment.isLoadingMore = false;
            DFeedFollowerAdapter feedAdapter = listFragment.adapter;
            if (feedAdapter != null) {
                feedAdapter.removeLoadingItem();
            }
            // The fragment list and the adapter each receive the same page. An empty page appends
            // nothing to either.
            listFragment.items.addAll(newItems);
            DFeedFollowerAdapter feedAdapter2 = listFragment.adapter;
            if (feedAdapter2 != null) {
                feedAdapter2.addData(newItems);
            }
        }
    }
}
