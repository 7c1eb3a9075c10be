/*
 * Grid layout manager with the given span count that reports it cannot scroll vertically, so the
 * list never scrolls its rows itself.
 */
package com.baidu.homework.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.meituan.robust.ChangeQuickRedirect

class NoScrollerGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
