/*
 * Shows a loading screen while a captured photo is sent off for correction, then routes the
 * outcome either to a composition writing-result panel or to the image search result activity.
 * Callers build the launch intent with createIntent, which parks the image bytes in a companion
 * field; onCreate takes and clears those bytes and copies the extras into searchParams. It then
 * starts the scan and countdown animations and sends the request either at once or after a delay.
 * ImageReadyListener decodes the response picture and passes it to handleResult. Composition
 * results are held in the pending fields until the user taps continue, which replays them through
 * showResult.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.lifecycle.lifecycleScope
import app.callback.RunnableDispatcher
import app.config.AppInstallTimeUtil
import app.perf.PerfMonitor
import app.search.cache2.Md5Helper
import app.search.config.SearchTypeConfig
import app.stat2.StatisticsLogger
import app.util.ErrorCallbackListener
import app.util.OcrCorrectResponseHandler
import app.util.ShapeConfig
import abtest.AbTestFacade
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.index.desktop.unload_camera.UnloadCameraLazyProvider
import com.baidu.homework.activity.index.utils.CameraConfigGuideUtil
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.brivolix.framework.view.CountDownLoadingView
import com.baidu.homework.activity.search.newsearchv3.correct.result.CorrectResult
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogger
import com.baidu.homework.activity.search.newsearchv3.widget.CorrectingAnimView
import com.baidu.homework.base.ScreenSizeProvider
import com.baidu.homework.common.camera.CameraIntentLauncher
import com.baidu.homework.common.camerasdk.CameraIntentHelper
import com.baidu.homework.common.camerasdk.CameraIntents
import com.baidu.homework.common.camerasdk.TransferEntityJson
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.StatusBarUtil
import com.baidu.homework.debug.DebugSharePreference
import com.google.android.exoplayer2.IntentUtils
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.view.OutLineScanView
import com.dradenor.gson.GsonUtils
import stats.LoginManager
import ui.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CorrectV2CorrectionLoadingActivity : ZybBaseActivity(), View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Carries the image bytes from createIntent to onCreate outside the intent; onCreate nulls
         * it on read, so an onCreate that finds it null finishes at once.
         */
        private var pendingImageData: ByteArray? = null

        /**
         * Writes pendingImageData as a side effect, so the returned intent should be started
         * before createIntent is called again, or the later bytes are the ones shown. The referer
         * falls back to 31 when the JSON yields no object.
         */
        fun createIntent(
            context: Context?,
            imageBytes: ByteArray?,
            openType: Int,
            isGuide: Boolean,
            guideType: Int,
            searchModeIds: IntArray?,
            searchType: Int,
            unVarnishedJson: String?,
            tab1Text: String?,
            tab2Text: String?,
            sessionId: String?
        ): Intent {
            val intent = IntentUtils.b(context, CorrectV2CorrectionLoadingActivity::class.java, "INPUT_IMG_DATA", true)
            pendingImageData = imageBytes
            val json = GsonUtils.fromJsonSafe(unVarnishedJson, TransferEntityJson::class.java)
            intent.putExtra("INPUT_CORRECT_REFERER", json?.correctRefer ?: 31)
            intent.putExtra("INPUT_IS_GUIDE", isGuide)
            intent.putExtra("INPUT_GUIDE_TYPE", guideType)
            intent.putExtra("INPUT_SEARCH_MODES", searchModeIds)
            intent.putExtra("INPUT_SEARCH_TYPE", searchType)
            // openType travels under this key and is read back into searchParams.count in
            // onCreate.
            intent.putExtra("INPUT_IS_CAMERA", openType)
            intent.putExtra("unvarnishedJson", unVarnishedJson)
            intent.putExtra("CAMERA_TAB1", tab1Text)
            intent.putExtra("CAMERA_TAB2", tab2Text)
            intent.putExtra("sessionID", sessionId)
            return intent
        }
    }

    /**
     * The request body and the fallback search intent are built from these bytes, not from
     * decodedBitmap.
     */
    @JvmField var imageBytes: ByteArray? = null
    @JvmField var decodedBitmap: Bitmap? = null
    /**
     * The pending fields keep handleResult's arguments while the writing-result panel is up;
     * pendingIsGuide receives its isSuccess flag.
     */
    private var pendingBitmap: Bitmap? = null
    private var pendingResponse: SearchRecord? = null
    private var pendingIsGuide: Boolean = false
    private var pendingCallback: NetException? = null
    private var contentView: View? = null
    private var correctionStub: ViewStub? = null
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Filled from extras in onCreate: flag is the guide flag, rank the guide type, count the open
     * type, hashMultiplier the referer, label and title the tab texts, subtitle the session id,
     * tag the raw JSON.
     */
    @JvmField val searchParams = ShapeConfig()

    /**
     * The lazy views are created on first access; setupImageViews is the first to touch
     * correctingAnimView.
     */
    val correctingAnimView: CorrectingAnimView by lazy { CorrectLazyProvider(this, 0).invoke() as CorrectingAnimView }
    private val countDownLoadingView: CountDownLoadingView by lazy { UnloadCameraLazyProvider(this, 1).invoke() as CountDownLoadingView }
    private val outLineScanView: OutLineScanView by lazy { CorrectViewProvider(this, 0).invoke() as OutLineScanView }

    /**
     * Read fresh on each call, so only the exact string "1" enables the panel; the default "0"
     * disables it.
     */
    private fun isCorrectWritingResultPage(): Boolean {
        return AbTestFacade.getString("correctWritingResultPage", "0") == "1"
    }

    /**
     * isSuccess picks the writing-result path, which needs both bitmap and response; otherwise the
     * normal search result is opened.
     */
    fun showResult(bitmap: Bitmap?, response: SearchRecord?, callback: NetException?, isSuccess: Boolean) {
        if (isSuccess) {
            renderWritingResult(bitmap, response)
        } else {
            renderNormalResult(response, callback)
        }
    }

    private fun renderWritingResult(bitmap: Bitmap?, response: SearchRecord?) {
        // If either value is null this path simply returns and the loading screen stays.
        bitmap ?: return
        response ?: return
        // Bound to the activity lifecycle, so the coroutine is cancelled if the screen is
        // destroyed.
        lifecycleScope.launch {
            correctLoadingCoroutine(response, this@CorrectV2CorrectionLoadingActivity, bitmap)
        }
    }

    private fun renderNormalResult(response: SearchRecord?, callback: NetException?) {
        // The result reaches the next screen through static CorrectResult fields rather than
        // intent extras.
        CorrectResult.primaryModel = response
        CorrectResult.netResponse = callback
        CorrectResult.resultEnabled = false
        startActivity(SearchImageLauncher.createIntent(
            this@CorrectV2CorrectionLoadingActivity,
            imageBytes,
            null,
            searchParams.count,
            searchParams.flag,
            searchParams.rank,
            searchParams.indices,
            searchParams.initialValue,
            searchParams.tag,
            searchParams.label,
            searchParams.title,
            searchParams.subtitle
        ))
        // A zero transition replaces the loading screen without animation; finish keeps it off the
        // back stack.
        overridePendingTransition(0, 0)
        finish()
        PerfStatistics.reportTransTime(5)
    }

    fun handleResult(bitmap: Bitmap?, response: SearchRecord?, callback: NetException?, isSuccess: Boolean) {
        val shouldShowWritingResultPage = isCorrectWritingResultPage()
        // Example: isComposition 1 goes straight to showResult; isComposition 2 with the AB value
        // "1" is held for the panel.
        if (response == null || response.isComposition != 2 || !shouldShowWritingResultPage) {
            showResult(bitmap, response, callback, isSuccess)
            return
        }
        // Composition results wait on the writing result page until the user continues
        pendingBitmap = bitmap
        pendingResponse = response
        pendingIsGuide = isSuccess
        pendingCallback = callback
        contentView?.visibility = View.GONE
        // Making a ViewStub visible inflates it the first time, which fires the listener installed
        // in setupViews.
        correctionStub?.visibility = View.VISIBLE
        StatisticsLogger.logEvent("JJG_038_3_100", "grade", StatTextHelper.b())
    }

    fun requestCorrection() {
        SearchLogger.logPhotoStartUpload(5)
        // Guide requests use scan control 0 and mask 201; otherwise scan control is 2 and the mask
        // is the guide type. For example, flag false and rank 3 give 2 and 3.
        val scanControl = if (searchParams.flag) 0L else 2L
        val mask = if (searchParams.flag) 201 else searchParams.rank
        val screenSize = ScreenSizeProvider.getScreenSize()
        val imageData = imageBytes
        // The request identifies the image by the MD5 of the same bytes that are uploaded below.
        val requestBody = SearchRecord.SubmitCorrectRequest.buildInput(
            searchParams.count,
            Md5Helper.md5Of(imageData),
            mask,
            0,
            "",
            (DebugSharePreference.KEY_PIGAI_DEBUG.get() as Number).toInt(),
            searchParams.hashMultiplier,
            GradeHelper.getCurrentGrade(),
            "",
            0L,
            scanControl,
            searchParams.subtitle,
            screenSize.first as String,
            screenSize.second as String,
            SearchAbUtils.buildAbJson("correct"),
            AppInstallTimeUtil.getAppInstallTime()
        )
        // Only guide requests carry the demo image URL.
        if (searchParams.flag) {
            requestBody.guideImage = CameraConfigGuideUtil.getDemoUrl("pigai")
        }
        // Success responses go through OcrCorrectResponseHandler wrapping a result handler bound
        // to this activity; failures go to the ErrorCallbackListener.
        NetRequest.submit(
            this,
            requestBody,
            imageBytes,
            OcrCorrectResponseHandler(searchParams, CorrectionLoadingResultHandler(this)),
            ErrorCallbackListener(CorrectLoadingResponseAction(this))
        )
    }

    fun hideScanView() {
        // Stops the animation before hiding so it does not keep running on a gone view.
        outLineScanView.stopAnim()
        outLineScanView.visibility = View.GONE
    }

    /**
     * Does not call super; it resets the global default search type to the one this screen was
     * opened with, reopens the camera with referer 32, and closes this screen.
     */
    override fun onBackPressed() {
        SearchTypeConfig.defaultType = searchParams.initialValue
        val intent = CameraIntentHelper.createCameraIntentBuilder(this)
            .searchModes(*CameraIntents.getSearchModeIds())
            .photoId(PhotoId.ASK)
            .searchType(searchParams.initialValue)
            .unvarnishedJson(GsonUtils.toJson(TransferEntityJson().apply {
                correctRefer = 32
            }))
            .build()
        CameraIntentLauncher.startActivityWithTransition(this, intent)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.correction_result_continue -> {
                // Replays the held result; the pending fields are not cleared afterwards.
                showResult(pendingBitmap, pendingResponse, pendingCallback, pendingIsGuide)
                StatisticsLogger.logEvent("JJG_039_2", "grade", LoginManager.getInstance().getGradeId().toString())
            }
            R.id.correction_re_correct -> {
                startCorrection()
                StatisticsLogger.logEvent("JJG_040_2", "grade", StatTextHelper.b())
            }
            R.id.correction_back_btn -> onBackPressed()
        }
    }

    private fun startCorrection() {
        val imageData = imageBytes
        // Without image bytes there is nothing to resubmit, so the user gets a toast and no dialog
        // appears.
        if (imageData == null) {
            ToastUtil.showToast("\u56fe\u7247\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            return
        }
        dialogUtil?.showWaitingDialog(this, "")
        // The composition request runs on the IO dispatcher, after the waiting dialog is shown on
        // the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            runCorrectComposition(this@CorrectV2CorrectionLoadingActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.correct_loading_activity)
        // On null the screen finishes and returns before any extras are read or any view is set
        // up.
        imageBytes = pendingImageData.also { pendingImageData = null } ?: run {
            finish()
            return
        }
        val extras = intent
        searchParams.flag = extras.getBooleanExtra("INPUT_IS_GUIDE", false)
        searchParams.rank = extras.getIntExtra("INPUT_GUIDE_TYPE", 0)
        // Keeps searchParams' existing initialValue when the extra is absent.
        searchParams.initialValue = extras.getIntExtra("INPUT_SEARCH_TYPE", searchParams.initialValue)
        searchParams.indices = extras.getIntArrayExtra("INPUT_SEARCH_MODES")
        searchParams.count = extras.getIntExtra("INPUT_IS_CAMERA", 0)
        // Same fallback of 31 as createIntent uses for a missing referer.
        searchParams.hashMultiplier = extras.getIntExtra("INPUT_CORRECT_REFERER", 31)
        searchParams.label = extras.getStringExtra("CAMERA_TAB1")
        searchParams.title = extras.getStringExtra("CAMERA_TAB2")
        searchParams.subtitle = extras.getStringExtra("sessionID")
        searchParams.tag = extras.getStringExtra("unvarnishedJson")

        // Order matters: setupImageViews decodes the bitmap that setupViews gives to the scan
        // view, and initLogic starts the request last.
        setupImageViews()
        setupViews()
        initLogic()
    }

    override fun translucentStatusBar(): Boolean = true

    override fun translucentFull(): Boolean = true

    private fun setupImageViews() {
        // decodeByteArray returns null for undecodable bytes, and the views then receive a null
        // bitmap.
        decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes?.size ?: 0)
        correctingAnimView.setImageBitmap(decodedBitmap)
        correctingAnimView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun setupViews() {
        val backgroundBottomShadow = findViewById<View>(R.id.background_bottom_shadow)
        val backgroundTopShadow = findViewById<View>(R.id.background_top_shadow)
        backgroundBottomShadow?.visibility = View.VISIBLE
        backgroundTopShadow?.visibility = View.VISIBLE

        findViewById<View>(R.id.correction_back_btn)?.let { backButton ->
            val margin = backButton.layoutParams as? ViewGroup.MarginLayoutParams
            margin?.let {
                // The status bar is translucent here, so its height is added to the back button's
                // top margin to keep the button below it.
                it.topMargin += StatusBarUtil.getStatusBarHeight(this@CorrectV2CorrectionLoadingActivity)
                backButton.layoutParams = it
            }
            // The back button is shown only when the writing-result page is enabled.
            backButton.visibility = if (isCorrectWritingResultPage()) View.VISIBLE else View.GONE
            backButton.setOnClickListener(this@CorrectV2CorrectionLoadingActivity)
        }
        correctionStub = findViewById(R.id.correction_result_inflate_stub)
        contentView = findViewById(R.id.correcting_anim_container)
        backgroundBottomShadow?.visibility = View.VISIBLE
        backgroundTopShadow?.visibility = View.VISIBLE
        // Registered before handleResult can make the stub visible, so the first inflation is
        // always observed.
        correctionStub?.setOnInflateListener(CorrectLoadingInflateListener(this))
        // Any failure while setting up the scan view is printed and ignored, so onCreate still
        // reaches initLogic.
        runCatching {
            outLineScanView.setImageBitmap(decodedBitmap)
            outLineScanView.scaleType = ImageView.ScaleType.FIT_CENTER
            outLineScanView.startAnim()
        }.onFailure { it.printStackTrace() }
    }

    private fun initLogic() {
        SearchLogger.logPictureAskRequest("correct", searchParams.label, searchParams.title, "0", searchParams.subtitle)
        PerfMonitor.record(5)
        countDownLoadingView.visibility = View.VISIBLE
        countDownLoadingView.startAnimation()
        // A positive value is used as a delay in milliseconds; for example, 300 posts a
        // RunnableDispatcher after 300 ms instead of requesting directly. It is then reset to 0 so
        // the next screen starts without delay.
        val switchDelay = SearchCameraHelper.cameraSwitchCount
        if (switchDelay > 0) {
            mainHandler.postDelayed(RunnableDispatcher(this, 1), switchDelay.toLong())
            SearchCameraHelper.cameraSwitchCount = 0
        } else {
            requestCorrection()
        }
    }

    class ImageReadyListener(
        private val activity: CorrectV2CorrectionLoadingActivity,
        private val response: SearchRecord
    ) : CorrectingAnimView.BitmapChangeWatcher {
        /**
         * Only state 2 is acted on; every other state returns without doing anything.
         */
        override fun onBitmapChanged(bitmap: Bitmap?, state: Int) {
            if (state != 2) return
            // Posted to the main handler and launched in the lifecycle scope, so handleResult runs
            // on the main thread and is dropped if the activity is destroyed.
            activity.mainHandler.post {
                activity.lifecycleScope.launch {
                    // The result image comes from the response's base64 picture, decoded off the main thread
                    val decoded = withContext(Dispatchers.IO) {
                        try {
                            // Flag 0 is Base64.DEFAULT; malformed input throws and is turned into
                            // null by the catch below.
                            val bytes = Base64.decode(response.picture.content, 0)
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // A decoded bitmap takes the success path. A null bitmap calls handleResult
                    // with isSuccess false, which opens the normal search result unless the
                    // composition panel holds it first.
                    if (decoded != null) {
                        activity.handleResult(decoded, response, null, true)
                    } else {
                        activity.handleResult(null, response, null, false)
                        StatisticsLogger.logEvent("CORRECT_BITMAP_DECODE_FAIL")
                    }
                }
            }
        }
    }

}
