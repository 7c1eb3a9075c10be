package com.baidu.homework.router.composition

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.BitUtils
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.share.ShareUtils
import com.homework.composition.model.CompositionCommonParam
import com.homework.composition.model.CompositionResult
import com.homework.composition.router.CompositionServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.camera.statics.PerformanceMonitors
import com.dradenor.camera.util.CameraABUtils
import app.search.cache2.SearchRecordCache
import app.search.config.PageLoadTimings
import share.ShareChannel
import stats.LoginManager

/**
 * Registered with ARouter under "/composition/load". The composition search screens find this
 * CompositionServiceRouter by that path.
 */
@Route(path = "/composition/load")
class CompositionServiceImpl : CompositionServiceRouter {
    override fun init(context: Context?) {
    }

    override fun getSearchZWStr(): String {
        return CameraABUtils.getSearchZWStr()
    }

    override fun isAiOpen(): Boolean {
        return CameraABUtils.showAI()
    }

    override fun isAiHintEnabled(): Boolean {
        return CameraABUtils.showAIBubble()
    }

    /**
     * The AI essay word count sent as wordCount. No setting holds one, so the page gets an empty
     * value and keeps its own default.
     */
    override fun getAiNumStr(): String {
        return ""
    }

    /**
     * Built anew on every call from the current grade and login, so callers never share one.
     */
    override fun getCommonParam(): CompositionCommonParam {
        return CompositionCommonParam().apply {
            gradeId = GradeHelper.getCurrentGrade()
            uid = LoginManager.getInstance().uid
        }
    }

    override fun getUserInfo(): CompositionCommonParam {
        return getCommonParam()
    }

    override fun getUser(): CompositionCommonParam {
        return getCommonParam()
    }

    /**
     * Ids other than 1, 2 and 3 are ignored: 1 marks the result url load, 2 the question data and
     * 3 the search result return.
     */
    override fun recordStep(id: Int, time: Long) {
        when (id) {
            1 -> PageLoadTimings.loadUrlTime = time
            2 -> PageLoadTimings.loadQuestionDataTime = time
            3 -> PerformanceMonitors.sSearchResultReturnTime = time
        }
    }

    override fun notifyEvent(id: Int, time: Long) {
        recordStep(id, time)
    }

    /**
     * The first result page has loaded, which ends the whole search; the page limit goes with it as
     * the search type.
     */
    override fun onResultPageFinished(pageLimit: Int) {
        CameraStatistic.calSearchWholeTime(System.currentTimeMillis(), pageLimit)
    }

    override fun openPage(context: Context?, url: String?) {
        // A null context opens nothing.
        context?.startActivity(ZybWebActivity.createIntent(context, url))
    }

    override fun openUrl(context: Context?, url: String?) {
        openPage(context, url)
    }

    override fun openReport(context: Context?, url: String?) {
        openPage(context, url)
    }

    override fun openResultPage(activity: Activity?, positions: IntArray?) {
        // The result list page of the current search, scrolled to the first given position.
        val position = if (positions != null && positions.isNotEmpty()) positions[0] else 0
        openPage(activity, "zyb://homework-composition/page/search-list?ZybScreenFull=1&hideNativeTitleBar=1&position=$position")
    }

    /**
     * Nothing is cached here, so the next read of any value is already fresh.
     */
    override fun refresh() {
    }

    override fun share(activity: Activity?, channel: ShareChannel?) {
        shareUrl(activity, channel, null)
    }

    override fun shareAi(context: Context?, channel: ShareChannel?, aiExif: String?) {
        shareUrl(context as? Activity, channel, aiExif)
    }

    /**
     * Shares the channel's url straight to its platform. Channels without a platform (copy link,
     * report, more) share nothing.
     */
    private fun shareUrl(activity: Activity?, channel: ShareChannel?, shareTitle: String?) {
        val (type, url) = when (channel) {
            is ShareChannel.QQ -> ShareUtils.SHARE_TYPE_QQ to channel.url
            is ShareChannel.QQZone -> ShareUtils.SHARE_TYPE_QZ to channel.url
            is ShareChannel.WeChat -> ShareUtils.SHARE_TYPE_WX to channel.url
            is ShareChannel.Friends -> ShareUtils.SHARE_TYPE_WX_CIRCLE to channel.url
            else -> return
        }
        val shareData = ShareUtils.ShareData()
        shareData.activity = activity
        shareData.description = url
        shareData.shareTitle = shareTitle
        shareData.channels = listOf(type)
        ShareUtilsFacade.shareDirect(shareData)
    }

    override fun saveSearchResult(result: CompositionResult?, image: ByteArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(result, image),
                this,
                changeQuickRedirect,
                false,
                24960,
                arrayOf<Class<*>>(CompositionResult::class.java, ByteArray::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both the result and the image bytes are required. If either is null, nothing is saved.
        if (result == null || image == null) return
        val model = SearchRecordModel()
        model.resultCnt = result.answerCnt
        model.height = result.height
        model.width = result.width
        model.pid = result.pid
        model.query = ""
        model.sid = result.sid
        model.time = TimeUtils.getServerTimeMillis()
        // 32 is the composition flag, beside 16 (check), 64 and 128 (translate).
        model.type = BitUtils.pack(0, 32)
        model.uid = LoginManager.getInstance().uid.toLong()
        model.subjectId = result.subjectId
        model.videoTag = result.videoTag
        // Saving is best effort: a failure while queuing the save leaves no record.
        try {
            SearchRecordCache.saveRecordAsync(model, image)
        } catch (ignored: Exception) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
