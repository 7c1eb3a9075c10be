/*
 * Caches the nested recyclerView and the header container of one hot-list row, each found once by
 * id when the holder is built, so the row layout must contain both ids or construction throws.
 */
package com.baidu.homework.index.indexsearch.hotlist

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect

class HotListBHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    val container: ConstraintLayout = itemView.findViewById(R.id.container)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
