/*
 * This decoration spaces grid items. The first row gets no gap above it and every other row gets
 * rowSpacing above it. The column gap is split between neighbouring items so the outer columns sit
 * flush with the sides. It only sets offsets when the RecyclerView uses a GridLayoutManager.
 */
package com.baidu.homework.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GirdItemDecoration(
    @JvmField val rowSpacing: Int,
    @JvmField val columnSpacing: Int
): RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(
                arrayOf(outRect,view,parent,state),
                this,
                changeQuickRedirect,
                false,
                22152,
                arrayOf(Rect::class.java,View::class.java,RecyclerView::class.java,RecyclerView.State::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        //如果布局管理器是gridLayoutManager
        if (parent.layoutManager is GridLayoutManager) {
            //获取itemPosition
            val itemPosition = parent.getChildAdapterPosition(view)
            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
            // Positions below spanCount count as the first row only when each item spans a single
            // column, as this calculation assumes.
            if(itemPosition<spanCount){
                outRect.top = 0
            }else{
                outRect.top = rowSpacing
            }
            //获取这个item所在的列
            val column = itemPosition % spanCount
            //左边
            outRect.left = columnSpacing * column / spanCount
            //右边
            outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount

        }

    }

}
