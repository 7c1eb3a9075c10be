/*
 * This decoration spaces a LinearLayoutManager list along its orientation. Every item except the
 * first gets itemSpacing before it, and the last item gets edgeSpacing after it. The cross-axis
 * sides and the first item's trailing side are never written here.
 */
package com.baidu.homework.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LinearItemDecoration(
    @JvmField val itemSpacing: Int,
    @JvmField val edgeSpacing: Int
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
                22153,
                arrayOf(Rect::class.java,View::class.java,RecyclerView::class.java,RecyclerView.State::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        //如果布局管理器是LinearLayoutManager
        if (parent.layoutManager is LinearLayoutManager) {
            //获取itemPosition
            val itemPosition = parent.getChildAdapterPosition(view)
            // 没有 adapter 时不设置偏移
            val itemCount = parent.adapter?.itemCount?.minus(1) ?: return
            val layoutManager = (parent.layoutManager as LinearLayoutManager)
            // GridLayoutManager extends LinearLayoutManager, so grids also pass the check above
            // and take this single-axis spacing.
            if (layoutManager.orientation==LinearLayoutManager.VERTICAL) {
                if(itemPosition==0){
                    outRect.top = 0
                }else {
                    outRect.top = itemSpacing
                }
                // In a one-item list, position 0 is also the last item, so it gets a leading
                // offset of 0 and a trailing offset of edgeSpacing.
                if(itemPosition==itemCount) {
                    outRect.bottom = edgeSpacing
                }
            }else{
                if(itemPosition==0){
                    outRect.left = 0
                }else {
                    outRect.left = itemSpacing
                }
                if(itemPosition==itemCount) {
                    outRect.right = edgeSpacing
                }
            }
        }

    }

}
