/*
 * Holds per-tab drawable ids and animation JSON asset paths in two parallel lists indexed by tab
 * position. initTabs fills both lists and clear empties them. The getters return "" or -1 for any
 * out-of-range index, which includes every index before initTabs runs.
 */
package com.baidu.homework.activity.index

import com.syronix.knowledge.R

import kotlin.jvm.JvmStatic

object HomeTabConfig {

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /**
     * Positions 0, 1 and 2 line up across resIds and jsonPaths, so entries must be added to both
     * in the same order.
     */
    private val resIds = mutableListOf<Int>()
    private val jsonPaths = mutableListOf<String>()

    @JvmStatic
    fun initTabs() {
        // Clearing first stops repeated initTabs calls from appending duplicates.
        resIds.clear()
        resIds.add(R.drawable.skin_default_index_index_homepage_new)
        resIds.add(R.drawable.skin_default_index_index_more_new)
        resIds.add(R.drawable.skin_default_index_index_me_new)
        jsonPaths.clear()
        jsonPaths.add("anim/breakthough_bottombar/homepage_data.json")
        jsonPaths.add("anim/breakthough_bottombar/practice_data.json")
        jsonPaths.add("anim/breakthough_bottombar/me_data.json")
    }

    @JvmStatic
    fun getJsonPath(tab: Int): String {
        if (tab < 0 || tab >= jsonPaths.size) return ""
        return jsonPaths[tab]
    }

    @JvmStatic
    fun getResId(tab: Int): Int {
        if (tab < 0 || tab >= resIds.size) return -1
        return resIds[tab]
    }

    @JvmStatic
    fun clear() {
        resIds.clear()
        jsonPaths.clear()
    }
}
