/*
 * Spaces the items of a two-column RecyclerView. Half of leftspace goes on each side of the column
 * gap, and bottomspace goes above every row except the first.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 两列列表间隔
 */
class SpaceItemDecoration
/**
 *
 * @param leftspace     左右间隔
 * @param bottomspace   垂直方向间隔
 */
(private val leftspace: Int, private val bottomspace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf<Any>(outRect, view, parent, state), this, changeQuickRedirect, false, 5127, arrayOf<Class<*>?>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            return
        }
        // Position parity decides the column: even is left, odd is right. Halving uses integer
        // division, so a leftspace of 5 gives 2 + 2 = 4 pixels between the columns.
        val position = parent.getChildLayoutPosition(view)
        //垂直间隔，首行为0
        if (position < 2) {
            outRect.top = 0
        } else {
            outRect.top = bottomspace
        }
        if (position % 2 == 0) {
            outRect.left = 0
            outRect.right = leftspace / 2
        } else {
            outRect.left = leftspace / 2
            outRect.right = 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
