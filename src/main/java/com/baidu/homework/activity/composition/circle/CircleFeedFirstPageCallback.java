/*
 * Handles a first-page feed result for CompoCircleAllFragment. Newly loaded items go in front of
 * the fragment's cached list, the adapter is given that list, and the fragment's own refresh
 * routine finishes the update. On error, only the pull view and the list state are refreshed.
 */
package com.baidu.homework.activity.composition.circle;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.composition.listener.CircleFeedItem;

import java.util.ArrayList;
import java.util.List;

public final class CircleFeedFirstPageCallback implements CircleFeedHelper.CircleFeedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAllFragment fragment;
    public CircleFeedFirstPageCallback(CompoCircleAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFeedLoaded(List<CircleFeedItem> feedItems, boolean hasMore, int totalCount, long sessionId) {
        CompoCircleAllFragment fragment = this.fragment;
        ArrayList<CircleFeedItem> cachedFeeds = fragment.feedItems;
        // When PatchProxy reports this call as supported, the body is skipped entirely, so neither
        // the preferences nor the list change.
        if (PatchProxy.proxy(new Object[]{feedItems, new Byte(hasMore ? (byte) 1 : (byte) 0), new Integer(totalCount), new Long(sessionId)}, this, changeQuickRedirect, false, 1217, new Class[]{List.class, Boolean.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Persists totalCount together with the current day as formatted by TimeUtils, so the
        // stored value is paired with the day it was written.
        PreferenceHelper.setInt(CommonPreference.KEY_CIRCLE_FEED_PN, totalCount);
        PreferenceHelper.setString(CommonPreference.KEY_CIRCLE_FEED_PN_SAVE_TIME, TimeUtils.formatDay(System.currentTimeMillis()));
        // Index 0 puts the new page ahead of the cached items: cached [C, D] plus loaded [A, B]
        // gives [A, B, C, D].
        cachedFeeds.addAll(0, feedItems);
        fragment.adapter.setItems(cachedFeeds);
        CompoCircleAllFragment.refreshFeed(fragment, sessionId, true, true, null);
    }

    @Override
    public final void onFeedError(NetException error, List<CircleFeedItem> cachedItems) {
        CompoCircleAllFragment fragment = this.fragment;
        ArrayList<CircleFeedItem> cachedFeeds = fragment.feedItems;
        if (PatchProxy.proxy(new Object[]{error, cachedItems}, this, changeQuickRedirect, false, 1218, new Class[]{NetException.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first argument reflects whether the cached list is empty; both other flags are true
        // on this first-page error path.
        fragment.pullView.refresh(cachedFeeds.isEmpty(), true, true);
        fragment.updateListState(cachedFeeds);
    }

}
