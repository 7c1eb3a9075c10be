/*
 * Serializable data class for a top-level community tab, with album and camera constants whose ids
 * and types share the values 1 and 2.
 */
package com.zhihu.matisse.community.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class CommunityTabBean(
    var id: Int,
    var tabType: Int = 0,
    var title: String,
    var initSelected: Boolean
) : Serializable, INoProguard {

    companion object {
        const val TAB_ID_ALBUM = 1
        const val TAB_ID_CAMERA = 2

        const val TAB_TYPE_ALBUM = 1
        const val TAB_TYPE_CAMERA = 2
    }

}
