/*
 * Holds one display row: its type, payload, title flags and pop info. Building a row with a
 * non-null popType immediately passes popType and popTxt to
 * Recommend2RedPointController.filterUniqueType.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

/**
 * 单条的data
 * hasModuleTitle 是否有moduleTitle
 */
class StudyRecommendItem2(
    val type: Recommend2Type = Recommend2Type.UNKONWN,
    val data: Any,
    val hasModuleTitle: Boolean = false,
    val moduleTitle: String = "",
    val moduleImgUrl: String = "",
    val popType: PopType? = null,
    val popTxt: String = "",
    val indexWithoutTitle: Int = 0 // 不包含title item的index
) {
    // 静态控制下红点 初始化单条data时做过滤
    init {
        popType?.let { Recommend2RedPointController.filterUniqueType(it, popTxt) }
    }
}
