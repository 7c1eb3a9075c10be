/*
 * Click listener that ties one ad list item to its view holder and, on every click, passes both
 * and the clicked view to the holder's static click handler.
 */
package com.dradenor.imp.module.ad;

import android.view.View;

import com.dradenor.imp.models.AdxAdExchange2;

public final class AdItemClickListener implements View.OnClickListener {

    public final AdxAdExchange2.ListItem item;
    public final BaseVirtualViewHolder viewHolder;

    public AdItemClickListener(AdxAdExchange2.ListItem item, BaseVirtualViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVirtualViewHolder.onClickAreaClick(this.viewHolder, this.item, view);
    }
}
