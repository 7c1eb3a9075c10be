/*
 * Holds one row of the practice list. Building a row with a non-null popType immediately passes
 * popType and popTxt to PracticePopView.showPop.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

class PracticeCardItem(
    val type: CardType = CardType.UNKONWN,
    val data: Any,
    val showTopBar: Boolean = false,
    val moduleTitle: String = "",
    val moduleImgUrl: String = "",
    val popType: PopType? = null,
    val popTxt: String = "",
    val count: Int = 0
) {
    init {
        popType?.let { PracticePopView.showPop(popType, popTxt) }
    }
}
