/*
 * Connects the essay-correction web pages and SDK to the rest of the app: it saves correction
 * records, opens the camera, shares results, and supplies user info and web page hosts. Shared
 * state lives in the EssayCorrectUtils object. sourceTag must be non-empty before saveSearchRecord
 * writes anything. correctMode, together with the page's openCamera flag, decides whether
 * EssayJsBridge.openCamera starts the camera. The JS bridge takes calls from the page: it passes
 * record fields to saveSearchRecord and share JSON to shareFromJson, which either builds a
 * ShareData for ShareUtilsFacade or hands a base64 image to a coroutine first. EssayUserInfo reads
 * the current user from LoginManager. DefaultResultHandler and EssayWebHost hand out new list
 * pages and URL loaders, and keep WebActivityManager's stack in step with pages being created and
 * destroyed.
 */
package com.baidu.homework.activity.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.abtest4.AbTestGate
import app.hybrid.BaseListPage
import app.search.cache2.ImgDataModel
import app.search.cache2.SaveRecordTask
import app.view.WebPageLoader
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.R
import com.baidu.homework.activity.index.tasks.CorrectSdkInitTask
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.BitUtils
import app.view.WebUrlLoader
import com.baidu.homework.activity.web.chart.ShareResultUtil
import com.baidu.homework.common.camerasdk.CameraIntents
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ShareUtilsFacade
import com.baidu.homework.common.utils.TimeUtils
import com.baidu.homework.share.ShareUtils
import com.syronix.lib_correct.activity.BaseAiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.parent.activity.web.manager.WebActivityManager
import app.hybrid.Engine
import bridge.BaseResultHandler
import bridge.CorrectUnitService
import bridge.UserInfoSource
import bridge.WebHost
import diagnostics.Logger2
import com.baidu.homework.common.task.TaskExecutor
import hybrid.web.NetworkErrorListPage
import hybrid.web.WebViewSetupHook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stats.LoginManager
import org.json.JSONObject
import uri.BaseWebActivity2
import hook.BaseWebViewHook

/**
 * A single process-wide instance, so its mutable fields are shared by every caller and every
 * bridge instance.
 */
object EssayCorrectUtils {
    val logger = Logger2.forTag("EssayCorrectUtils")
    /**
     * Starts empty, and saveSearchRecord returns without saving while it is null or empty; the
     * same value is also passed into the ImgDataModel of each saved record.
     */
    var sourceTag: String? = ""
    @JvmField
    var correctMode = "2"
    var isEssayGuideShown = false
    /**
     * Overwritten by each call to either camera-intent builder, so it reflects only the most
     * recent camera request.
     */
    var isExampleGuide = false

    /**
     * Runs the essay-correct SDK setup of CorrectSdkInitTask, which sets the SDK up only once.
     */
    @JvmStatic
    fun tryInitEssayCorrect() {
        CorrectSdkInitTask("CorrectSdkInitTask").run()
    }

    /**
     * A static setter for Java callers; it replaces the shared mode that openCamera checks on its
     * next call.
     */
    @JvmStatic
    fun setCorrectMode(correctMode: String) {
        this.correctMode = correctMode
    }

    /**
     * Returns "" for null or empty input, for text that is not a JSON object, and when the field
     * is absent; the last two cases are also logged. For example, ("{\"sid\":\"a1\"}", "sid")
     * gives "a1", while ("{}", "sid") gives "".
     */
    fun getQueryField(queryJs: String?, fieldName: String): String {
        if (queryJs == null || queryJs.isEmpty()) {
            return ""
        }
        try {
            return JSONObject(queryJs).getString(fieldName)
        } catch (e: Exception) {
            logger.error("getQueryField error $e")
        }
        return ""
    }

    /**
     * 光速拍照保存临时保存纠错记录
     */
    fun saveSearchRecord(tagId3: Int, query: String?, sid: String?, scoreRank: String?, sceneStr: String?, numberStr: String?) {
        // No record is built at all until sourceTag has been set.
        if (sourceTag.isNullOrEmpty()) {
            return
        }
        val model = SearchRecordModel()
        model.resultCnt = 0
        model.width = 0
        model.height = 0
        // When no query is given, the current local time in milliseconds becomes the pid, so each
        // such record still gets a distinct-looking id.
        model.pid = if (query.isNullOrEmpty()) System.currentTimeMillis().toString() else query
        // Only non-empty fields are written, so if all three are missing the stored query is the
        // text "{}".
        val queryBuilder = JSONObject()
        if (scoreRank != null && scoreRank.isNotEmpty()) {
            queryBuilder.put("scoreRank", scoreRank)
        }
        if (sceneStr != null && sceneStr.isNotEmpty()) {
            queryBuilder.put("sceneStr", sceneStr)
        }
        if (numberStr != null && numberStr.isNotEmpty()) {
            queryBuilder.put("numberStr", numberStr)
        }
        model.query = queryBuilder.toString()
        model.sid = sid
        // Stamped with server time, not the device clock, unlike the fallback pid above.
        model.time = TimeUtils.getServerTimeMillis()
        model.type = BitUtils.pack(0, 24)
        model.uid = LoginManager.getInstance().uid;
        model.subjectId = 1
        model.videoTag = 0
        model.tagId3 = tagId3

        try {
            val imgData = ImgDataModel(null, sourceTag)
            // records without a sid are not saved
            if (!model.sid.isNullOrEmpty()) {
                // Saving runs on TaskExecutor, so this method returns before the record is
                // written.
                TaskExecutor.execute(SaveRecordTask(model, imgData))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marks the request as an example guide or not, then builds a camera intent that carries a
     * CustomConfigEntity; openCamera uses this builder only when AbTestGate is eligible.
     */
    fun createCameraIntentWithCorrectMode(context: Context, isExampleGuide: Boolean): Intent {
        this.isExampleGuide = isExampleGuide
        val entity = CustomConfigEntity()
        entity.correctWithEssayCorrectIntentSetType = 3
        return CameraIntents.createCameraIntentWith(context, 19, null, entity)
    }

    /**
     * The gate-ineligible counterpart: it sets the same flag but passes no custom config.
     */
    fun createCameraIntent(context: Context, isExampleGuide: Boolean): Intent {
        this.isExampleGuide = isExampleGuide
        return CameraIntents.createCameraIntent(context, 16)
    }


    /**
     * 一些需要的信息由H5里传上来
     */
    class EssayJsBridge : CorrectUnitService {
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
        val shareResultUtil: ShareResultUtil by lazy { SearchLazyProvider(this, 0).invoke() as ShareResultUtil }
        var shareListener: HybridWebView.JsCallback? = null
        override fun getExtraParams(): JSONObject? {
            return null
        }

        override fun onActivityCreated(activity: Activity) {

        }

        override fun onExtraParamsReceived(params: JSONObject) {

        }

        override fun onJsonDataReceived(data: JSONObject) {

        }

        override fun onSidList(sidList: MutableList<String>, intent: JSONObject?, limitNum: Int) {

        }

        override fun onResultPage(activity: CorrectMultiGroupResultActivity, query: String?) {

        }

        /**
         * Saves the page's record with tagId3 0, and only once sourceTag is set and a sid is
         * present.
         */
        override fun onSearchRecord(query: String?, sid: String?, scoreRank: String?, sceneStr: String?, numberStr: String?) {
            saveSearchRecord(0, query, sid, scoreRank, sceneStr, numberStr)
        }

        override fun openCamera(context: Activity, intent: JSONObject?) {
            // A null intent or a missing key both mean false.
            val isOpenCamera = intent?.optBoolean("openCamera") ?: false
            var isExampleGuide = false

            val result = kotlin.runCatching {
                intent?.let {
                    // optInt gives 0 for a missing or non-numeric key, so only an explicit 1 turns
                    // the example guide on.
                    if (intent.optInt("isExampleGuide") == 1) {
                        isExampleGuide = true
                    }
                }
            }
            result.onSuccess {
                // If neither the mode is "2" nor the page asked for the camera, the call does
                // nothing.
                if ("2" == correctMode || isOpenCamera) {
                    val abTestGate: AbTestGate = AbTestGate
                    if (abTestGate.isEligible()) {
                        context.startActivity(createCameraIntentWithCorrectMode(context, isExampleGuide))
                    } else {
                        context.startActivity(createCameraIntent(context, isExampleGuide))
                    }
                }
            }
            result.exceptionOrNull()?.let {
                logger.error("correctOpenCamera failed. msg: $it")
            }
        }

        override fun getJsonData(): JSONObject? {
            return null
        }

        /**
         * The caller's callback is stored in shareListener before any field is read.
         */
        private fun shareFromJson(activity: Activity?, jsonData: JSONObject, listener: HybridWebView.JsCallback?) {
            shareListener = listener
            val title = jsonData.optString("share_title", "光速写作")
            val content = jsonData.optString("share_text", "")
            val imgUrl = jsonData.optString("share_img", "")
            val path = jsonData.optString("share_origin", "")
            val weiBoContent = jsonData.optString("share_text_weibo", "")
            val link = jsonData.optString("share_url", activity!!.getString(R.string.text_share_essay_default_link))
            val file = jsonData.optString("share_file")
            val tag = jsonData.optString("share_file_extension")
            val programType = jsonData.optString("share_program_type")
            val programPath = jsonData.optString("share_program_path")
            val programPage = jsonData.optString("share_program_page")
            val programImage = jsonData.optString("share_program_image")
            val base64Data = jsonData.optString("imgBase64", "")
            // A missing st selects SHARE_NG. Out-of-range values are clamped to a valid ordinal,
            // so with N modes st=99 becomes N-1 and st=-3 becomes 0, and the array lookup below
            // cannot go out of bounds.
            val shareMode = jsonData.optInt("st", ShareUtils.ShareMode.SHARE_NG.ordinal).coerceIn(0, ShareUtils.ShareMode.values().size - 1)
            val channel = jsonData.optInt("share_type")
            // Always a one-element channel list; a missing share_type puts 0 in it.
            val channels = arrayListOf(channel)
            var type = jsonData.optInt("share_style", 0)
            // style 5 is shared like style 1
            if (type == 5) {
                type = 1
            }
            val shareTitle = jsonData.optString("exif")
            // A non-empty base64 image is only shared this way for style 1 (or 5, which was mapped
            // to 1 above). For any other style the image data is ignored, and the URL-based share
            // below runs instead.
            if (!TextUtils.isEmpty(base64Data) && type == 1) {
                base64ImageShareShareDirect(activity, title, content, base64Data, weiBoContent, link, tag, channels, shareTitle)
                return
            }
            val mode = ShareUtils.ShareMode.values()[shareMode]
            val shareData = ShareUtils.ShareData()
            shareData.activity = activity
            shareData.title = title
            shareData.content = content
            // The share link is carried in the description field.
            shareData.description = link
            shareData.extra = file
            shareData.tag = tag
            shareData.path = path
            shareData.imageUrl = imgUrl
            shareData.mode = mode
            shareData.type = type
            shareData.shareTitle = shareTitle
            shareData.listener = shareResultUtil.listener
            shareData.channels = channels
            ShareUtilsFacade.shareDirect(shareData)
        }

        /**
         * 分享接口
         */
        override fun shareDirect(activity: Activity?, jsonData: JSONObject, listener: HybridWebView.JsCallback?) {
            // Any exception from reading the JSON or starting the share is logged here and not
            // passed back to the page.
            val result = kotlin.runCatching {
                shareFromJson(activity, jsonData, listener)
            }
            result.exceptionOrNull()?.let {
                logger.error("shareDirect failed msg: $it")
            }
        }

        private fun base64ImageShareShareDirect(
            activity: Activity,
            title: String,
            content: String,
            imgUrl: String,
            weiBoContent: String,
            link: String,
            tag: String,
            channels: List<Int>,
            shareTitle: String?
        ) {
            // Activities that are not LifecycleOwners return silently, with no share and no log.
            val owner = activity as? LifecycleOwner ?: return
            val scope = owner.lifecycleScope ?: return
            // imgUrl holds the base64 image: it is written to a file on Dispatchers.IO and that file
            // is shared on the main thread, cancelled if the activity's lifecycle scope ends first.
            // Malformed base64 or a failed write is logged and nothing is shared.
            scope.launch(Dispatchers.IO) {
                try {
                    // The empty string and the shareTitle default to "" fill the parameters that
                    // this path does not supply.
                    base64ShareCoroutine(imgUrl, activity, title, content, link, tag, weiBoContent, "",
                        shareTitle ?: "", this@EssayJsBridge, channels)
                } catch (e: Exception) {
                    logger.error("base64ImageShare failed msg: $e")
                }
            }
        }
    }


    /**
     * 关联的用户信息
     */
    class EssayUserInfo : UserInfoSource {
        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }

        /**
         * LoginManager is looked up on first use. Each getter then reads its current state, so
         * values follow later logins and logouts rather than being a snapshot.
         */
        private val userInfoLazy = lazy { LoginManager.getInstance() }
        val loginManager: LoginManager
            get() = userInfoLazy.value

        override fun getUid(): Long {
            return loginManager.uid
        }

        override fun isLogin(): Boolean {
            return loginManager.isLoggedIn
        }

        override fun getUname(): String {
            return loginManager.user.uname
        }

        override fun getAvatar(): String {
            return loginManager.user.avatar
        }

        override fun getGradeId(): Int {
            return loginManager.getGradeId()
        }

        override fun getGradeName(): String {
            // Turns the same grade id that getGradeId returns into a display name through
            // GradeHelper.
            return GradeHelper.getGradeName(loginManager.getGradeId())
        }

        override fun getPhone(): String {
            return loginManager.user.phone
        }

        override fun getSex(): Int {
            return loginManager.user.sex.sexType
        }

        override fun getPlayRole(): Int {
            return loginManager.user.playRole
        }

    }

    /**
     * The result pages' engine and loader: the essay host's list page (its loading view while the
     * page loads, its error view, whose tap reloads); pages load through the app's URL loader.
     */
    class DefaultResultHandler : BaseResultHandler {
        override fun createEngine(): Engine? {
            // A new NetworkErrorListPage is created on every call, so pages do not share one
            // engine.
            return NetworkErrorListPage()
        }

        override fun createPageLoader(): WebPageLoader {
            return WebUrlLoader()
        }

        /** The page joins the web page stack, as EssayWebHost keeps it. */
        override fun onActivityCreate(activity: Activity) {
            WebActivityManager.pushActivity(activity)
        }

        override fun onActivityDestroy(activity: Activity) {
            // Undoes the push made in onActivityCreate; each created page needs a matching call
            // here to keep the shared stack accurate.
            WebActivityManager.popActivity(activity)
        }
    }

    /**
     * 处理加载的界面
     */
    class EssayWebHost : WebHost {
        /**
         * Returns a new URL loader on every call, as DefaultResultHandler does.
         */
        override fun getWebPageLoader(): WebPageLoader {
            return WebUrlLoader()
        }

        /**
         * Uses the same WebActivityManager stack as DefaultResultHandler, so writing pages and
         * result pages are tracked together.
         */
        override fun pushActivity(activity: BaseAiWritingWebActivity) {
            WebActivityManager.pushActivity(activity)
        }


        override fun popActivity(activity: BaseAiWritingWebActivity) {
            WebActivityManager.popActivity(activity)
        }


        override fun getWebViewHook(): BaseWebViewHook<BaseWebActivity2> {
            // A new setup hook is created for each request.
            return WebViewSetupHook()
        }

        override fun getListPage(): BaseListPage {
            // A new NetworkErrorListPage is created each time, the same type that
            // DefaultResultHandler uses as its engine.
            return NetworkErrorListPage()
        }
    }

}
