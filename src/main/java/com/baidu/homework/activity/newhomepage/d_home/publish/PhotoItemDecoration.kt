/*
 * Puts a gap to the right of every RecyclerView item that has an adapter position: 4dp when
 * useSmallSpacing is set, otherwise 8dp.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import app.display2.DisplayUtils
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.base.AppContext

class PhotoItemDecoration(var useSmallSpacing: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A position of -1 means the view has no adapter position, so its offsets are left as they
        // are.
        if (parent.getChildAdapterPosition(view) == -1) {
            return
        }
        // useSmallSpacing is read on every call, so a change takes effect the next time offsets
        // are computed.
        val gap = when {
            useSmallSpacing -> DisplayUtils.dpToPx(AppContext.application, 4f)
            else -> DisplayUtils.dpToPx(AppContext.application, 8f) // 默认间距
        }

        // Only the right edge is set, so the last item also gets the gap.
        outRect.right = gap
    }
}
