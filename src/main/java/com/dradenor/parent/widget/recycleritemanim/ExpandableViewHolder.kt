/*
 * RecyclerView holder with default ExpandableInterFace members: no expandable view and an
 * animation hook that does nothing. Subclasses override only the parts they need.
 */
package com.dradenor.parent.widget.recycleritemanim

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

/**
 * 实现ExpandableInterFace接口的ViewHolder。
 */
open class ExpandableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ExpandableInterFace {
    override val expandView: View?
        get() =
            null

    override fun doCustomAnim(isOpen: Boolean) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
