/*
 * Connects the picture adapter's long-press callback to an ItemTouchHelper, so that long-pressing
 * a grid item starts dragging it unless PatchProxy reports the call as handled.
 */
package com.homework.take.paper.view;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.homework.take.paper.adapter.SortPicItemAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DragStarter implements SortPicItemAdapter.ItemLongPressListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * startDrag only works if this helper is attached to the RecyclerView that holds the view
     * holder; PaperDetailsView attaches it before installing this listener.
     */
    public final ItemTouchHelper helper;

    public DragStarter(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLongPress(SortPicItemAdapter.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 32361, new Class[]{SortPicItemAdapter.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        this.helper.startDrag(viewHolder);
    }
}
