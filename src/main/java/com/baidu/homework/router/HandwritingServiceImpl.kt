/*
 * Routed service that the handwriting module calls for camera launches, shared request parameters,
 * timings, search statistics, share checks and image sharing. Most methods first pass their
 * arguments to PatchProxy.proxy with the companion's changeQuickRedirect. When that call reports
 * it is supported, they return early or return its result, and only otherwise run their own body.
 * The camera methods take or build an Intent, start it with a transition and then finish the
 * calling activity. State that lives across calls is kept outside the class, in PageLoadTimings,
 * PerformanceMonitors and preferences.
 */
package com.baidu.homework.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.BitUtils
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camera.CameraPreference
import com.baidu.homework.common.camerasdk.CameraIntentHelper
import com.baidu.homework.common.camerasdk.CameraIntents
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.PigaiShareCheckv2
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.common.utils.TimeUtils
import com.homework.handwriting.helper.ShareResultCallback
import com.homework.handwriting.model.HandwritingCommonParam
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.router.HandwritingServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback
import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.camera.statics.PerformanceMonitors
import app.pay2.PreShareErrorListener
import app.pay2.PreShareSuccessListener
import app.abtest4.AbTestGate
import app.search.config.PageLoadTimings
import app.search.cache2.SearchRecordCache
import handwriting.HandwritingSearchLauncher
import stats.LoginManager
import java.io.File

@Route(path = "/handwriting/load")
class HandwritingServiceImpl : HandwritingServiceRouter {
    override fun init(context: Context?) {}
    override fun startCameraSearch(activity: Activity?, refer: String?) {
        // Returns when a patch handles the call or there is no activity, so nothing below runs
        // with a null activity.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, refer), this, changeQuickRedirect, false, 24884, arrayOf<Class<*>>(Activity::class.java, String::class.java),
                Void.TYPE).isSupported || activity == null) {
            return
        }
        // Patch hook of the camera entry that is opened without preset search modes
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, null, 1.toByte(), refer), null, CameraIntentHelper.changeQuickRedirect, true, 16612,
                arrayOf<Class<*>>(Activity::class.java, IntArray::class.java, Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            // Builds a search intent from the AbTestGate tier, the referer JSON and the value 8,
            // then opens it with a transition.
            CameraIntentLauncher.startActivityWithTransition(activity,
                    CameraIntents.createSearchIntent(activity, AbTestGate.getTier(), HandwritingSearchLauncher.buildRefererJson(refer), 8))
        }
        // Runs whether or not the inner hook took over the launch, so the calling activity is
        // closed in both cases.
        activity.finish()
    }

    /**
     * Stores a timing in one of three static slots chosen by id: 1 is the URL load time, 2 the
     * question data time and 3 the result return time. Any other id is ignored, and no patch hook
     * guards this method.
     */
    override fun setSearchReturnTime(id: Int, time: Long) {
        when (id) {
            1 -> PageLoadTimings.loadUrlTime = time
            2 -> PageLoadTimings.loadQuestionDataTime = time
            3 -> PerformanceMonitors.sSearchResultReturnTime = time
        }
    }

    override fun getCommonParam(): HandwritingCommonParam {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24882, arrayOf<Class<*>>(),
                HandwritingCommonParam::class.java)
        // A patched result replaces the locally built parameters entirely.
        if (proxyResult.isSupported) {
            return proxyResult.result as HandwritingCommonParam
        }
        // Each call builds a fresh object with the current grade, the logged-in uid and a fixed
        // guide version string.
        return HandwritingCommonParam().apply {
            gradeId = GradeHelper.getCurrentGrade()
            uid = LoginManager.getInstance().uid
            guideVersion = "androidV2"
        }
    }

    override fun startCameraWithModes(activity: Activity?, refer: String?, modes: IntArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, refer, modes), this, changeQuickRedirect, false, 24883, arrayOf<Class<*>>(
                Activity::class.java, String::class.java, IntArray::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // The wc_example referer switches off the wiring tip preference before launching, and this
        // happens even when activity is null.
        if (refer == "wc_example") {
            PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP, false)
        }
        // With a null activity nothing is launched or finished.
        activity?.run {
            // Builds the camera intent unless a patch supplies one
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this, refer, modes), HandwritingSearchLauncher,
                    HandwritingSearchLauncher.changeQuickRedirect, false, 6701,
                    arrayOf<Class<*>>(Context::class.java, String::class.java, IntArray::class.java), Intent::class.java)
            val intent: Intent
            if (proxyResult.isSupported) {
                intent = proxyResult.result as Intent
            } else {
                val builder: CameraIntentBuilder = CameraIntentHelper.createCameraIntentBuilder(this)
                // Example: modes [2, 5] are passed on as varargs, while null or an empty array
                // falls back to the single mode 6.
                if (modes != null && modes.isNotEmpty()) {
                    builder.searchModes(*modes)
                } else {
                    builder.searchModes(6)
                }
                // These settings apply whichever modes were chosen above.
                builder.photoId(PhotoId.ASK).searchType(6).unvarnishedJson(HandwritingSearchLauncher.buildRefererJson(refer))
                intent = builder.build()
            }
            CameraIntentLauncher.startActivityWithTransition(this, intent)
            // The activity is finished right after the camera starts, whether the intent came from
            // the hook or from the builder.
            finish()
        }
    }


    override fun recordSearchStatistics(result: HandwritingResult?, thumb: ByteArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result, thumb), this, changeQuickRedirect, false, 24885, arrayOf<Class<*>>(
                HandwritingResult::class.java, ByteArray::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // With a null result every count and size becomes 0 and pid and sid stay null, yet a
        // record is still saved.
        val record = SearchRecordModel().apply {
            resultCnt = result?.answerCnt ?: 0
            height = result?.height ?: 0
            width = result?.width ?: 0
            pid = result?.pid
            sid = result?.sid
            // Stamped with server time rather than the device clock.
            time = TimeUtils.getServerTimeMillis()
            type = BitUtils.pack(0, 20)
            uid = LoginManager.getInstance().uid.toLong()
            // The three tag fields take score, standard count and general count from
            // statisticsInfo, each 0 when missing.
            tagId1 = result?.statisticsInfo?.score ?: 0
            tagId2 = result?.statisticsInfo?.standardNum ?: 0
            tagId3 = result?.statisticsInfo?.generalNum ?: 0
            // Saving runs inside apply after every field is set; any Exception it throws is caught
            // and dropped, so the caller sees no failure.
            try {
                SearchRecordCache.saveRecordAsync(this, thumb)
            } catch (e: Exception) {
            }
        }
    }

    override fun recordSearchWholeTime(searchType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(searchType), this, changeQuickRedirect, false, 24887, arrayOf<Class<*>>(
                Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // The current wall-clock time is passed as the end point of the whole search for the given
        // type.
        CameraStatistic.calSearchWholeTime(System.currentTimeMillis(), searchType)
    }

    override fun requestShareCheck(activity: Activity?,
                                   buy: Boolean,
                                   answerId: String?,
                                   refer: String?,
                                   thumb: ByteArray?,
                                   callback: ShareResultCallback) {
        // The buy flag reaches the hook as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, (if (buy) 1 else 0).toByte(), answerId, refer, thumb, callback), this, changeQuickRedirect, false,
                24890, arrayOf<Class<*>>(Activity::class.java, Boolean::class.java, String::class.java, String::class.java, ByteArray::class.java, Callback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both listeners wrap the same callback, so the check's success and failure are both
        // reported through it.
        val listener = PreShareSuccessListener(callback)
        val errorListener = PreShareErrorListener(callback)
        // The input is built from the constant 1 and answerId, and the thumbnail bytes are
        // submitted alongside it.
        val input = PigaiShareCheckv2.Input.buildInput(1, answerId)
        NetRequest.submit(activity,input, thumb, listener, errorListener)
    }

    override fun submitCorrectImage(whichone: Int, activity: Activity?, bitmap: File?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, bitmap, whichone), this, changeQuickRedirect, false, 24889, arrayOf<Class<*>>(
                Activity::class.java, File::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // whichone picks one of four share targets, 0 to 3, each sharing the file under the tag
        // correct; any other value shares nothing.
        if (whichone == 0) {
            ShareUtilsFacade.shareImageToQQ(activity, bitmap, "correct", "", null)
        } else if (whichone == 1) {
            ShareUtilsFacade.shareImageToQzone(activity, bitmap, "correct", "", null)
        } else if (whichone == 2) {
            ShareUtilsFacade.shareBigImageToWx(activity, bitmap, "correct", "")

        } else if (whichone == 3) {
            ShareUtilsFacade.shareBigImageToWxCircle(activity, bitmap, "correct", "")
        }
    }

    companion object {
        /**
         * Static hook slot passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
