/*
 * Applies one page of followed composition questions to the fragment's dataList. A response for
 * offset 0 replaces the list and any other offset appends to it. The whole list is then re-sorted
 * newest first, handed to the adapter, and the pull view and empty state are refreshed. The offset
 * is the one given to the constructor, not read from the response.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.baidu.homework.common.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.ListStateView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompWriteListLoadListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListFragment fragment;
    public final int offset;

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2834, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Compquestionfollowlist compquestionfollowlist = (Compquestionfollowlist) obj;
        FavoriteCompWriteListFragment fragment = this.fragment;
        // items is the fragment's own list, not a copy, so clearing and appending here change what
        // the adapter and the error listener see.
        ArrayList items = fragment.dataList;
        if (PatchProxy.proxy(new Object[]{compquestionfollowlist}, this, changeQuickRedirect, false, 2833, new Class[]{Compquestionfollowlist.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first page replaces the list, later pages are appended
        if (this.offset == 0) {
            items.clear();
        }
        List<Compquestionfollowlist.ListItem> list = compquestionfollowlist.list;
        // Nulls are dropped before merging because FollowTimeComparator reads followTime from
        // every element.
        CollectionUtils.removeNulls(list);
        items.addAll(list);
        // The sort sits behind the fragment's own patch id, so a fragment patch can skip it.
        // Because the full list is re-sorted after appending, a second-page item at time 500 moves
        // ahead of first-page items at 300.
        if (!PatchProxy.proxy(new Object[0], fragment, FavoriteCompWriteListFragment.changeQuickRedirect, false, 2826, new Class[0], Void.TYPE).isSupported && items != null) {
            Collections.sort(items, new FollowTimeComparator());
        }
        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
        ListStateView.CustomState customState = fragment.pullView.getLayoutSwitchViewUtil().customStateView();
        customState.text = fragment.activity.getResources().getString(2131822510);
        customState.apply();
        fragment.pullView.refresh(items.isEmpty(), false, compquestionfollowlist.hasMore);
        fragment.updateEmptyState();
    }

    public CompWriteListLoadListener(FavoriteCompWriteListFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }
}
