/*
 * Applies one page of followed composition articles to the fragment's dataList. Offset 0 replaces
 * the list and other offsets append to it. The whole list is then re-sorted newest first with
 * ArticleFollowTimeComparator before the adapter, pull view and empty state are updated. The
 * offset comes from the constructor.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Comparticlefollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.ListStateView;

import java.util.ArrayList;
import java.util.Collections;

public final class CompositionLoadListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompositionListFragment fragment;
    public final int offset;

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2860, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Comparticlefollowlist comparticlefollowlist = (Comparticlefollowlist) obj;
        FavoriteCompositionListFragment fragment = this.fragment;
        // items is the fragment's own list, so clearing and appending here change what the adapter
        // and CompositionErrorListener see.
        ArrayList items = fragment.dataList;
        if (PatchProxy.proxy(new Object[]{comparticlefollowlist}, this, changeQuickRedirect, false, 2859, new Class[]{Comparticlefollowlist.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first page replaces the list, later pages are appended
        if (this.offset == 0) {
            items.clear();
        }
        items.addAll(comparticlefollowlist.list);
        // Sorting is guarded by the fragment's patch id, so a fragment patch can skip it.
        // Re-sorting after an append lets pages interleave: an appended item at time 500 goes
        // ahead of earlier ones at 300.
        if (!PatchProxy.proxy(new Object[0], fragment, FavoriteCompositionListFragment.changeQuickRedirect, false, 2850, new Class[0], Void.TYPE).isSupported && items != null) {
            Collections.sort(items, new ArticleFollowTimeComparator());
        }
        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
        ListStateView.CustomState customState = fragment.pullView.getLayoutSwitchViewUtil().customStateView();
        customState.text = fragment.activity.getResources().getString(2131822510);
        customState.apply();
        fragment.pullView.refresh(items.isEmpty(), false, comparticlefollowlist.hasMore);
        fragment.updateEmptyState();
    }

    public CompositionLoadListener(FavoriteCompositionListFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }
}
