/*
 * Adds horizontal spacing between items in a RecyclerView, with a wider margin at the start of the
 * first item and the end of the last.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.parent.utils.SafeScreenUtil

class SugItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With three items, positions 0, 1 and 2 get (12,5), (0,5) and (0,12) dp. A single item
        // only matches the first branch, so it gets no 12dp end margin. A view with no adapter
        // position (-1) falls to the last-item branch when count is 0, and to the middle branch
        // otherwise.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val count = adapter?.itemCount ?: 0

        if (position == 0) {
            outRect.left = SafeScreenUtil.dp2px(12f)
            outRect.right = SafeScreenUtil.dp2px(5f)
        } else if (position == count - 1) {
            outRect.left = 0
            outRect.right = SafeScreenUtil.dp2px(12f)
        } else {
            outRect.left = 0
            outRect.right = SafeScreenUtil.dp2px(5f)
        }
    }
}
