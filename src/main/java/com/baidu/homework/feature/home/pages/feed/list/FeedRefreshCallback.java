/*
 * Applies the result of a full refresh to DHPListFragment. On success it resets the space
 * decoration's first item position and refills fragment.feedItems from the new data. It then
 * copies that list into the adapter's items with a full data-set notification and sets list state
 * 3 for an empty result or 2 otherwise. On failure it shows list state 4 only when nothing is
 * loaded; otherwise it just hides the refresh indicator and keeps the old rows.
 */
package com.baidu.homework.feature.home.pages.feed.list;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.feature.home.data.feed.FeedCallbacks;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback that replaces the feed items of the list with freshly loaded data.
 *
 * @see DHPListFragment
 * @see FeedCallbacks.ListCallback
 */

final public class FeedRefreshCallback implements FeedCallbacks.ListCallback {
    public final DHPListFragment fragment;

    public FeedRefreshCallback(DHPListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List data) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 0), data}, this, changeQuickRedirect, false, 23259, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        DHPListFragment fragment = this.fragment;
        List feedItems = fragment.feedItems;
        if (fragment.spaceDecoration != null) {
            fragment.spaceDecoration.firstItemPosition = 0;
        }
        // The fragment's own list is cleared in place, so a null or empty result leaves it empty.
        feedItems.clear();

        if (data != null && !data.isEmpty()) {
            feedItems.addAll(data);
        }

        DFeedListAdapter feedAdapter = fragment.feedAdapter;
        if (feedAdapter != null) {
            // replace the adapter's items; an empty list leaves them untouched
            ArrayList dataList = feedAdapter.items;
            if (!PatchProxy.proxy(new Object[]{feedItems}, feedAdapter, DFeedListAdapter.changeQuickRedirect, false, 23320, new Class[]{List.class}, Void.TYPE).isSupported && feedItems != null && !feedItems.isEmpty()) {
                dataList.clear();
                dataList.addAll(feedItems);
                // A full notification is used here because the whole content is replaced, unlike
                // the range insert done by load more.
                feedAdapter.notifyDataSetChanged();
            }
        }

        if (feedItems.size() == 0) {
            fragment.applyListState(3, fragment);
        } else {
            fragment.applyListState(2, fragment);
        }
    }

    @Override
    public void onError(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23260, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the load-more callback, this leaves fragment.isLoadingMore and the refresh header
        // as they are.
        DHPListFragment fragment = this.fragment;
        if (fragment.feedItems.size() == 0) {
            fragment.applyListState(4, fragment);
        } else if (fragment.refreshStateListener != null) {
            fragment.refreshStateListener.onHide();
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
