/*
 * Applies the result of a load-more request for DHPListFragment by writing straight into the
 * fragment's public fields. Both outcomes first clear fragment.isLoadingMore, so another page can
 * be requested afterwards. A non-empty page is appended twice: once to fragment.feedItems and once
 * to the adapter's own items list, and the adapter is told only about the inserted range. An empty
 * page, or a failure while rows are already shown, logs a status event and collapses the refresh
 * header without changing the list state. A failure with no rows at all switches the fragment to
 * list state 4.
 */
package com.baidu.homework.feature.home.pages.feed.list;

import android.view.View;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.feature.home.data.feed.FeedCallbacks;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for loading more feed items into the list.
 *
 * @see DHPListFragment
 * @see FeedCallbacks.ListCallback
 */

final public class FeedLoadCallback implements FeedCallbacks.ListCallback {
    public final DHPListFragment fragment;

    public FeedLoadCallback(DHPListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List data) {
        // When the PatchProxy result reports supported, a patch has run in place of this body, and
        // the method returns without touching the fragment.
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 0), data}, this, changeQuickRedirect, false, 23257, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }

        DHPListFragment fragment = this.fragment;
        fragment.isLoadingMore = false;

        // A null page and an empty page are handled the same way: nothing is appended, the list
        // state is kept, and only the refresh UI is reset.
        if (data == null || data.isEmpty()) {
            StatisticsLogger.logEvent("DHP_LOAD_MORE_STATUS", "status", "4");
            if (fragment.refreshStateListener != null) {
                fragment.refreshStateListener.onHide();
            }
            if (fragment.refreshHeader != null) {
                fragment.refreshHeader.onUIReset(null);
            }
            if (fragment.refreshHeader != null) {
                View topLoadingView = fragment.refreshHeader;
                if (topLoadingView != null) {
                    topLoadingView.setVisibility(View.GONE);
                }
                return;
            }
            return;
        }
        fragment.applyListState(2, fragment);
        // The fragment's list and the adapter's list are two separate lists, and each one gets the
        // new page appended.
        fragment.feedItems.addAll(data);
        DFeedListAdapter feedAdapter = fragment.feedAdapter;
        if (feedAdapter != null) {
            // append to the adapter's items and notify the inserted range
            ArrayList newItems = new ArrayList<>(data);
            ArrayList dataList = feedAdapter.items;
            if (!PatchProxy.proxy(new Object[]{newItems}, feedAdapter, DFeedListAdapter.changeQuickRedirect, false, 23325, new Class[]{List.class}, Void.TYPE).isSupported && !newItems.isEmpty()) {
                // The inserted range starts at the old size. With 10 rows shown and 3 new ones,
                // this notifies positions 10 to 12, so the existing rows are not rebound.
                int oldSize = dataList.size();
                dataList.addAll(newItems);
                feedAdapter.notifyItemRangeInserted(oldSize, newItems.size());
            }
        }
    }

    @Override
    public void onError(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23258, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        DHPListFragment fragment = this.fragment;
        fragment.isLoadingMore = false;
        // Whether the list is empty is judged from fragment.feedItems, not from the adapter's
        // list.
        if (fragment.feedItems.size() == 0) {
            StatisticsLogger.logEvent("DHP_LOAD_MORE_STATUS", "status", "5");
            fragment.applyListState(4, fragment);
        } else {
            StatisticsLogger.logEvent("DHP_LOAD_MORE_STATUS", "status", "6");
            if (fragment.refreshStateListener != null) {
                fragment.refreshStateListener.onHide();
            }
            if (fragment.refreshHeader != null) {
                fragment.refreshHeader.onUIReset(null);
            }
            if (fragment.refreshHeader != null) {
                View topLoadingView = fragment.refreshHeader;
                if (topLoadingView != null) {
                    topLoadingView.setVisibility(View.GONE);
                }
            }
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
