/*
 * Holds one home-page list entry as a ModelInfo that is never null, plus several optional payloads
 * of different network-model types. Each payload stays null until set, and the class is
 * Serializable.
 */
package com.baidu.homework.activity.newhomepage.a_home.bean

import com.baidu.homework.activity.newhomepage.d_home.publish.PublishResultEvent
import com.baidu.homework.common.net.model.v1.Napiv2_activity_homepageeaxm
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import java.io.Serializable

class HPListModel : Serializable {
    var modelInfo: ModelInfo = ModelInfo()
        set(value) {
            field = value
        }

    var contentListItem: UgcstationFeedV2Homepage.ContentListItem? = null

    var hotTopicCard: UgcstationFeedV2Homepage.HotTopicCard? = null

    var feedbackInfo: Nps_scene_homepage.Nps? = null

    var questionPaper: Napiv2_activity_homepageeaxm? = null

    var publishResultEvent: PublishResultEvent ? = null

}
