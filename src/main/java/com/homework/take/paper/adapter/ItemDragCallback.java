/*
 * Lets the user reorder SortPicItemAdapter's photos by dragging, and only while the adapter's
 * longPressed flag is set. A row that is picked up is enlarged to 110%. Each hover over another
 * row reorders the shared photos list and reports the move. On release the row is scaled back and
 * the whole list is rebound. onMove sets the adapter's orderChanged flag to record that a move
 * happened. The swipe flags are zero, so onSwiped has nothing to handle.
 */
package com.homework.take.paper.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter whose photos list is reordered and which is notified of each move.
     */
    public final SortPicItemAdapter adapter;

    public ItemDragCallback(SortPicItemAdapter sortPicItemAdapter) {
        this.adapter = sortPicItemAdapter;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 31743, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs when the drag ends or is cancelled, and undoes the 1.1 scale set in
        // onSelectedChanged.
        super.clearView(recyclerView, viewHolder);
        SortPicItemAdapter.ViewHolder viewHolder2 = (SortPicItemAdapter.ViewHolder) viewHolder;
        viewHolder2.itemView.setScaleX(1.0f);
        viewHolder2.itemView.setScaleY(1.0f);
        // Rebinds every row once the drag is over, after the separate notifyItemMoved calls made
        // during it.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 31739, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Integer.TYPE);
        // Flag 15 is UP|DOWN|LEFT|RIGHT for dragging and 0 means no swiping, so a row moves in any
        // direction only while longPressed is true. The adapter is read from the RecyclerView
        // rather than from the field.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ((SortPicItemAdapter) recyclerView.getAdapter()).longPressed ? makeMovementFlags(15, 0) : ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }

    @Override
    public final void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        if (PatchProxy.proxy(new Object[]{canvas, recyclerView, viewHolder, Float.valueOf(f), Float.valueOf(f2), Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31741, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.ViewHolder.class, Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onChildDrawOver(canvas, recyclerView, viewHolder, f, f2, i, z);
        if ((f != 0.0f && f2 != 0.0f) || z) {
            // The flag is read but not used.
            boolean longPressed = ((SortPicItemAdapter) recyclerView.getAdapter()).longPressed;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, viewHolder, viewHolder2}, this, changeQuickRedirect, false, 31740, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Adapter positions reflect moves already applied earlier in the same drag.
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        List<PhotoInfo> list = this.adapter.photos;
        // This second PatchProxy check guards the adapter's move routine; if it is patched, the
        // list is left as it is but true is still returned.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(adapterPosition), Integer.valueOf(adapterPosition2)}, this.adapter, SortPicItemAdapter.changeQuickRedirect, false, 31767, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Move the dragged item step by step to its new position.
            if (adapterPosition < adapterPosition2) {
                // Example: moving from 1 to 3 swaps (1,2) and then (2,3), so the dragged photo
                // ends at 3 and the two photos after it shift up by one. The descending loop
                // handles moves toward the start.
                for (int j = adapterPosition; j < adapterPosition2; j++) {
                    Collections.swap(list, j, j + 1);
                }
            } else {
                for (int j = adapterPosition; j > adapterPosition2; j--) {
                    Collections.swap(list, j, j - 1);
                }
            }
            // Records that at least one move has taken place.
            this.adapter.orderChanged = true;
            // Tells RecyclerView to animate a single move that matches the list change above.
            this.adapter.notifyItemMoved(adapterPosition, adapterPosition2);
        }
        // Returning true tells ItemTouchHelper the move was accepted, and it goes on dragging from
        // the new position.
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31742, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSelectedChanged(viewHolder, i);
        // 2 is ItemTouchHelper.ACTION_STATE_DRAG; only the start of a drag enlarges the row, and
        // clearView restores it.
        if (i == 2) {
            SortPicItemAdapter.ViewHolder viewHolder2 = (SortPicItemAdapter.ViewHolder) viewHolder;
            viewHolder2.itemView.setScaleX(1.1f);
            viewHolder2.itemView.setScaleY(1.1f);
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
