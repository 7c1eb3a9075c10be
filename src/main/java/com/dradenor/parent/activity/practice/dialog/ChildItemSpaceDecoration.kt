/*
 * Spaces grid cells by giving each child half the row gap above and below and half the column gap
 * on each side, so neighbouring cells end up a full gap apart. Group headers get zero offsets.
 */
package com.dradenor.parent.activity.practice.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChildItemSpaceDecoration(private val rowSpace: Int,
                               private val columnSpace: Int): RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If the adapter is not a PracticeGridAdapter or no item data comes back, outRect is left
        // as it was.
        val position = parent.getChildAdapterPosition(view)
        (parent.adapter as? PracticeGridAdapter?)?.getItemData(position)?.apply {
            // Group headers get no spacing
            if(itemType == GridItemData.ITEM_TYPE_GROUP){
                outRect.top = 0
                outRect.bottom = 0
                outRect.left = 0
                outRect.right = 0
                return
            }
            // Integer division drops odd remainders: a rowSpace of 21 gives 10 per side, so cells
            // end up 20 apart.
            outRect.top = rowSpace/2
            outRect.bottom = rowSpace/2
            outRect.left = columnSpace/2
            outRect.right = columnSpace/2
        }
    }
}
