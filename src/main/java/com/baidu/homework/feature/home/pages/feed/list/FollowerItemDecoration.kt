/*
 * Adds vertical spacing around each item: 12dp above the first item and 7dp above every other,
 * plus 7dp below all of them.
 */
package com.baidu.homework.feature.home.pages.feed.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.base.AppContext
import app.display2.DisplayUtils

class FollowerItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DisplayUtils.dpToPx(AppContext.application, 12f)
            outRect.bottom = DisplayUtils.dpToPx(AppContext.application, 7f)
        } else {
            // Adjacent items are separated by 14dp, the 7dp bottom of one plus the 7dp top of the
            // next.
            outRect.top = DisplayUtils.dpToPx(AppContext.application, 7f)
            outRect.bottom = DisplayUtils.dpToPx(AppContext.application, 7f)
        }
    }
}
