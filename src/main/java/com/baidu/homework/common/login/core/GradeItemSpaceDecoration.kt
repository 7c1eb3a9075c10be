/*
 * Sets per-item offsets for a RecyclerView grid of three columns. Items outside the first row get
 * topSpacing above them. Horizontal gaps are split so that neighbouring items each add half of
 * itemSpacing, and the outer edges of the grid get no side padding.
 */
package com.baidu.homework.common.login.core

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GradeItemSpaceDecoration(
    val topSpacing: Int,val itemSpacing: Int
) : RecyclerView.ItemDecoration() {
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    /**
     * Fixed at three, so it must match the column count of the layout manager in use.
     */
    val spanCount = 3

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf<Any>(rect,view,parent,state), this, changeQuickRedirect, false, 16963, arrayOf<Class<*>>(Rect::class.java,View::class.java,RecyclerView::class.java,RecyclerView.State::class.java), Void.TYPE).isSupported) return
        val position = parent.getChildLayoutPosition(view)
        // Positions 0 to 2 form the first row and get no top offset.
        rect.top = if (position >= spanCount) topSpacing else 0

        // For example, position 4 is column 1 and gets half of itemSpacing on both sides, while
        // position 5 is column 2 and gets only a left offset. With itemSpacing of 15, integer
        // division gives 7 per side, a gap of 14.
        val column = position % spanCount
        when (column) {
            0 -> {
                rect.right = itemSpacing / 2
            }
            spanCount - 1 -> {
                rect.left = itemSpacing / 2
            }
            else -> {
                rect.left = itemSpacing / 2
                rect.right = rect.left
            }
        }
    }
}
