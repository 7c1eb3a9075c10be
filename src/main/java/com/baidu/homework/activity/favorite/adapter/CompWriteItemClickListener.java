/*
 * Click handler bound to one row of FavoriteCompWriteListAdapter. It keeps the adapter, that row's
 * item and its position from bind time, and forwards them to openCompositionDetail with a fixed
 * source value of 5.
 */
package com.baidu.homework.activity.favorite.adapter;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompWriteItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListAdapter adapter;
    public final Compquestionfollowlist.ListItem item;
    /**
     * Adapter position captured when the row was bound; openCompositionDetail turns it into a
     * 1-based index.
     */
    public final int position;

    public CompWriteItemClickListener(FavoriteCompWriteListAdapter favoriteCompWriteListAdapter, Compquestionfollowlist.ListItem listItem, int i) {
        this.adapter = favoriteCompWriteListAdapter;
        this.item = listItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2958, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompWriteListAdapter favoriteCompWriteListAdapter = this.adapter;
        Compquestionfollowlist.ListItem listItem = this.item;
        int i = this.position;
        favoriteCompWriteListAdapter.openCompositionDetail(listItem, i, 5);
    }
}
