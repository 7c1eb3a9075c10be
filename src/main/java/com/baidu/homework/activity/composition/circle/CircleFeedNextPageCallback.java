/*
 * Handles a later-page feed result for CompoCircleAllFragment. The loaded items, or on error the
 * items passed in, are appended to the fragment's list. The adapter and pull view are then
 * refreshed and the list state is updated.
 */
package com.baidu.homework.activity.composition.circle;

import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.composition.listener.CircleFeedItem;

import java.util.ArrayList;
import java.util.List;

public final class CircleFeedNextPageCallback implements CircleFeedHelper.CircleFeedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAllFragment fragment;
    public CircleFeedNextPageCallback(CompoCircleAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFeedLoaded(List<CircleFeedItem> feedItems, boolean hasMore, int totalCount, long sessionId) {
        CompoCircleAllFragment fragment = this.fragment;
        ArrayList<CircleFeedItem> cachedFeeds = fragment.feedItems;
        if (PatchProxy.proxy(new Object[]{feedItems, new Byte(hasMore ? (byte) 1 : (byte) 0), new Integer(totalCount), new Long(sessionId)}, this, changeQuickRedirect, false, 1221, new Class[]{List.class, Boolean.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Appending keeps earlier pages first: cached [A, B] plus page [C] gives [A, B, C].
        cachedFeeds.addAll(feedItems);
        fragment.adapter.setItems(cachedFeeds);
        // The second flag is false here, where the first-page paths pass true, and the third
        // carries hasMore from the result.
        fragment.pullView.refresh(cachedFeeds.isEmpty(), false, hasMore);
        fragment.updateListState(cachedFeeds);
    }

    @Override
    public final void onFeedError(NetException error, List<CircleFeedItem> cachedItems) {
        CompoCircleAllFragment fragment = this.fragment;
        ArrayList<CircleFeedItem> cachedFeeds = fragment.feedItems;
        if (PatchProxy.proxy(new Object[]{error, cachedItems}, this, changeQuickRedirect, false, 1222, new Class[]{NetException.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        cachedFeeds.addAll(cachedItems);
        fragment.adapter.setItems(cachedFeeds);
        // With no fallback items, the third flag is false. Any fallback items make it true, and
        // they are appended like a loaded page.
        fragment.pullView.refresh(cachedFeeds.isEmpty(), false, !cachedItems.isEmpty());
        fragment.updateListState(cachedFeeds);
    }


}
