/*
 * Serializable data class for one media tab, holding its id, tab type, title and whether it starts
 * selected.
 */
package com.zhihu.matisse.community.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class CommunityMediaTabBean (
    var id: Int,
    var tabType: Int = 0,
    var title: String,
    var initSelected: Boolean
): Serializable, INoProguard {

    companion object {
        /**
         * Each id is paired with the tab type of the same name, and the album screen later reuses
         * the id as a loader id.
         */
        const val ID_ALL = 1000
        const val ID_VIDEO = 1001
        const val ID_IMAGE = 1002

        const val TAB_TYPE_ALL = 1
        const val TAB_TYPE_VIDEO = 2
        const val TAB_TYPE_IMAGE = 3
    }

}
