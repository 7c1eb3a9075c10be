/*
 * Turns the mathMind section of a home-index response into a title, tag image URL, more-link URL
 * and item list. convert builds one item per entry in the response's order and leaves each
 * reported flag false.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

data class KnowledgeLogicTrainData(
        val title: String = "",
        val tagUrl: String = "",
        val moreJumpUrl: String = "",
        val itemList: List<KnowledgeLogicTrainItemData> = emptyList(),
        var reported: Boolean = false
) {


    companion object {
        fun convert(response: KsnapiHomeIndexV2): KnowledgeLogicTrainData {
            val itemList = mutableListOf<KnowledgeLogicTrainItemData>()
            response.mathMind.list.forEach{
                item ->
                itemList.add(
                    KnowledgeLogicTrainItemData(item.videoId, item.coverImg, item.mainTitle, item.subTitle, item.isLastPlay == 1, item.jumpUrl)
                )
            }
            // The arguments are positional, so name fills title and labelImg fills tagUrl.
            return KnowledgeLogicTrainData(
                    response.mathMind.name,
                    response.mathMind.labelImg,
                    response.mathMind.moreJumpUrl,
                    itemList
            )
        }

    }
}
