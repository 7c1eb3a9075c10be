/*
 * Click listener for one favorites row that keeps the adapter, item and position given at
 * construction and, on click, calls the adapter's openCompositionDetail with them and a fixed
 * third argument of 1.
 */
package com.baidu.homework.activity.favorite.adapter;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 作文列表Item点击
 */
public final class FavoriteItemActionListener1 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListAdapter adapter;
    public final Compquestionfollowlist.ListItem listItem;
    public final int position;

    public FavoriteItemActionListener1(FavoriteCompWriteListAdapter adapter, Compquestionfollowlist.ListItem listItem, int i) {
        this.adapter = adapter;
        this.listItem = listItem;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // A patch under id 2959 replaces the whole click when supported, and the adapter call
        // below is then skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, FavoriteItemActionListener1.changeQuickRedirect, false, 2959, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompWriteListAdapter adapter2 = this.adapter;
        Compquestionfollowlist.ListItem listItem2 = this.listItem;
        // Passing 1 here is what separates this listener from the ones passing 0, 2 and 3; the
        // item and position are the values captured at bind time.
        adapter2.openCompositionDetail(listItem2, this.position, 1);
    }
}
