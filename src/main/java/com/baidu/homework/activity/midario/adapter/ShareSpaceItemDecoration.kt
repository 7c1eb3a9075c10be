/*
 * Sets horizontal spacing for a RecyclerView: only the first item is inset from the left by
 * spacing pixels, while later items get no left or right offset. The bottom offset is zero for
 * every item.
 */
package com.baidu.homework.activity.midario.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShareSpaceItemDecoration(@JvmField val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf<Any>(outRect, view, parent, state), this, changeQuickRedirect, false, 10056, arrayOf<Class<*>>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            return
        }
        outRect.bottom = 0
        // With spacing 16, the item at layout position 0 gets left 16, and every later position
        // gets 0.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = spacing
        } else {
            outRect.left = 0
            outRect.right = 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
