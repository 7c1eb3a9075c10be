package app.diagnose

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.PigaiSubmitPointsearch
import com.homework.welnerix.bubble.WelneRixBubble

/**
 * The result of a diagnosis (a submitted or reloaded correction) as the diagnosis page shows it.
 * status 0 means the answer holds marked items, 1 that it holds none, -1 that the request failed.
 * resultType (the status: 1 shows the page for a picture with nothing to diagnose), flag and source
 * pick the page's layout, and footer (the answer's JSON) is the data injected into its web view; a
 * failed request carries none of them, so it shows the plain exception page.
 */
class PigaiSubmitState {
    @JvmField
    var status = 0
    @JvmField
    var sid: String = ""
    @JvmField
    var imageUrl: String = ""
    @JvmField
    var imageWidth = 0
    @JvmField
    var imageHeight = 0
    @JvmField
    var rotateAngle = 0
    @JvmField
    var courseId = 0
    @JvmField
    var statisticsInfo: PigaiSubmitPointsearch.StatisticsInfo? = null
    @JvmField
    var responseJson: String = ""
    /** The marks drawn over the image, one per item of the answer. */
    @JvmField
    var bubbles: List<WelneRixBubble> = emptyList()
    @JvmField
    var errorNum = 0
    val resultType: Int
        get() = status
    @JvmField
    var flag = 0
    @JvmField
    var source = 0
    val footer: String
        get() = responseJson
    /** The failed request's error code; 0 for an answer. */
    @JvmField
    var errorCode = 0

    object FACTORY {
        /** The state of a failed request. */
        fun fromResponse(e: NetException): PigaiSubmitState = PigaiSubmitState().apply {
            status = -1
            errorCode = e.errorCode?.code ?: 0
        }
    }
}
