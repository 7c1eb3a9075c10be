/*
 * Adds horizontal gaps between items: 16dp before the first item, 8dp before every other one, and
 * 16dp after the last. The last position comes from itemCount, not from the adapter.
 */
package com.baidu.homework.index.indexsearch.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.base.AppContext
import app.display2.DisplayUtils

class FirstItemDecoration(val itemCount: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = DisplayUtils.dpToPx(AppContext.context, 16f)
        } else {
            outRect.left = DisplayUtils.dpToPx(AppContext.context, 8f)
            // With itemCount 1, the only item is position 0 and takes the first branch, so it gets
            // no right gap.
            if (itemCount != 0 && position == itemCount - 1) {
                outRect.right = DisplayUtils.dpToPx(AppContext.context, 16f)
            }
        }
    }
}
