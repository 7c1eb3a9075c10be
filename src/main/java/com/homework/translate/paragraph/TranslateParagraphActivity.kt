/*
 * Shows a photographed page with its paragraph translation drawn over it, and lets the user switch
 * between English-to-Chinese and Chinese-to-English or open the reading, word lookup, sentence
 * translation and feedback screens. Callers start it through createIntent or launchFromFile, which
 * park the image bytes (and, for createIntent, the result) in companion fields that onCreate reads
 * back. With a result in hand, onCreate passes it to initData, which fills the PicTranslator view
 * model and picks the textbook or ordinary translation image. Without a result, onCreate shows a
 * waiting dialog and requests the translation by sid. The view model keeps one cached result per
 * direction, and the mode switch reuses it before requesting again.
 */
package com.homework.translate.paragraph

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.favorite.TranslateListenerWrapper
import com.baidu.homework.activity.index.tasks.CallbackDispatcher
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.StatusBarHelper
import com.homework.ai_camera_search.DeferredTask
import com.homework.translate.PictureTranslateRequester
import com.homework.translate.R
import com.homework.translate.model.Sention
import com.homework.translate.model.TransImageAdapter
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.paragraph.draw.ImageDecorTranslateParagraphContainer
import com.homework.translate.reading.TranslateReadingNewUIActivity
import com.homework.translate.router.TranslateService
import com.homework.translate.sentence.TranslateSentenceActivity
import com.homework.translate.sentence.bean.SentenceIntentBuilder
import com.homework.translate.widget.EnglishTranslateTabView
import com.homework.translate.widget.TranslateTouchImageView
import com.homework.translate.word.TranslateWordActivity
import com.syronix.design.toast.ToastUtils
import app.ui2.TranslateAdCard
import app.dialog.PicTranslator
import app.stat2.StatisticsLogger
import ui.ToastUtil
import translate.page.EntryPage
import translate.page.TakePictureMode
import translate.page.TranslateDirection
import app.utils.FeedbackView
import app.utils.NotchUtils
import app.utils.PerformanceMonitor
import app.utils.BitmapUtils2 as TransBitmapUtils
import app.utils.TranslateConverter
import com.meituan.robust.ChangeQuickRedirect
import java.io.File

/**
 * The activity is its own click listener, and every entry registered in onCreate reaches onClick,
 * which branches on the view id.
 */
class TranslateParagraphActivity : ZybBaseActivity(), View.OnClickListener {

    val viewModel by lazy { PicTranslator(this) }
    val readingHelper by lazy { FeedbackView(this) }
    /**
     * Defaults to English-to-Chinese. initData changes it only when the result's transFrom is zh
     * and its transTo is en.
     */
    var translateMode: TranslateDirection =
        TranslateDirection.ENGLISH_TO_CHINESE
    val tabView by lazy { findViewById<EnglishTranslateTabView>(R.id.englishTranslateTabView) }
    /**
     * Filled from the imageBounds argument of createIntent and null after launchFromFile. It is
     * passed unchanged to the view model and the follow-up screens.
     */
    var searchModes: IntArray? = null
    var imageBytes: ByteArray? = null
    /**
     * Stays 1 after createIntent and becomes 2 after launchFromFile (the default is also 1).
     * initData copies it into the view model's translateStatus.
     */
    var sourceType = 0
    var sourceBitmap: Bitmap? = null
    var translateResult: TranslateResultBean? = null
    var isCamera = false
    var referer: String? = ""
    /**
     * Sent as the select value by every trackEvent call. initData sets it to "0" once a textbook
     * translation is shown, so only later events carry "0".
     */
    var selectCode = "1"
    /**
     * onCreate overwrites it from the intent. A missing extra leaves it null, and onBackPressed
     * then finishes instead of taking the camera-page path.
     */
    var pageFrom: EntryPage? = EntryPage.CAMERA_PAGE
    var cameraOrientation = 0
    var fromBookResult = false

    var leftModeIcon: AppCompatImageView? = null
    var rightModeIcon: AppCompatImageView? = null
    var titleText: AppCompatTextView? = null
    var leftModeText: AppCompatTextView? = null
    var readingEntry: LinearLayout? = null
    var sentenceEntry: LinearLayout? = null
    var backButton: AppCompatImageView? = null
    var switchModeButton: AppCompatImageView? = null
    var feedbackEntry: AppCompatTextView? = null
    var paragraphImageView: TranslateTouchImageView? = null
    var modeSwitchIcon: AppCompatImageView? = null
    var decorContainer: ImageDecorTranslateParagraphContainer? = null
    var wordEntry: LinearLayout? = null

    val viewStubHelper by lazy { TranslateAdCard(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        android.support.v4.media.RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Taken before anything else; kept until the screen really finishes, so a recreated
        // instance finds them again.
        imageBytes = pendingImageBytes
        translateResult = pendingResult
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate_paragraph_layout)
        // With no image there is nothing to show.
        if (imageBytes == null) {
            finish()
            return
        }
        try {
            referer = intent.getStringExtra("INPUT_REFERER")
        } catch (e: Exception) {
        }
        sourceType = intent.getIntExtra("INPUT_SOURCE_TYPE", 1)
        searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES")
        isCamera = intent.getBooleanExtra("INPUT_IS_CAMERA", false)
        fromBookResult = intent.getBooleanExtra("INPUT_IS_FROM_BOOK_RESULT", false)
        pageFrom = intent.getSerializableExtra("INPUT_PAGE_FROM") as EntryPage?
        cameraOrientation = intent.getIntExtra("INPUT_CAMERA_ORIENTATION", 0)
        // On a failed decode only the view setup is skipped; the rest of onCreate still runs
        run initView@{
            try {
                if (imageBytes != null) { // 这里提前处理好图片
                    sourceBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes!!.size)
                }
            } catch (e: OutOfMemoryError) {
                ToastUtils.showToast("内存不足图片加载失败")
                finish()
                return@initView
            }

            setSwapBackEnabled(false)
            // The window is fullscreen, so on notched screens the top bar is moved down by the
            // status bar height to clear the cutout.
            if (NotchUtils.hasNotch(this)) {
                val layout = findViewById<ConstraintLayout>(R.id.cl_translate_paragraph_top)
                val lp = layout.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = StatusBarHelper.getStatusBarHeight(this)
                layout.layoutParams = lp
            }

            leftModeIcon = findViewById(R.id.leftModeIcon)
            rightModeIcon = findViewById(R.id.rightModeIcon)
            leftModeText = findViewById(R.id.tv_action_english_to_chinese)
            titleText = findViewById(R.id.tv_title)
            decorContainer = findViewById(R.id.readingImagePanlCcontainer)
            paragraphImageView = findViewById(R.id.readingImageView)
            paragraphImageView?.setDoubleClickDisable(false)
            paragraphImageView?.setSupSingleTapConfirmed(false)
            paragraphImageView?.setImageDectorContainer(decorContainer)
            paragraphImageView?.post(DeferredTask(this, 1))
            viewModel.imageView = paragraphImageView
            modeSwitchIcon = findViewById(R.id.modeSwitchIcon)
            wordEntry = findViewById(R.id.wordEntry)
            decorContainer?.setCallback(BitmapLoadCallback(this))

            tabView.setDynamicWidthByMaxText("课本翻译", "实时翻译")
            tabView.setStatistics(false)
            tabView.setITabClickCallBack(TranslateListenerWrapper(this))

            readingEntry = findViewById(R.id.readerEntry)
            sentenceEntry = findViewById(R.id.sentenceEntry)
            backButton = findViewById(R.id.back)
            switchModeButton = findViewById(R.id.modeSwitch)
            feedbackEntry = findViewById(R.id.feedback_entry)
            android.support.v4.media.RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService

            readingEntry?.setOnClickListener(this)
            wordEntry?.setOnClickListener(this)
            sentenceEntry?.setOnClickListener(this)
            backButton?.setOnClickListener(this)
            switchModeButton?.setOnClickListener(this)
            feedbackEntry?.setOnClickListener(this)

            // This is the only place that reveals the reading entry. initData runs after this
            // block and logs F52_019 only if the entry ended up visible, so the order matters.
            if (TranslateConverter.isServiceReady()) {
                readingEntry?.visibility = View.VISIBLE
            }
        }

        // 处理 translateBean
        var ss = ""
        val result: String
        if (translateResult != null) {
            if (fromBookResult) {
                // Blanking the textbook image url happens before initData, so initData and the
                // view model only ever receive the blanked value.
                translateResult?.translateBean?.relatedBook?.transImage?.url = ""
            }
            initData()
            result = translateResult?.sid ?: ""
            val serveset = translateResult?.logExt
            if (serveset != null) {
                ss = serveset
            }
        } else {
            // No result was handed over (the launchFromFile path), so the translation is fetched
            // by the sid from the intent. The sid logged below then also comes from the intent, or
            // is empty if the extra is missing.
            getDialogUtil().showWaitingDialog(this, "加载中...")
            result = intent.getStringExtra("INPUT_SEARCH_SID") ?: ""
            PictureTranslateRequester.browsePictureTranslate(this, intent.getStringExtra("INPUT_SEARCH_SID"), 7, imageBytes, TranslateSearchCallback(this))
        }
        // ss stays empty when there is no result or the result has no logExt, so the event always
        // carries both keys.
        StatisticsLogger.logEvent("F52_011", 100, "mSid", result, "serveset", ss)
        android.support.v4.media.RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService
    }

    override fun onBackPressed() {
        // Only a page opened from the camera takes the view model path. Any other or null pageFrom
        // simply finishes.
        if (pageFrom == EntryPage.CAMERA_PAGE) {
            viewModel.requestTranslate(true)
        } else {
            finish()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.readerEntry -> { // 文章朗读
                // The reading screen is told it shows a textbook translation only when one exists
                // for the current direction and the tab is on the picture-translate mode. The same
                // test decides the sentence branch below.
                startActivity(TranslateReadingNewUIActivity.createIntent(this, imageBytes, viewModel.hasTransImage(translateMode) && tabView.englishTranslateType == TakePictureMode.TAKE_PICTURE_TRANSLATE, viewModel.getResult(translateMode), referer, searchModes, isCamera, pageFrom))
                trackEvent("F52_020")
            }
            R.id.wordEntry -> { // 单词词典
                trackEvent("F52_008")
                // 词典只支持英 - 中
                if (translateMode != TranslateDirection.ENGLISH_TO_CHINESE) {
                    ToastUtils.showToast("取词仅支持英文")
                    return
                }
                PerformanceMonitor.endTime = System.currentTimeMillis()
                startActivity(TranslateWordActivity.createIntent(this, imageBytes, searchModes, "9", translateResult?.picture?.pid, translateResult?.sid, isCamera, pageFrom))
            }
            R.id.sentenceEntry -> { // 句子翻译
                // Leaves silently when the current direction has no result or no translateBean
                // yet, for example while the first request is still running.
                if (viewModel.getResult(translateMode) == null || viewModel.getResult(translateMode)?.translateBean == null) {
                    return
                }
                var textbook = false
                var sention: Sention?
                if (viewModel.hasTransImage(translateMode) && tabView.englishTranslateType == TakePictureMode.TAKE_PICTURE_TRANSLATE
                ) {
                    textbook = true
                    sention = viewModel.getResult(translateMode)?.translateBean?.relatedBook?.sention
                } else {
                    sention = viewModel.getResult(translateMode)?.translateBean?.sention
                }
                // Returns unless there is at least one sentence. A null sention or a null
                // ret_array makes the left side null, and null != false is true. An empty array
                // gives true != false, also true. Only a non-empty array gives false != false,
                // which is false and lets the screen open.
                if (sention?.ret_array?.isNullOrEmpty() != false) {
                    return
                }
                trackEvent("F52_010")

                val builder = SentenceIntentBuilder()
                builder.sid = viewModel.getResult(translateMode)?.sid
                builder.logExt = viewModel.getResult(translateMode)?.logExt
                builder.isTextbook = textbook
                builder.sention = sention
                // A referer of "10" maps to from "3" and every other referer, including null, maps
                // to "1".
                if (referer == "10") {
                    builder.from = "3"
                } else {
                    builder.from = "1"
                }
                builder.transFrom = viewModel.getResult(translateMode)?.translateBean?.transFrom
                startActivity(TranslateSentenceActivity.createIntent(
                    this, builder
                ))
            }
            R.id.back -> {
                trackEvent("F52_005")
                onBackPressed()
            }
            R.id.modeSwitch -> {
                // Each direction has its own cached result in the view model. A missing cache
                // sends a new request with the language pair, and a cached one is redrawn from its
                // transImage. This branch never assigns translateMode or calls applyTranslateMode
                // itself; it hands that work to the callback.
                when (translateMode) {
                    TranslateDirection.ENGLISH_TO_CHINESE -> { // 中 - 英
                        trackEvent("F52_006")
                        val callback = ParagraphCallback(this, 0)
                        val cachedResult = viewModel.chineseToEnglishResult
                        if (cachedResult == null) {
                            viewModel.submitTranslate("zh", "en", callback)
                        } else {
                            viewModel.showTranslateResult(TranslateDirection.CHINESE_TO_ENGLISH, TransImageAdapter.fromTransImage(cachedResult.translateBean?.transImage), callback)
                        }
                    }
                    TranslateDirection.CHINESE_TO_ENGLISH -> { // 英 - 中
                        trackEvent("F52_003")
                        @Suppress("UNCHECKED_CAST")
                        val callback = CallbackDispatcher(this, 1) as ResultCallback<Int>
                        val cachedResult = viewModel.englishToChineseResult
                        if (cachedResult == null) {
                            viewModel.submitTranslate("en", "zh", callback)
                        } else {
                            viewModel.showTranslateResult(TranslateDirection.ENGLISH_TO_CHINESE, TransImageAdapter.fromTransImage(cachedResult.translateBean?.transImage), callback)
                        }
                    }
                }
            }
            R.id.feedback_entry -> {
                android.support.v4.media.RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService
                // The feedback helper is filled from the result passed in at launch, with empty
                // strings when it is missing, before the dialog is shown.
                readingHelper.serveSet = translateResult?.logExt ?: ""
                readingHelper.feedbackSourceIndex = "0"
                readingHelper.sid =  translateResult?.sid ?: ""
                readingHelper.showReadingTranslateFeedbackDialog(TakePictureMode.TAKE_PICTURE_TRANSLATE)
                trackEvent("F52_004")
            }
        }
    }

    /**
     * Copies the launch data into the view model, files the result under its direction's cache
     * slot, draws either the textbook image or the ordinary translation image, updates the header
     * for the chosen mode, rotates the source bitmap and shows the ad card. It relies on the views
     * from onCreate; any that were never found are skipped through the null-safe calls.
     */
    fun initData() {
        // Only the exact pair zh to en switches the direction. Any other pair, or missing fields,
        // keeps the current translateMode.
        if (translateResult?.translateBean?.transFrom == "zh"
            && translateResult?.translateBean?.transTo == "en") {
            translateMode = TranslateDirection.CHINESE_TO_ENGLISH
        }
        viewModel.picUrl = referer
        viewModel.translateMode = translateMode
        viewModel.translateStatus = sourceType
        viewModel.imageBounds = searchModes
        viewModel.imageBytes = imageBytes
        viewModel.rotation = cameraOrientation
        // Filing the result by direction lets the mode switch in onClick find it later without a
        // new request.
        if (translateResult != null) {
            when (viewModel.translateMode) {
                TranslateDirection.ENGLISH_TO_CHINESE -> viewModel.englishToChineseResult = translateResult
                TranslateDirection.CHINESE_TO_ENGLISH -> viewModel.chineseToEnglishResult = translateResult
            }
            // 获取 logExt 和 sid
            viewModel.sid = translateResult?.sid ?: ""
            viewModel.serveSet = translateResult?.logExt ?: ""
            translateResult?.picture?.pid
        }

        // A textbook translation, when present, takes priority over the ordinary one. The choice
        // is also recorded through the toast, the F52_014 event and selectCode "0".
        if (!viewModel.hasTransImage(translateMode)) {
            viewModel.translateImage(translateMode, TransImageAdapter.fromTransImage(translateResult?.translateBean?.transImage))
        } else {
            ToastUtil.showToast("已为您找到课本标准翻译结果")
            trackEvent("F52_014")
            selectCode = "0"
            viewModel.translateImage(translateMode, TransImageAdapter.fromTransImage(translateResult?.translateBean?.relatedBook?.transImage))
        }
        applyTranslateMode(translateMode)

        // 埋点
        if (readingEntry?.visibility == View.VISIBLE) {
            trackEvent("F52_019")
        }

        var bitmap: Bitmap? = null
        val rotateAngle = translateResult?.rotateAngle?.toInt() ?: 0
        // For example, a camera orientation of 90 and a rotateAngle of 0 give 270. An orientation
        // of 0 gives 360 plus the angle, so the check below is false only when the orientation
        // exceeds 360 plus the angle.
        val degrees = 360 - cameraOrientation + rotateAngle
        if (sourceBitmap != null && degrees > 0) {
            // 旋转图片
            bitmap = TransBitmapUtils.rotateBitmap(sourceBitmap, degrees)
            // The old bitmap is recycled only when rotation produced a new object. If the same
            // bitmap came back, it stays in use.
            if (sourceBitmap != bitmap) {
                sourceBitmap?.recycle()
                sourceBitmap = bitmap
            }
        }
        viewStubHelper.showCard(translateResult, findViewById<ViewStub>(R.id.itemCardView))

    }

    /**
     * Only updates the header for the given mode; it does not change translateMode. The
     * Chinese-to-English mode always hides the tab view and dims the left label to a translucent
     * white. The English-to-Chinese mode shows the tabs only when a textbook image exists and
     * otherwise leaves their visibility unchanged.
     */
    fun applyTranslateMode(mode: TranslateDirection) {
        when (mode) {
            TranslateDirection.CHINESE_TO_ENGLISH -> {
                tabView.visibility = View.GONE
                leftModeIcon?.setImageResource(R.mipmap.ic_translate_chinese_icon)
                rightModeIcon?.setImageResource(R.mipmap.ic_translate_english_icon)
                titleText?.text = "分句翻译"
                modeSwitchIcon?.setImageDrawable(resources.getDrawable(R.mipmap.translate_paragraph_mode_switch_en_icon))
                leftModeText?.setTextColor(Color.parseColor("#3DFFFFFF"))
            }
            TranslateDirection.ENGLISH_TO_CHINESE -> {
                if (viewModel.hasTransImage(mode)) {
                    tabView.visibility = View.VISIBLE
                    trackEvent("F52_015")
                }
                titleText?.text = "分句精讲"
                leftModeIcon?.setImageResource(R.mipmap.ic_translate_english_icon)
                rightModeIcon?.setImageResource(R.mipmap.ic_translate_chinese_icon)
                modeSwitchIcon?.setImageDrawable(resources.getDrawable(R.mipmap.translate_paragraph_mode_switch_icon))
                leftModeText?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Reads sid and logExt from translateResult, which is null until a result is available, so
     * events sent before then carry empty strings.
     */
    fun trackEvent(event: String) {
        StatisticsLogger.logEvent(event, 100, "mSid", translateResult?.sid ?: "", "serveset", translateResult?.logExt ?: "", "select", selectCode)
    }

    override fun translucentFull() = true
    override fun translucentStatusBar() = true

    override fun onDestroy() {
        super.onDestroy()
        // The shared fields are cleared only when the screen is really finishing, not during a
        // configuration change, and only if they still hold this instance's array. A newer launch
        // that already replaced them through createIntent keeps its data.
        if (isFinishing && pendingImageBytes === imageBytes) {
            pendingImageBytes = null
            pendingResult = null
        }
        // Drops this screen's bitmap and the view model's per-direction bitmaps, results and image
        // bytes.
        sourceBitmap = null
        viewModel.englishToChineseBitmap = null
        viewModel.chineseToEnglishBitmap = null
        viewModel.englishToChineseResult = null
        viewModel.chineseToEnglishResult = null
        viewModel.imageBytes = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These hand the image and result to the next instance in the same process instead of
         * going through the Intent. Each call to createIntent or launchFromFile overwrites the
         * previous values.
         */
        var pendingImageBytes: ByteArray? = null
        var pendingResult: TranslateResultBean? = null

        /**
         * Stores the bytes and result in the companion fields and puts only small values in the
         * extras. The source type is fixed at 1, which sends onCreate down the path that uses the
         * stored result directly.
         */
        fun createIntent(
            context: Context?,
            imageBytes: ByteArray?,
            result: TranslateResultBean,
            imageBounds: IntArray?,
            referer: String?,
            isCamera: Boolean?,
            pageFrom: EntryPage,
            cameraOrientation: Int,
            fromBookResult: Boolean?
        ): Intent {
            val intent = Intent(context, TranslateParagraphActivity::class.java)
            pendingImageBytes = imageBytes
            pendingResult = result
            intent.putExtra("INPUT_SEARCH_MODES", imageBounds)
            intent.putExtra("INPUT_REFERER", referer)
            intent.putExtra("INPUT_SOURCE_TYPE", 1)
            intent.putExtra("INPUT_IS_CAMERA", isCamera)
            intent.putExtra("INPUT_PAGE_FROM", pageFrom)
            intent.putExtra("INPUT_CAMERA_ORIENTATION", cameraOrientation)
            intent.putExtra("INPUT_IS_FROM_BOOK_RESULT", fromBookResult)
            return intent
        }

        /**
         * Does nothing if the file is missing, cannot be decoded, or activity is null. Otherwise
         * it re-encodes the decoded bitmap into pendingImageBytes and starts the screen with
         * source type 2, the OTHER_PAGE entry and the given sid, so that onCreate requests the
         * translation itself. pendingResult is not set here.
         */
        fun launchFromFile(activity: Activity?, file: File, sid: String?, pid: String?) {
            if (!file.exists()) {
                return
            }
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap != null && activity != null) {
                val intent = Intent(activity, TranslateParagraphActivity::class.java)
                intent.putExtra("INPUT_IS_CAMERA", false)
                pendingImageBytes = BitmapUtils2.compressToBytes(bitmap, 100)
                intent.putExtra("INPUT_TRANS_PID", pid)
                intent.putExtra("INPUT_SEARCH_SID", sid)
                intent.putExtra("INPUT_SOURCE_TYPE", 2)
                intent.putExtra("INPUT_PAGE_FROM", EntryPage.OTHER_PAGE)
                activity.startActivity(intent)
            }
        }
    }
}
