/*
 * Holds mutable flags for whether the search result page shows top examples. Only the left
 * (homework image) flag defaults to true.
 */
package com.dradenor.camera.entity

import com.meituan.robust.ChangeQuickRedirect

/***
 * 封装底导搜题结果页 是否显示top例题相关逻辑
 */

data class SubTabTopExampleEntity(
        var haveTopExample: Boolean = false, // 是否返回例题
        var haveTopExampleLeft: Boolean = true, // homework图 是否返回top例题
        var haveTopExampleRight: Boolean = false, // card图 是否返回top例题
        var haveTopExampleThird: Boolean = false // 第三方卡片 是否返回top例题
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
