/*
 * Tracks whether the home icon list has an icon with id 7, initializes the correction SDK at most
 * once, and builds camera intents for the correction flow. The singleton's mutable fields
 * (essayMode, cameraFrom, source, the icon flag) are shared state written by the intent builders
 * and setters and read by other callers. checkEssayIconPresent must run before initEssayCorrect,
 * because initialization only proceeds when that check found the icon. Through ServiceFactory2 the
 * SDK receives a page provider, a user-info provider and a web bridge; the bridge turns page
 * requests into saved search records, camera launches or shares. The file also places and later
 * hides a one-time hint bubble under the icon with id 2.
 */
package com.baidu.homework.activity.search

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.homepage2.holder.KnowledgeJgwHolder
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.search.bubble.ImgDataModel
import com.baidu.homework.activity.search.bubble.SearchRecordCache
import com.baidu.homework.activity.search.camera.SearchLauncher
import com.baidu.homework.activity.search.correctall.CorrectSwitch
import com.baidu.homework.activity.user.IntBitUtils
import com.baidu.homework.activity.web.WebUrlLoader
import com.baidu.homework.activity.web.chart.ShareResultUtil
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.camera2.CameraIntents
import com.baidu.homework.common.camera2.CameraLauncher
import com.baidu.homework.common.login.LoginManager
import diagnostics.Logger2
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ServerTimeUtils
import com.baidu.homework.common.utils.ShareHelper
import com.baidu.homework.common.utils.StatusBarUtils
import com.baidu.homework.share.ShareUtils
import com.syronix.lib_correct.CorrectSdk
import com.syronix.lib_correct.api.CorrectProvider
import com.syronix.lib_correct.api.PageProvider
import com.syronix.lib_correct.api.UserInfo2
import com.syronix.lib_correct.api.WebBridge
import com.syronix.page.PageConfig
import com.dradenor.camera.entity.PhotoId
import com.dradenor.parent.activity.web.manager.WebActivityManager
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * All state below lives in plain vars on one process-wide object, so every caller reads and
 * overwrites the same values.
 */
object SearchAdsHelper {
    val logger = Logger2.forTag("EssayCorrectUtils")

    /**
     * Written from the caller's isExampleGuide flag by each of the three intent builders and by
     * setEssayMode, and read back through isEssayMode.
     */
    private var essayMode = false

    /**
     * 首页是否有作文批改icon
     */
    private var essayIconPresent = false
    /**
     * Guards initCorrectLib so CorrectSdk.init runs at most once per process; nothing resets it.
     */
    private var correctLibInited = false

    /**
     * A null or empty value makes saveSearchRecord return early; clearSource resets it to empty,
     * and initEssayCorrect calls that before initializing the library.
     */
    private var source: String? = ""
    /**
     * Stays CAMERA_FROM_INIT until a builder runs: the single-essay builder stores
     * CAMERA_FROM_SINGLE_ESSAY_CORRECT, and both the many and H5 builders store CAMERA_FROM_MANY.
     */
    private var cameraFrom: String = "CAMERA_FROM_INIT"

    private fun clearSource() {
        source = ""
    }

    fun setSource(source: String?) {
        this.source = source
    }

    fun setEssayMode(essayMode: Boolean) {
        this.essayMode = essayMode
    }

    fun isEssayMode(): Boolean {
        return essayMode
    }

    fun hasEssayIcon(): Boolean {
        return essayIconPresent
    }

    fun setCameraFrom(cameraFrom: String) {
        this.cameraFrom = cameraFrom
    }

    fun getCameraFrom(): String {
        return cameraFrom
    }

    fun checkEssayIconPresent(iconList: List<KsnapiHomeIndexV2.CameraIconsItem>?): Boolean {
        // Recomputed on every call: true only when the list is non-null and some item has id 7, so
        // ids [2, 7] give true, while ids [2], an empty list or null reset it to false.
        essayIconPresent = iconList?.any { 7 == it.id } == true
        return essayIconPresent
    }

    /**
     * 有作文批改icon时清空来源并初始化批改库
     */
    fun initEssayCorrect() {
        // Does nothing unless the last checkEssayIconPresent call found the icon.
        if (essayIconPresent) {
            clearSource()
            initCorrectLib()
        }
    }

    /**
     * 单张作文批改相机入口
     */
    fun createSingleEssayIntent(context: Context, isExampleGuide: Boolean): Intent {
        // The shared fields change before the intent exists, so isEssayMode and getCameraFrom
        // report whichever builder ran most recently.
        essayMode = isExampleGuide
        cameraFrom = "CAMERA_FROM_SINGLE_ESSAY_CORRECT"

        // One search mode, 16, with search type 16; createManyIntent adds further modes on top of
        // these.
        val builder = CameraLauncher.createCameraBuilder(context)
            .photoId(PhotoId.MULTIPLE_CAMERA)
            .searchModes(*intArrayOf(16))
            .searchType(16)
        val intent = builder.build()
        return intent
    }

    /**
     * 多张批改相机入口
     */
    fun createManyIntent(context: Context, isExampleGuide: Boolean): Intent {
        essayMode = isExampleGuide
        cameraFrom = "CAMERA_FROM_MANY"
        val builder = CameraLauncher.createCameraBuilder(context)
            .photoId(PhotoId.MULTIPLE_CAMERA)
            .apply {
                // When the camera is supported the modes are 16, CorrectSwitch.maxCount and 6,
                // plus referer JSON built for "camera"; otherwise only the first two modes are
                // passed and no JSON is attached.
                if (SearchLauncher.isCameraSupported()) {
                    this.searchModes(*arrayOf(Pair(16, ""), Pair(CorrectSwitch.maxCount, ""), Pair(6, "")))
                    this.unvarnishedJson(SearchLauncher.buildRefererJson("camera"))
                } else {
                    this.searchModes(*arrayOf(Pair(16, ""), Pair(CorrectSwitch.maxCount, "")))
                }
            }
            .searchType(16)
        val intent = builder.build()
        return intent
    }

    /**
     * h5 拉起相机
     */
    fun createCameraIntent(context: Context, isExampleGuide: Boolean): Intent {
        essayMode = isExampleGuide
        // Uses the same tag as createManyIntent, so getCameraFrom cannot tell these two entries
        // apart.
        cameraFrom = "CAMERA_FROM_MANY"
        // Skips the camera builder; the only configuration passed is the value 16.
        return CameraIntents.buildCameraIntent(context, 16)
    }

    /**
     * 存储记录
     */
    fun saveSearchRecord(
        pidStr: String?,
        sid: String?,
        scoreRank: String?,
        sceneStr: String?,
        numberStr: String?
    ) {
        // Nothing is written unless setSource supplied a non-empty source since the last
        // clearSource.
        if (source.isNullOrEmpty()) return

        val record = SearchRecordModel()
        record.resultCnt = 0
        record.height = 0
        record.width = 0
        // A null or empty pid falls back to local time in milliseconds as text, while record.time
        // below comes from server time.
        record.pid = if (pidStr.isNullOrEmpty()) System.currentTimeMillis().toString() else pidStr
        // The query column carries the JSON from buildScoreJson; getQueryField reads single fields
        // back out of it.
        record.query = buildScoreJson(scoreRank, sceneStr, numberStr)
        record.sid = sid
        record.time = ServerTimeUtils.getServerTimeMillis()
        record.type = IntBitUtils.pack(0, 24)
        record.uid = LoginManager.getInstance().uid
        record.subjectId = 1
        record.videoTag = 0
        try {
            // The source travels as the second argument of ImgDataModel; any exception is logged
            // and swallowed, so the bridge's reportStatus never sees a failure.
            SearchRecordCache.saveRecordWithImage(record, ImgDataModel(null, source))
        } catch (e: Exception) {
            logger.error("saveSearchRecord error $e")
        }
    }

    fun showRecordErrorBubble(
        context: Context?,
        iconList: List<KsnapiHomeIndexV2.CameraIconsItem>?,
        recyclerView: RecyclerView?,
        bubbleView: View?,
        isCameraIconHide: Boolean
    ) {
        if (context == null) return
        // This preference is only set true in hideBubble, so the bubble keeps being offered until
        // one five-second hide has completed.
        val isShowed = PreferenceUtils2.getBoolean(HomeworkPreference.HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW)
        val hasKnowledgeCameraIcon = iconList?.any { 7 == it.id }
        // Both an icon with id 7 and one with id 2 must be in the list.
        val hasKnowledgeRecordErrorIcon = hasKnowledgeCameraIcon == true &&
                iconList?.any { 2 == it.id } == true
        if (!isShowed) {
            // 相机icon隐藏后，记录错题icon下显示气泡
            if (hasKnowledgeRecordErrorIcon && isCameraIconHide) {
                // Becomes the position of the first item with id 2 and is used as the adapter
                // position; it stays -1 when there is no such item.
                var index = -1
                iconList?.let {
                    for (i in it.indices) {
                        if (2 == it[i].id) {
                            index = i
                            break
                        }
                    }
                }

                if (index >= 0) {
                    bubbleView?.setBackgroundResource(com.syronix.knowledge.R.drawable.icon_home_jgw_record_error_here_bubble)
                    // 获取气泡目标坐标
                    val iconView =
                        (recyclerView?.findViewHolderForAdapterPosition(index) as? KnowledgeJgwHolder)
                    iconView?.let { holder ->
                        val location = IntArray(2)
                        holder.titleView.getLocationOnScreen(location)
                        val titleX = location[0]
                        val titleY = location[1]
                        val titleWidth = holder.titleView.measuredWidth
                        val titleHeight = holder.titleView.measuredHeight

                        logger.debug("titleX: $titleX titleY: $titleY titleWidth: $titleWidth titleHeight: $titleHeight")
                        // x is the title's horizontal center minus 12dp; y is the title's bottom
                        // plus 6dp minus the status bar and 48dp. At density 2, a title at (300,
                        // 500) sized 100×40 with a 60px status bar gives x = 300+50-24 = 326 and y
                        // = 500+40+12-60-96 = 396.
                        positionBubble(
                            context,
                            bubbleView,
                            titleX + titleWidth / 2f - DisplayUtils.dpToPx(context, 12f),
                            (titleY + titleHeight + DisplayUtils.dpToPx(context, 6f) - StatusBarUtils.getStatusBarHeight(context) - DisplayUtils.dpToPx(context, 48f)).toFloat()
                        )

                        // After 5000 ms the bubble is hidden and the shown preference is stored.
                        bubbleView?.postDelayed({
                            hideBubble(bubbleView)
                        }, 5000)
                    }
                }

            }
        }
    }

    private fun hideBubble(popView: View?) {
        popView?.gone()
        PreferenceUtils2.setBoolean(HomeworkPreference.HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW, true)
    }

    private fun positionBubble(context: Context, bubbleView: View?, x: Float, y: Float) {
        if (bubbleView == null) return
        // The bubble is taken to be 158dp wide when testing for overflow past the right edge.
        val bubbleRight = x + DisplayUtils.dpToPx(context, 158f)
        val screenWidth = DisplayUtils.getScreenMetrics(context).widthPixels
        logger.debug("bubbleRight: $bubbleRight screenWidth: $screenWidth")
        // Example at density 2: x = 326 gives right = 326+316 = 642. On a 600px screen that
        // overflows, so the background is mirrored and x becomes 326-268 = 58.
        if (bubbleRight > screenWidth) {
            // 如果右边超出屏幕，则翻转背景图片（使气泡尖朝向右侧）
            val drawable = bubbleView.background

            // Only a bitmap background can be mirrored. For any other drawable this branch sets no
            // position, but the view is still made visible below.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null) {
                    // 创建水平翻转的图像
                    val matrix = Matrix().apply {
                        postScale(-1f, 1f)
                    }
                    // 创建翻转后的Bitmap（避免直接修改原始图像）
                    val flippedBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    // 设置为新的背景（包含完整边框+翻转效果）
                    bubbleView.background = BitmapDrawable(context.resources, flippedBitmap)

                    // 调整最终位置（使气泡尖对准目标位置）
                    bubbleView.x = x - DisplayUtils.dpToPx(context, 134f)
                    bubbleView.y = y
                }
            }
        } else {
            // 正常显示
            bubbleView.x = x
            bubbleView.y = y
        }
        // Runs after either branch, so the view is shown whenever a non-null bubble reaches this
        // point.
        bubbleView.visible()
    }

    /// init lib
    private fun initCorrectLib() {
        if (correctLibInited) {
            return
        }
        val application = BaseApplication.getApplication()
        // The SDK gets its page, user and bridge objects through ServiceFactory2; the !! throws if
        // BaseApplication has no application yet.
        CorrectSdk.init(application!!, ServiceFactory2())
        correctLibInited = true
    }

    /**
     * Only non-empty arguments become keys, so all-empty input yields "{}". Example: scoreRank
     * "A", sceneStr null and numberStr "3" give {"scoreRank":"A","numberStr":"3"}.
     */
    private fun buildScoreJson(scoreRank: String?, sceneStr: String?, numberStr: String?): String {
        val jsonObj = JSONObject()
        scoreRank.takeIf { !it.isNullOrEmpty() }?.run {
            jsonObj.put("scoreRank", scoreRank)
        }
        sceneStr.takeIf { !it.isNullOrEmpty() }?.run {
            jsonObj.put("sceneStr", sceneStr)
        }
        numberStr.takeIf { !it.isNullOrEmpty() }?.run {
            jsonObj.put("numberStr", numberStr)
        }

        return jsonObj.toString()
    }

    fun getQueryField(query: String?, fieldName: String): String {
        // Null or empty input yields an empty string. A parse failure or a missing field makes
        // JSONObject throw, and the catch also returns an empty string.
        if (query.isNullOrEmpty()) return ""
        return try {
            val jsonObj = JSONObject(query)
            jsonObj.getString(fieldName) ?: ""
        } catch (e: Exception) {
            logger.error("getQueryField error $e")
            ""
        }
    }

    /**
     * 批改页面的桥接：拉起相机、存储记录、分享
     */
    class KnowledgeShareBridge : WebBridge {
        /**
         * Holds the callback from the most recent openPage; share results go to whatever callback
         * is stored when they arrive.
         */
        private var callback : HybridWebView.JsCallback? = null

        /**
         * Fallback used when share_title is absent.
         */
        private var defaultTitle = "光速写作"

        /**
         * Created on first use. Its listener turns the success flag and error code into JSON and
         * passes that to the current callback.
         */
        private val shareResultUtil: ShareResultUtil by lazy {
            ShareResultUtil {
                    isSucceed: Boolean, errCode: Int ->
                callback?.call(ShareResultUtil.convertShareResultToJSON(isSucceed, errCode))
            }
        }

        override val appId: String
            get() = "knowledge"

        override fun reportStatus(pid: String, sid: String, scoreRank: String, sceneStr: String, numberStr: String) {
            // Goes through saveSearchRecord, so reports are dropped while source is empty.
            saveSearchRecord(pid, sid, scoreRank, sceneStr, numberStr)
        }

        override fun openCamera(activity: Activity, jsonObject: JSONObject) {
            var isExampleGuide = false
            var fromFlag = ""
            try {
                // getInt and getString throw when a key is absent, so both isExampleGuide and
                // fromFlag must be present; otherwise the error is logged and no camera opens.
                if (jsonObject?.getInt("isExampleGuide") == 1) {
                    isExampleGuide = true
                }
                fromFlag = jsonObject?.getString("fromFlag") ?: ""
            } catch (e: Throwable) {
                logger.error("correctOpenCamera failed. msg: $e")
                return
            }


            // The new-camera switch wins over fromFlag. Without it, any fromFlag other than the
            // two known tags launches nothing.
            if (CameraIntents.isNewCameraEnabled()) {
                activity.startActivity(createCameraIntent(activity, isExampleGuide))
            } else if ("CAMERA_FROM_SINGLE_ESSAY_CORRECT" == fromFlag) {
                activity.startActivity(createSingleEssayIntent(activity, isExampleGuide))
            } else if ("CAMERA_FROM_MANY" == fromFlag) {
                activity.startActivity(createManyIntent(activity, isExampleGuide))
            }
        }

        override fun openPage(activity: Activity, shareParams: JSONObject, callback: HybridWebView.JsCallback) {
            try {
                // Failures while parsing or sharing are only logged; the callback is not told.
                shareWithParams(activity, shareParams, callback)
            } catch (e: Throwable) {
                logger.error("shareDirect failed msg: $e")
            }
        }

        private fun shareWithParams(activity: Activity?, jsonObject: JSONObject, shareCallback: HybridWebView.JsCallback?) {
            activity ?: return
            // Stored before sharing so that shareResultUtil's listener reports to this page.
            callback = shareCallback
            val shareTitle = jsonObject.optString("share_title", defaultTitle)
            val shareText = jsonObject.optString("share_text", "")
            val shareImg = jsonObject.optString("share_img", "")
            val shareOrigin = jsonObject.optString("share_origin", "")
            val shareTextWeibo = jsonObject.optString("share_text_weibo", "")
            val shareUrl = jsonObject.optString("share_url", activity.getString(com.dradenor.jump.R.string.common_share_yingyongbao))
            val shareFile = jsonObject.optString("share_file", "")
            val shareFileExtension = jsonObject.optString("share_file_extension", "")
            val shareProgramType = jsonObject.optString("share_program_type", "")
            val shareProgramPath = jsonObject.optString("share_program_path", "")
            val shareProgramPage = jsonObject.optString("share_program_page", "")
            val shareProgramImage = jsonObject.optString("share_program_image", "")
            val imgBase64 = jsonObject.optString("imgBase64", "")
            val maxIndex = ShareUtils.ShareMode.values().size - 1
            // st is clamped to a valid ShareMode ordinal and defaults to SHARE_NG. With five
            // modes, st = 9 becomes 4 and st = -1 becomes 0.
            val stIndex = min(max(jsonObject.optInt("st", ShareUtils.ShareMode.SHARE_NG.ordinal), 0), maxIndex)
            // share_type defaults to 0 and is the only entry in the types list.
            val shareType = jsonObject.optInt("share_type")
            val shareTypes = mutableListOf<Int>()
            shareTypes.add(shareType)
            var shareStyle = jsonObject.optInt("share_style", 0)
            // ShareStyle 5 按 1 处理
            if (shareStyle == 5) {
                shareStyle = 1
            }
            // Image sharing needs both a non-empty imgBase64 and style 1; otherwise shareNormal
            // runs and imgBase64 is ignored.
            if (!TextUtils.isEmpty(imgBase64) && shareStyle == 1) {
                shareWithImage(activity, shareTitle, shareText, imgBase64, shareTextWeibo, shareUrl, shareFile, shareFileExtension, shareTypes)
            }else{
                shareNormal(activity, shareTitle, shareText, shareImg, shareTextWeibo, shareUrl, shareFile, shareFileExtension,
                    shareProgramType, shareProgramPath, shareProgramPage, shareProgramImage, shareOrigin, shareTypes, shareStyle, ShareUtils.ShareMode.values()[stIndex])
            }
        }

        private fun shareNormal(
            activity: Activity,
            shareTitle: String,
            shareText: String,
            shareImg: String,
            shareTextWeibo: String,
            shareUrl: String,
            shareFile: String,
            shareFileExtension: String,
            shareProgramType: String,
            shareProgramPath: String,
            shareProgramPage: String,
            shareProgramImage: String,
            shareOrigin: String,
            shareTypes: MutableList<Int>,
            shareStyle: Int,
            shareMode: ShareUtils.ShareMode
        ) {
            // The title joined to share_text_weibo with a newline becomes the setWeiboText value.
            // The clamped st picks the share mode, and share_style is passed as the share screen.
            ShareHelper.directShare(
                ShareUtils.Builder()
                    .setActivity(activity)
                    .setTitle(shareTitle)
                    .setContent(shareText)
                    .setLinkUrl(shareUrl)
                    .setShareUrl(shareFile)
                    .setFileExtension(shareFileExtension)
                    .setWeiboText(shareTitle + "\n" + shareTextWeibo)
                    .setOrigin(shareOrigin)
                    .setImageUrl(shareImg)
                    .setShareType(shareMode)
                    .setListener(shareResultUtil.listener)
                    .setShareScreen(shareStyle)
                    .setTypes(shareTypes).data
            )
        }

        private fun shareWithImage(
            activity: Activity,
            shareTitle: String,
            shareText: String,
            imgBase64: String,
            shareTextWeibo: String,
            shareUrl: String,
            shareFile: String,
            shareFileExtension: String,
            shareTypes: MutableList<Int>
        ) {
            // Returns without sharing if the activity is not a LifecycleOwner; the coroutine runs
            // in the activity's lifecycle scope.
            val lifecycleOwner = activity as? LifecycleOwner ?: return
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Uses one fixed file name in the app files directory, so each image share
                // overwrites the previous file.
                val base64File = File(activity.application.filesDir, "base64img.jpg")
                try {
                    // A decode or write failure logs and ends the coroutine without sharing or
                    // calling back.
                    val bytes = Base64.decode(imgBase64, Base64.DEFAULT)
                    val fos = FileOutputStream(base64File)
                    fos.use { it.write(bytes) }
                } catch (e: Exception) {
                    logger.error("shareWithImage failed msg: $e")
                    return@launch
                }
                // Sharing switches back to the main thread. The mode is fixed to SHARE_URL2IMG
                // with screen 2 regardless of st, and the decoded file is attached to the built
                // data.
                withContext(Dispatchers.Main) {
                    ShareHelper.directShare(
                        ShareUtils.Builder()
                            .setActivity(activity)
                            .setTitle(shareTitle)
                            .setContent(shareText)
                            .setLinkUrl(shareUrl)
                            .setShareUrl(shareFile)
                            .setWeiboText(
                                shareTitle + "\n" + shareTextWeibo
                            )
                            .setFileExtension(shareFileExtension)
                            .setShareType(ShareUtils.ShareMode.SHARE_URL2IMG)
                            .setShareScreen(2)
                            .setListener(shareResultUtil.listener)
                            .setTypes(shareTypes).data.also { it.file = base64File }
                    )
                }
            }
        }

        companion object
    }

    /**
     * Each getter reads LoginManager when called, so results follow login changes; the lazy only
     * keeps the manager instance.
     */
    class UserInfoProvider : UserInfo2 {

        val utils by lazy { LoginManager.getInstance() }

        override fun isLogin(): Boolean {
            return utils.isLoggedIn
        }

        override fun getUid(): Long {
            return utils.uid
        }

        override fun getUname(): String {
            return utils.user.uname
        }

        override fun getGradeId(): Int {
            return utils.gradeId
        }

        override fun getGradeTxt(): String {
            // Grade text is looked up from the same gradeId that getGradeId returns.
            return GradeUtils.getGradeName(utils.gradeId)
        }

        override fun getAvatar(): String {
            return utils.user.avatar
        }

        override fun getIdentity(): Int {
            return utils.user.playRole
        }

        override fun getSex(): Int {
            return utils.user.sex.getSexType()
        }

        override fun getBindPhone(): String {
            return utils.user.phone
        }

    }

    /**
     * Every getter returns a new instance, so each bridge has its own stored callback and its own
     * lazy share helper.
     */
    class ServiceFactory2 : CorrectProvider {
        override fun getPageProvider(): PageProvider {
            return ActivityStackBridge()
        }

        override fun getUserInfo(): UserInfo2 {
            return UserInfoProvider()
        }

        override fun getWebBridge(): WebBridge {
            return KnowledgeShareBridge()
        }
    }

    /**
     * attach and detach push and pop the given activity on WebActivityManager's stack, so they
     * must be called in pairs for each activity.
     */
    class ActivityStackBridge : PageProvider {

        override fun getPageConfig(): PageConfig {
            return WebUrlLoader()
        }

        override fun attach(activity: Activity) {
            WebActivityManager.pushActivity(activity)
        }

        override fun detach(activity: Activity) {
            WebActivityManager.popActivity(activity)
        }
    }
}
