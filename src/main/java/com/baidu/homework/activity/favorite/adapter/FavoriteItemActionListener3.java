/*
 * Click listener that captures an adapter, a row item and a position, then on click hands them to
 * the adapter's openCompositionDetail with the fixed argument 3.
 */
package com.baidu.homework.activity.favorite.adapter;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 作文列表Item点击
 */
public final class FavoriteItemActionListener3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListAdapter adapter;
    public final Compquestionfollowlist.ListItem listItem;
    public final int position;

    public FavoriteItemActionListener3(FavoriteCompWriteListAdapter adapter, Compquestionfollowlist.ListItem listItem, int i) {
        this.adapter = adapter;
        this.listItem = listItem;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // Patch id 2961 can pre-empt the click; a supported result returns before the adapter is
        // reached.
        if (PatchProxy.proxy(new Object[]{v}, this, FavoriteItemActionListener3.changeQuickRedirect, false, 2961, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompWriteListAdapter adapter2 = this.adapter;
        Compquestionfollowlist.ListItem listItem2 = this.listItem;
        // The trailing 3 is the only value that differs from the listeners passing 0, 1 and 2 for
        // the same item and position.
        adapter2.openCompositionDetail(listItem2, this.position, 3);
    }
}
