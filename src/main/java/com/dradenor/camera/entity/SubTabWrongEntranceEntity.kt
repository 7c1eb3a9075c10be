/*
 * Holds mutable flags for whether the search result page shows the wrong-question entry. Only the
 * left (homework image) flag defaults to true.
 */
package com.dradenor.camera.entity

import com.meituan.robust.ChangeQuickRedirect

/***
 * 封装底导搜题结果页 是否显示错题入口相关逻辑
 */

data class SubTabWrongEntranceEntity(
        var showWrongEntrance: Boolean = false, // 是否满足错题展示逻辑
        var showWrongEntranceLeft: Boolean = true, // homework图 是否显示错题入口
        var showWrongEntranceRight: Boolean = false // card图 是否显示错题入口
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
