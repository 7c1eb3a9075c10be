/*
 * Converts the ancient-poetry section of a KsnapiHomeIndexV2 response into a display model. Each
 * list entry becomes a KnowledgePoemItemData, and the section's background image, name, label
 * image and more link fill the header fields.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

data class KnowledgePoemData(
    val bgImgUrl: String = "",
    val title: String = "",
    val tagUrl: String = "",
    val moreJumpUrl: String = "",
    val itemList: List<KnowledgePoemItemData> = listOf(),
    var reported: Boolean = false,
) {
    companion object {
        fun convert(response: KsnapiHomeIndexV2): KnowledgePoemData {
            val itemList = mutableListOf<KnowledgePoemItemData>()
            // Source order is kept, and an empty list yields an empty itemList.
            response.readAncientPoetry.list.forEach {
                // isLastPlay is true only when the integer flag is exactly 1, so 0, 2 or any other
                // value maps to false.
                itemList.add(
                    KnowledgePoemItemData(
                        videoId = it.videoId,
                        coverUrl = it.coverImg,
                        title = it.mainTitle,
                        subTitle = it.subTitle,
                        isLastPlay = it.isLastPlay == 1,
                        jumpUrl = it.jumpUrl,
                    )
                )
            }
            // reported is not passed, so every converted result starts with it set to false.
            return KnowledgePoemData(
                bgImgUrl = response.readAncientPoetry.bgImg,
                title = response.readAncientPoetry.name,
                tagUrl = response.readAncientPoetry.labelImg,
                moreJumpUrl = response.readAncientPoetry.moreJumpUrl,
                itemList = itemList,
            )
        }
    }
}
