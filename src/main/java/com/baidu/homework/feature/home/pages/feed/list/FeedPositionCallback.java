/*
 * Removes a feed row when a position callback fires: the given position is passed unchanged to
 * removeItem on the fragment's adapter, and nothing happens while the fragment has no adapter.
 */
package com.baidu.homework.feature.home.pages.feed.list;

import com.baidu.homework.feature.home.components.feed.FeedItemBase;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards position callbacks to the feed adapter of the list.
 *
 * @see DHPListFragment
 */

final public class FeedPositionCallback extends FeedItemBase {
    public final DHPListFragment fragment;

    public FeedPositionCallback(DHPListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(int newPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(newPosition)}, this, changeQuickRedirect, false, 23261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        DHPListFragment fragment = this.fragment;
        DFeedListAdapter adapter = fragment.feedAdapter;
        if (adapter != null) {
            // The position is not offset here, so the caller must give an index as the adapter
            // counts it.
            adapter.removeItem(newPosition);
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
