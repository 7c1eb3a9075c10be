/*
 * Serializable holder for one feed card's data: the content item, template info, hot topic card,
 * feedback info and publish result. Each is nullable except modelInfo, which starts as an empty
 * ModelInfo, and every set field must itself serialize for the card to serialize.
 */
package app.list

import com.baidu.homework.activity.newhomepage.d_home.publish.PublishResultEvent
import com.baidu.homework.common.net.model.v1.Napiv2_activity_homepageeaxm
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage

import java.io.Serializable

class FeedCardState() : Serializable {

    var contentListItem: UgcstationFeedV2Homepage.ContentListItem? = null

    //模板相关信息
    var modelInfo: ModelInfo = ModelInfo()

    var hotTopicCard: UgcstationFeedV2Homepage.HotTopicCard? = null

    var feedbackInfo: Nps_scene_homepage.Nps? = null

    var publishResultEvent: PublishResultEvent? = null

    //试卷
    private var questionPaper: Napiv2_activity_homepageeaxm? = null


}
