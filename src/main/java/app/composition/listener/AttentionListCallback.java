/*
 * Turns a successful attention-feed response into list items for the fragment. It records the
 * response and sets the tab's unread mark by comparing against a stored last time. It then
 * converts each non-null entry into a CircleFeedItem plus a matching CompositionItem in
 * pendingItems, whose indexes the adapter reads for headers. The fragment's presenter merges the
 * new items, which are appended to items and pushed to the adapter and the pull view. The
 * fragment's lastRefreshTime carries across responses, so header marking continues from the
 * previous page.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.CompositionItem;
import com.baidu.homework.activity.composition.circle.CompoCircleAttentionFragment;
import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcircleuserfollowlist;
import com.baidu.homework.common.utils.PreferenceUtils;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class AttentionListCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoCircleAttentionFragment fragment;

    public AttentionListCallback(CompoCircleAttentionFragment compoCircleAttentionFragment) {
        this.fragment = compoCircleAttentionFragment;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Object.class};
        Class cls = Void.TYPE;
        // Two PatchProxy checks guard this listener, one for the Object entry point and one for
        // the typed handler, and either can end the call.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1238, clsArr, cls).isSupported) {
            return;
        }
        Compcircleuserfollowlist compcircleuserfollowlist2 = (Compcircleuserfollowlist) response;
        if (PatchProxy.proxy(new Object[]{compcircleuserfollowlist2}, this, changeQuickRedirect, false, 1237, new Class[]{Compcircleuserfollowlist.class}, cls).isSupported) {
            return;
        }
        CompoCircleAttentionFragment compoCircleAttentionFragment = this.fragment;
        if (compcircleuserfollowlist2 != null) {
            // A null response leaves the previous request in place and stops at the next check.
            compoCircleAttentionFragment.request = compcircleuserfollowlist2;
        }
        List<CircleFeedItem> list = compoCircleAttentionFragment.items;
        if (PatchProxy.proxy(new Object[]{compcircleuserfollowlist2}, compoCircleAttentionFragment, CompoCircleAttentionFragment.changeQuickRedirect, false, 1228, new Class[]{Compcircleuserfollowlist.class}, cls).isSupported || compcircleuserfollowlist2 == null) {
            return;
        }
        List<CircleFeedItem> arrayList = new ArrayList<>();
        // If the server's lastTime differs from the stored one, the tab is marked unread and "1"
        // is logged. If they are equal, the tab is marked read and "0" is logged. The new value is
        // stored either way, so an unchanged repeat response shows as read. The cast requires the
        // fragment to be hosted by CompositionCircleNewActivity.
        if (!PatchProxy.proxy(new Object[]{compcircleuserfollowlist2}, compoCircleAttentionFragment, CompoCircleAttentionFragment.changeQuickRedirect, false, 1230, new Class[]{Compcircleuserfollowlist.class}, cls).isSupported) {
            long storedLastTime = PreferenceUtils.getLong(CommonPreference.KEY_ATTENTION_UPDATE_LASTTIME);
            if (storedLastTime != compcircleuserfollowlist2.lastTime) {
                ((CompositionCircleNewActivity) compoCircleAttentionFragment.getActivity()).setTabUnread(true);
            } else {
                ((CompositionCircleNewActivity) compoCircleAttentionFragment.getActivity()).setTabUnread(false);
            }
            StatisticsLogger.logEvent("COMPOSITION_CIRCLE_UNREAD_SHOW", "unread", storedLastTime != compcircleuserfollowlist2.lastTime ? "1" : "0");
            PreferenceUtils.setLong(CommonPreference.KEY_ATTENTION_UPDATE_LASTTIME, compcircleuserfollowlist2.lastTime);
        }
        List<Compcircleuserfollowlist.ListItem> list2 = compcircleuserfollowlist2.list;
        // A null or empty list sets the empty state and returns before the pull view, adapter or
        // list state are touched.
        if (list2 == null || list2.size() <= 0) {
            compoCircleAttentionFragment.updateEmptyState(true);
            return;
        }
        List<CompositionItem> list3 = compoCircleAttentionFragment.pendingItems;
        for (Compcircleuserfollowlist.ListItem listItem : list2) {
            if (listItem != null) {
                // Each non-null entry becomes a feed item of view type 1. Null entries are skipped
                // and add nothing to pendingItems, so both lists stay the same length.
                CircleFeedItem circleFeedItem = new CircleFeedItem<>();
                circleFeedItem.viewType = 1;
                circleFeedItem.articleId = listItem.articleId;
                long j = listItem.publishTime;
                // Only the first item of a new publish time carries the header time
                if (j != compoCircleAttentionFragment.lastRefreshTime) {
                    circleFeedItem.headerTime = j;
                }
                // Because the field is updated after the check, consecutive items with times 100,
                // 100 and 200 get header times 100, none and 200.
                compoCircleAttentionFragment.lastRefreshTime = j;
                circleFeedItem.title = listItem.title;
                circleFeedItem.commentScore = listItem.commentScore;
                Compcircleuserfollowlist.ListItem.CompUserInfo compUserInfo = listItem.compUserInfo;
                circleFeedItem.avatar = compUserInfo.avatar;
                circleFeedItem.nickName = compUserInfo.nickName;
                circleFeedItem.vipStatus = compUserInfo.vipStatus;
                circleFeedItem.content = listItem.content;
                circleFeedItem.pageView = listItem.pageView;
                circleFeedItem.commentNum = listItem.commentNum;
                arrayList.add(circleFeedItem);
                CompositionItem compositionItem = new CompositionItem();
                // The name is the publish time in decimal, which getItemTitle later returns as the
                // section title.
                compositionItem.setName(listItem.publishTime + "");
                compositionItem.setPublishTime(listItem.publishTime);
                list3.add(compositionItem);
            }
        }
        // What gets appended to items is the presenter's merged output, not the raw converted
        // list.
        list.addAll(compoCircleAttentionFragment.presenter.mergeFeedRecords(arrayList));
        // The pull view is told whether items is empty and whether the server reports more pages
        // through hasMore.
        compoCircleAttentionFragment.pullView.refresh(list.isEmpty(), false, compcircleuserfollowlist2.hasMore);
        compoCircleAttentionFragment.adapter.setItems(list);
        compoCircleAttentionFragment.updateListState(list);
    }
}
