/*
 * Finishes a next-page request for DHPFollowerFragment with the same steps as
 * FollowerLoadMoreCallback. Either outcome clears isLoadingMore and removes the loading row first.
 * Success appends the page to the fragment's items and to the adapter. Failure shows state 4 only
 * when nothing is loaded; otherwise it keeps the rows and calls feedCallback.onHide().
 */
package com.baidu.homework.feature.home.pages.feed.list;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class FollowerNextPageCallback implements HomeFeedRepository.FeedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DHPFollowerFragment fragment;

    public FollowerNextPageCallback(DHPFollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 23212, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        DHPFollowerFragment fragment = this.fragment;
        // Cleared first on both paths, so the flag cannot stay set after a response arrives.
        fragment.isLoadingMore = false;
        DFeedFollowerAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.removeLoadingItem();
        }
        // With earlier rows present the error keeps them on screen instead of switching to state
        // 4.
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
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 23211, new Class[]{HomeFeedRepository.FollowerData.class}, Void.TYPE).isSupported) {
            List<HomeFeedRepository.FollowerItemBean> nextPageItems = data.list;
            DHPFollowerFragment listFragment = this.fragment;
            listFragment.isLoadingMore = false;
            DFeedFollowerAdapter feedAdapter = listFragment.adapter;
            if (feedAdapter != null) {
                feedAdapter.removeLoadingItem();
            }
            // The same page goes to the fragment's list and to the adapter, so an empty page
            // changes neither.
            listFragment.items.addAll(nextPageItems);
            DFeedFollowerAdapter feedAdapter2 = listFragment.adapter;
            if (feedAdapter2 != null) {
                feedAdapter2.addData(nextPageItems);
            }
        }
    }
}
