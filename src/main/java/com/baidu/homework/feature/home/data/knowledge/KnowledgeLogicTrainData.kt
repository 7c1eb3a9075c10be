/*
 * Holds a logic-training section (title, links and item list), all defaulting to empty so it can
 * be built with no arguments.
 */
package com.baidu.homework.feature.home.data.knowledge

/**
 * reported is a var in a data-class constructor, so changing it also changes equals and hashCode.
 */
data class KnowledgeLogicTrainData(
    val title: String = "",
    val tagUrl: String = "",
    val moreJumpUrl: String = "",
    val itemList: List<KnowledgeLogicTrainItemData> = listOf(),
    var reported: Boolean = false
) {

    /**
     * An empty companion gives extension functions a place to attach to the class.
     */
    companion object
}
