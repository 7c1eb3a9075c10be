/*
 * Linear layout manager built with a null context that reports it cannot scroll vertically;
 * because the override is final, subclasses cannot turn vertical scrolling back on.
 */
package com.baidu.homework.layoutmanager

import androidx.recyclerview.widget.LinearLayoutManager
import com.meituan.robust.ChangeQuickRedirect

open class NoScrollerLayoutManager protected constructor() : LinearLayoutManager(null) {
    final override fun canScrollVertically(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
