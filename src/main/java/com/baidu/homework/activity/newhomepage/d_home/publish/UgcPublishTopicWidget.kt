/*
 * Converts two topic sources into topic-content TopicItems, returning null for a null receiver.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
import com.zhihu.matisse.community.CommunityTopicInfo

fun CommunityTopicInfo?.toPublishTopic(): TopicItem?{
    if (this == null){
        return null
    }
    return TopicItem(TopicItem.getItemTypeTopicContent(),this.id,this.name)
}
fun UgcstationTopicSearch.ListItem?.toPublishTopic(): TopicItem?{
    if (this == null){
        return null
    }
    // Unlike the first mapping, this one also passes scan and content counts.
    return TopicItem(TopicItem.getItemTypeTopicContent(),this.topicId,this.topic,this.scanNum,this.contentNum)
}
