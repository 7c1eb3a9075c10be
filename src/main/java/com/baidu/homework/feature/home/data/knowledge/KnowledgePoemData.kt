/*
 * Holds a poem section (background image, title, links and poem entries), with empty defaults
 * throughout.
 */
package com.baidu.homework.feature.home.data.knowledge

data class KnowledgePoemData(
    val bgImgUrl: String = "",
    @JvmField val title: String = "",
    val tagUrl: String = "",
    @JvmField val moreJumpUrl: String = "",
    val itemList: List<KnowledgePoemItemData> = listOf(),
    var reported: Boolean = false
) {

    /**
     * The empty companion lets extension functions attach to the class.
     */
    companion object
}
