/*
 * Links the sort adapter's long-press callback to an ItemTouchHelper, so a long press on a grid
 * item starts dragging that item's view holder.
 */
package com.homework.take.paper.view;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.homework.take.paper.adapter.SortPicItemAdapter;

public final class ItemDragStarter implements SortPicItemAdapter.ItemLongPressListener {

    public final ItemTouchHelper helper;

    public ItemDragStarter(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLongPress(SortPicItemAdapter.ViewHolder viewHolder) {
        helper.startDrag(viewHolder);
    }
}
