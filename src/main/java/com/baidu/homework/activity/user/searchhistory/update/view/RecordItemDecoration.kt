/*
 * Sets each RecyclerView item's top gap, giving the adapter's first item one offset and every
 * other item a second, shared offset.
 */
package com.baidu.homework.activity.user.searchhistory.update.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecordItemDecoration(val firstTopOffset: Int,val otherTopOffset: Int): RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Uses the adapter position, not the child index, so only the real first item gets
        // firstTopOffset; a view with no position (-1) gets otherTopOffset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstTopOffset
        } else {
            outRect.top = otherTopOffset
        }
    }
}
