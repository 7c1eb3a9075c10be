/*
 * Holds one row of the topic list, whose itemType picks a topic entry, an add-topic row or a
 * footer; the companion's getters expose those codes and build plain topic entries.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

/**
 * @Description 话题列表页Item对象
 *
 */
data class TopicItem(
    var itemType: Int = ITEM_TYPE_TOPIC_CONTENT,
    //话题id
    var topicId: String? = "",
    //话题名字
    var topicName: String? = "",
    //话题浏览人数
    var scanNum: Long = 0,
    //话题内容数量
    var contentNum: Long = 0
) : INoProguard, Serializable {

    companion object {
        //添加话题类型
        private var ITEM_TYPE_TOPIC_ADD = 1
        //话题内容
        private var ITEM_TYPE_TOPIC_CONTENT = 2
        //底部类型
        private var ITEM_TYPE_FOOTER = 3

        fun getItemTypeFooter(): Int {
            return ITEM_TYPE_FOOTER
        }

        fun getItemTypeTopicAdd(): Int {
            return ITEM_TYPE_TOPIC_ADD
        }

        fun getItemTypeTopicContent(): Int {
            return ITEM_TYPE_TOPIC_CONTENT
        }

        /**
         * Gives a topic-content row with zero scan and content counts, so ("7", "Math") yields
         * itemType 2.
         */
        @JvmStatic
        fun createWithIdAndName(id: String?, name: String?): TopicItem {
            return TopicItem(getItemTypeTopicContent(), id, name, 0, 0)
        }
    }
}
