/*
 * Handles the result of a circle feed fetch for the all-feed fragment. On success it stores the
 * returned page number and today's date in preferences, puts the new items in front of the
 * fragment's own item list, hands that list to the adapter and asks the fragment to refresh. On
 * error it only asks for a refresh that carries the exception.
 */
package com.baidu.homework.activity.composition.circle;

import app.composition.listener.CircleFeedItem;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class CompoCircleAllFeedCallback implements CircleFeedHelper.CircleFeedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAllFragment fragment;

    public CompoCircleAllFeedCallback(CompoCircleAllFragment compoCircleAllFragment) {
        this.fragment = compoCircleAllFragment;
    }

    @Override
    public final void onFeedLoaded(List<CircleFeedItem> list, boolean z, int i, long j) {
        CompoCircleAllFragment compoCircleAllFragment = this.fragment;
        ArrayList<CircleFeedItem> arrayList = compoCircleAllFragment.feedItems;
        // When an installed Robust patch handles this call (isSupported), the original body below
        // is skipped; the same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{list, new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 1223, new Class[]{List.class, Boolean.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The page number i and the day it was saved are written together on each successful load,
        // so the two keys describe the same load.
        PreferenceUtils2.setInt(CommonPreference.KEY_CIRCLE_FEED_PN, i);
        PreferenceUtils2.setString(CommonPreference.KEY_CIRCLE_FEED_PN_SAVE_TIME, TimeUtils.formatDay(System.currentTimeMillis()));
        // Inserting at index 0 puts the new items above those already shown; e.g. 3 new items in
        // front of 10 old ones gives 13, new ones first. The adapter then gets the whole list, not
        // just the new items.
        arrayList.addAll(0, list);
        compoCircleAllFragment.adapter.setItems(arrayList);
        // Success passes the loaded value j with true; the error path below passes 0 and false
        // together with the exception.
        CompoCircleAllFragment.refreshFeed(compoCircleAllFragment, j, true, false, null);
    }

    @Override
    public final void onFeedError(NetException netException, List<CircleFeedItem> list) {
        if (PatchProxy.proxy(new Object[]{netException, list}, this, changeQuickRedirect, false, 1224, new Class[]{NetException.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        CompoCircleAllFragment.refreshFeed(this.fragment, 0L, false, false, netException);
    }
}
