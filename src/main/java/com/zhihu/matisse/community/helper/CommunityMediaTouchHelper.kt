/*
 * Lets users reorder selected media by dragging sideways, with swiping turned off. Each step of a
 * drag is reported to the adapter's listener through onItemMoved. When the drag ends, one
 * onItemReordered call gives the last recorded positions, and the lift-up scaling is undone.
 */
package com.zhihu.matisse.community.helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zhihu.matisse.community.adapter.CommunitySelectViewAdapter

class CommunityMediaTouchHelper(private val adapter: CommunitySelectViewAdapter) : ItemTouchHelper.Callback() {
    private var fromPosition = 0
    private var toPosition = 0
    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // fromPosition holds the start of the last step, not of the whole drag. A drag 0→1→2
        // reports (1, 2), and a drag with no move reports (0, 0).
        adapter.listener?.onItemReordered(fromPosition, toPosition)
        fromPosition = 0
        toPosition = 0
        if (!recyclerView.isComputingLayout) {
            viewHolder.itemView.scaleX = 1.0f
            viewHolder.itemView.scaleY = 1.0f
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // Drags can go left or right only, and the swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        fromPosition = viewHolder.adapterPosition
        toPosition = target.adapterPosition
        adapter.listener?.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(holder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        // When a drag starts, the held item grows to 1.1x. On return to idle the holder is null,
        // and clearView resets the scale.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            holder?.itemView?.scaleX = 1.1f
            holder?.itemView?.scaleY = 1.1f
        }
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
}
