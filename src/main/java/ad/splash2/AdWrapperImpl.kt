/*
 * Builds a request for one ad position from the caller's identifiers and hands it, together with
 * the activity and callback, to the shared AdManager, which delivers the resulting ad items
 * through that callback.
 */
package ad.splash2

import androidx.fragment.app.FragmentActivity
import com.baidu.homework.adx.AdManager
import com.baidu.homework.base.ResultCallback
import com.syronix.homework.video.clip.ad.AdWrapperInterface
import com.syronix.imp.splash.nativ.AdItem

object AdWrapperImpl : AdWrapperInterface{
    override fun getAd(
        activity: FragmentActivity,
        positionId: String,
        teacherId: String,
        prepvid: String,
        videoId: String,
        callback: ResultCallback<List<AdItem>>
    ) {
        val requestBuilder = AdRequest.AdRequestBuilder()
        requestBuilder.posId = positionId
        // Ad type is fixed at 8 for every request, so callers cannot choose it.
        requestBuilder.adType = 8
        requestBuilder.teacherId = teacherId
        requestBuilder.prepvid = prepvid
        requestBuilder.videoId = videoId
        val adRequestBean = requestBuilder.build()
        AdManager.getInstance().load(activity, adRequestBean, callback)
    }
}
