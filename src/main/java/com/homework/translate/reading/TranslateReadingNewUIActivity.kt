/*
 * Shows a translated page image with one bubble per text block and a reading panel that lists the
 * sentences of the selected block, with stepping and audio playback across blocks. A caller builds
 * the intent through the companion factory, which parks the image bytes and result bean in static
 * fields. onCreate takes those, picks the textbook or plain block and sentence lists, and loads
 * the picture either from the bytes or by URL. setupBubbles builds bubbles from block coordinates,
 * may post a one-time gesture guide, and selects block 0. After that, the next, previous, play and
 * play-complete callbacks move currentIndex through highlightBlock. Most methods first call
 * PatchProxy.proxy and return early when its result isSupported.
 */
package com.homework.translate.reading

import com.homework.translate.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.media.RouterAndAppendHelper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StatusBarUtil
import com.baidu.homework.common.utils.StringUtil
import com.bumptech.glide.Glide
import com.homework.translate.model.BlockListIem
import com.homework.translate.model.SentionListItm
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.preference.TranslatePreference
import com.homework.translate.reading.draw.ImageDecorTranslateReadNewUIContainer
import com.homework.translate.reading.widget.TranslateReadingNewUIView
import com.homework.translate.router.TranslateService
import com.homework.translate.utils.TranslateModePreference
import com.homework.translate.widget.TranslateTouchImageView
import com.homework.translate.word.TranslateWordActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils
import app.device2.DidTask
import reading.guide.GestureGuideRunnable
import reading.guide.ReadingImageTarget
import reading.guide.ReadingIndexCallback
import app.utils.BitmapUtils2
import app.utils.NotchUtils
import app.stat2.StatisticsLogger
import kotlin.jvm.internal.Ref
import translate.page.TranslateDirection as TranslateMode
import translate.page.EntryPage as TranslatePageFrom

/**
 * Handles clicks on the back icon and the read hint itself, and receives the reading panel's word,
 * next, previous, play and play-complete callbacks.
 */
class TranslateReadingNewUIActivity : ZybBaseActivity(), View.OnClickListener,
    TranslateReadingNewUIView.ButtonClickListener {

    var referer: String? = null
    var sid: String? = null
    var transFrom: String? = null
    var logExt: String? = null
    var isTextbook = false
    /**
     * Decoded into the displayed bitmap when the page is not a textbook, and also forwarded to
     * TranslateWordActivity.
     */
    var imageBytes: ByteArray? = null
    var translateResult: TranslateResultBean? = null
    /**
     * Filled in onCreate, from relatedBook when isTextbook is set and from the plain translate
     * bean otherwise, so bubbles and sentences always come from the same source.
     */
    var blockList: List<BlockListIem>? = null
    var sentenceList: List<SentionListItm>? = null
    var touchImageView: TranslateTouchImageView? = null
    var imageDecorContainer: ImageDecorTranslateReadNewUIContainer? = null

    /**
     * Looked up in onCreate, so these views stay null if that setup block is skipped.
     */
    private var readingView: TranslateReadingNewUIView? = null
    private var readHintView: AppCompatTextView? = null

    // 是否是 阅读 tab 进入的
    var isBookRead = false
    /**
     * Stays CHINESE_TO_ENGLISH unless the intent carries INPUT_TRANSLATE_CE_TYPE, which only
     * createReadIntent adds.
     */
    private var translateMode = TranslateMode.CHINESE_TO_ENGLISH
    private var searchModes: IntArray? = null
    private var bitmap: Bitmap? = null
    var autoPlay = false
    /**
     * -1 means no block is selected yet. Both onNextClick and onPlayClick move -1 to 0.
     */
    private var currentIndex = -1
    private var pageFrom: TranslatePageFrom? = TranslatePageFrom.CAMERA_PAGE
    private var isCamera: Boolean? = false
    /**
     * Holds one entry per block in block order, and is rebuilt from scratch on each setupBubbles
     * call.
     */
    val bubbles = ArrayList<TranslateReadBubble>()
    private val bubbleHelper by lazy { ReadingGestureGuide() }
    /**
     * callback expects at least three ints: args[0] is the block index to load and to set the
     * button state for, and args[1] and args[2] go to setListIndex. Fewer than three values
     * throws.
     */
    private val handler = object {
        fun callback(vararg args: Int) {
            loadSentences(args[0])
            readingView?.initNextOrLastButtonStatus(args[0])
            readingView?.setListIndex(args[1], args[2])
            // The !! throws if touchImageView is null, before the invalidate below is reached.
            bubbleHelper.dispatchTouchPoint(touchImageView!!, bubbles)
            touchImageView?.invalidate()
        }
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33010,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // From the read tab, back reopens translation through TranslateService with the saved
        // referer and search modes, and super is not called, so this branch does not finish the
        // activity by itself.
        if (isBookRead) {
            RouterAndAppendHelper.b(TranslateService::class.java).startTranslate(
                this, true, referer, searchModes
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    override fun translucentFull(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                32992,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Set before super.onCreate and setContentView, so the window is fullscreen before any
        // content is laid out.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //全屏

        // The static hand-off is read before super.onCreate and cleared at once. Only the first
        // onCreate after an intent is built sees the bytes, and any later creation finds null
        // here.
        imageBytes = pendingImageBytes
        pendingImageBytes = null
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_translate_reading_newui)
        referer = intent.getStringExtra("INPUT_REFERER") ?: ""

        //状态栏适配
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                32993,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            // On notched screens, the top bar is pushed down by exactly the status bar height so
            // it sits below the cutout.
            if (NotchUtils.hasNotch(this)) {
                val clRootContainer = findViewById<ConstraintLayout>(R.id.cl_translate_paragraph_top)
                val params = clRootContainer.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = StatusBarUtil.getStatusBarHeight(this)
                clRootContainer.layoutParams = params
            }
            findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener(this)
            imageDecorContainer = findViewById(R.id.container_decor)
            imageDecorContainer?.setClick(ReadingIndexCallback(this))
            readHintView = findViewById(R.id.tv_read_hint)
            readHintView?.setOnClickListener(this)
            touchImageView = findViewById(R.id.iv_content_image)
            touchImageView?.setDoubleClickDisable(false)
            touchImageView?.setImageDectorContainer(imageDecorContainer)
            readingView = findViewById(R.id.container_reading)
            readingView?.buttonClickListener = this
            readingView?.switchViewType(1)
        }
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                32994,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            // The same one-shot hand-off as the image bytes: the bean is taken and the static is
            // cleared.
            translateResult = pendingResultBean
            pendingResultBean = null
            if (intent.hasExtra("INPUT_TRANSLATE_CE_TYPE")) {
                translateMode =
                    intent.getSerializableExtra("INPUT_TRANSLATE_CE_TYPE") as TranslateMode
            }
            // A missing sid becomes an empty string, so the panel and the logs never get null.
            sid = translateResult?.sid ?: ""
            isTextbook = intent.getBooleanExtra("INPUT_IS_TEXTBOOK", false)
            /*曝光*/
            logClick("FJT_006")
            if (isTextbook) {
                blockList = translateResult?.translateBean?.relatedBook?.block?.ret_array
                sentenceList = translateResult?.translateBean?.relatedBook?.sention?.ret_array
            } else {
                blockList = translateResult?.translateBean?.block?.ret_array
                sentenceList = translateResult?.translateBean?.sention?.ret_array
            }
            isBookRead = intent.getBooleanExtra("INPUT_IS_BOOK_READ", false)
            logExt = translateResult?.logExt ?: ""
            transFrom = translateResult?.translateBean?.transFrom
            translateResult?.translateBean?.transTo
            // The picture is loaded before pageFrom, isCamera and searchModes are read below.
            // Those three are only used later, by onWordClick and onBackPressed.
            loadPic(isTextbook)
            readingView?.sid = sid
            readingView?.logExt = logExt
            readingView?.transFrom = transFrom
            readingView?.isTextbook = isTextbook
            // The panel gets the block count, and 0 when there are no blocks, so its navigation
            // state matches the list that the bubbles are built from.
            readingView?.mBlockSize = blockList?.size ?: 0
            readingView?.mIsFromReadTab = isBookRead
            // The word button shows only when both hold: the page came from the read tab and the
            // mode is English to Chinese.
            readingView?.mGetWord?.visibility = if (isBookRead && translateMode == TranslateMode.ENGLISH_TO_CHINESE) View.VISIBLE else View.GONE
            readHintView?.visibility = if (isBookRead) View.VISIBLE else View.GONE
            pageFrom = intent.getSerializableExtra("INPUT_PAGE_FROM") as TranslatePageFrom?
            isCamera = intent.getSerializableExtra("INPUT_IS_CAMERA") as Boolean?
            searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES")
        }
        // Sits outside the proxied setup block, so this event is logged for read-tab entries even
        // when that block is skipped.
        if (isBookRead) {
            StatisticsLogger.logEvent("HBD_001")
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33003,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        super.onDestroy()
        // Only drops this activity's reference to the bitmap, after super.onDestroy.
        bitmap = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                33004,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) return
        when (v?.id) {
            R.id.iv_back -> {
                logClick("FJT_007")
                onBackPressed()
            }

            // Tapping the hint pauses the panel's player and then calls release on
            // TranslateService.
            R.id.tv_read_hint -> {
                readingView?.pausePlayer()
                RouterAndAppendHelper.b(TranslateService::class.java).release()
            }
        }
    }

    override fun onWordClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33009,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Passes the original image bytes, search modes, picture id and sid on, so the word screen
        // can work on the same picture.
        startActivity(
            TranslateWordActivity.createIntent(
                this,
                imageBytes,
                searchModes,
                "9",
                translateResult?.picture?.pid,
                translateResult?.sid,
                isCamera, pageFrom
            )
        )
    }

    override fun onNextClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33006,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Stops at the last block, so the index never goes past size - 1.
        if (currentIndex < (blockList?.size ?: 0) - 1) {
            // Example: with 3 blocks and currentIndex 0, this selects 1. At index 2 it does
            // nothing. From the initial -1 it selects 0.
            highlightBlock(currentIndex + 1)
        }
    }

    override fun onPlayClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33007,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Playback wraps around where onNextClick stops. Example with 4 blocks: currentIndex 3
        // goes to 0, 1 goes to 2, and the initial -1 goes to 0.
        val allSize = blockList?.size ?: 0
        if (allSize > 0) {
            currentIndex = if (currentIndex < (allSize - 1)) currentIndex + 1 else 0
            autoPlay = true
            // The panel is expanded or collapsed according to the saved player view type before
            // the block is highlighted.
            updateViewState()
            highlightBlock(currentIndex)
        }
    }

    override fun onPlayComplete() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33008,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // autoPlay is only set by onPlayClick and is never cleared here. After the first play,
        // every completed clip advances one block, up to the last block as in onNextClick.
        if (autoPlay && currentIndex < (blockList?.size ?: 0) - 1) {
            highlightBlock(currentIndex + 1)
        }
    }

    override fun onLastClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33005,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Stops at block 0. From the initial -1 nothing happens.
        if (currentIndex > 0) {
            highlightBlock(currentIndex - 1)
        }
    }

    fun logClick(s: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(s),
                this,
                changeQuickRedirect,
                false,
                33002,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Every event carries the sid, logExt and a select flag, which is "0" for textbook pages
        // and "1" otherwise, and each value defaults to an empty string.
        StatisticsLogger.logEvent(s, 100, "mSid", translateResult?.sid ?: "", "serveset", translateResult?.logExt ?: "", "select", if (isTextbook) "0" else "1")
    }

    private fun loadPic(isTextbook: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(isTextbook),
                this,
                changeQuickRedirect,
                false,
                32995,
                arrayOf<Class<*>>(Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Textbook pages come from a URL through Glide, while other pages are decoded from the
        // handed-over bytes and go straight to setupBubbles.
        if (isTextbook) {
            val bookUrl = translateResult?.translateBean?.relatedBook?.picture?.url
            if (bookUrl?.isNotEmpty() == true) {
                // The waiting dialog is only shown when there is a URL to load. With an empty or
                // missing URL, nothing loads and no bubbles are built here.
                dialogUtil.showWaitingDialog(this, "加载中...", true, true, null)
                Glide.with(this).asBitmap().load(StringUtil.getImageUrl(bookUrl)).into(
                    ReadingImageTarget(this)
                )
            }
        } else {
            val imageBytesSize = imageBytes
            if (imageBytesSize != null) {
                try {
                    // decodeByteArray returns null for bytes it cannot decode, and setupBubbles
                    // then returns early on that null.
                    bitmap = BitmapFactory.decodeByteArray(imageBytesSize, 0, imageBytesSize.size)
                } catch (e: OutOfMemoryError) {
                    ToastUtils.showToast("内存不足图片加载失败")
                    // On out-of-memory the screen is closed right away, and rotation and bubble
                    // setup are skipped.
                    finish()
                    return
                }

                /* 图片旋转操作 */
                val rotate = translateResult?.rotateAngle?.toInt() ?: 0
                val currentBitmap = bitmap
                if (currentBitmap != null && rotate > 0) {
                    val rotateResult = BitmapUtils2.rotateBitmap(currentBitmap, rotate)
                    // The old bitmap is recycled only when rotateBitmap returned a different
                    // instance. If it handed back the same object, recycling it would destroy the
                    // bitmap being shown.
                    if (bitmap != rotateResult) {
                        bitmap?.recycle()
                        bitmap = rotateResult
                    }
                }
            }
            // Called even when imageBytes was null, in which case bitmap is still null and
            // setupBubbles returns at once.
            setupBubbles(bitmap)
        }
    }

    /**
     * Shows the bitmap, builds bubbles from the block coordinates, may schedule the gesture guide,
     * and finally selects block 0. Each stage is guarded by its own PatchProxy.proxy call, so a
     * supported result skips every stage after that check.
     */
    fun setupBubbles(bitmap: Bitmap?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bitmap),
                this,
                changeQuickRedirect,
                false,
                33001,
                arrayOf<Class<*>>(Bitmap::class.java),
                Void.TYPE
            ).isSupported || bitmap == null
        ) return
        // DidTask is posted to the view's message queue, so the bitmap is applied later on the
        // main thread, after this method has built the bubbles.
        touchImageView?.let { it.post(DidTask(it, bitmap)) }
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                32996,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Clearing first keeps a repeated call from adding a second set of bubbles for the same
        // blocks.
        bubbles.clear()
        if (blockList?.isNotEmpty() == true) {
            blockList?.forEachIndexed { index, blockListIem ->
                bubbles.add(TranslateReadBubble(index, blockListIem.coord))
            }
            // The guide helper comes from the proxy result when that result is supported, and from
            // the lazy bubbleHelper otherwise.
            val helperResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                32991,
                arrayOf(),
                ReadingGestureGuide::class.java
            )
            val helper =
                if (helperResult.isSupported) {
                    helperResult.result as ReadingGestureGuide
                } else {
                    bubbleHelper
                }
            val guideView: View? = findViewById(R.id.guide_view)
            val container = imageDecorContainer
            // 手势引导：取靠前气泡的位置，延时展示一次
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(this, bubbles, guideView, container),
                    helper,
                    ReadingGestureGuide.changeQuickRedirect,
                    false,
                    32988,
                    arrayOf<Class<*>>(
                        Activity::class.java,
                        List::class.java,
                        View::class.java,
                        ImageDecorTranslateReadNewUIContainer::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                var guideX: Float
                var guideY: Float
                // Picks a bubble near the top to anchor the guide. With 4 or more bubbles it uses
                // the third, with exactly 3 the second, and with 1 or 2 the first. The list is not
                // empty here because blockList was checked above.
                if (bubbles.size > 3) {
                    guideX = bubbles[2].originX
                    guideY = bubbles[2].originY
                } else if (bubbles.size > 2) {
                    guideX = bubbles[1].originX
                    guideY = bubbles[1].originY
                } else {
                    guideX = bubbles[0].originX
                    guideY = bubbles[0].originY
                }
                // The guide is skipped when the chosen bubble sits at (0, 0), when the guide
                // preference is already set, or when the layout has no guide view. Otherwise it is
                // posted once, 1000 ms later.
                if ((guideX != 0f || guideY != 0f)
                    && !PreferenceUtils2.getBoolean(TranslateModePreference.KEY_READING_GESTURE_GUIDE) && guideView != null
                ) {
                    // The runnable takes the offsets as y then x.
                    guideView.postDelayed(GestureGuideRunnable(this, container, guideView,
                        Ref.FloatRef().apply { element = guideY }, Ref.FloatRef().apply { element = guideX }), 1000L)
                }
            }
            // Logged only when there were blocks to turn into bubbles.
            logClick("FJT_001")
        }
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33000,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Selects block 0 and passes 1 and 0 to setListIndex. This also runs with an empty block
        // list, where loadSentences only sets currentIndex to 0.
        handler.callback(0, 1, 0)
        touchImageView?.invalidate()
    }

    /**
     * Sets currentIndex to index and, when index lies inside blockList, gives the panel the
     * sentences that the block lists by id.
     */
    fun loadSentences(index: Int) {

        if (PatchProxy.proxy(
                arrayOf<Any>(index),
                this,

                changeQuickRedirect,
                false,
                32998,
                arrayOf<Class<*>>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // currentIndex is updated before the bounds check, so an out-of-range index is still
        // stored even though the panel is not updated.
        currentIndex = index
        blockList?.takeIf {
            it.isNotEmpty() && index < it.size
        }?.run {
            val dataList = ArrayList<SentionListItm>()
            // Ids with no matching sentence are skipped. The result keeps the block's id order, and an id
            // listed twice is added twice.
            this[index].sentions.forEach { sentionIndex ->
                val svId = sentionIndex?.toInt()
                // Each id needs a linear scan of sentenceList and takes the first match. A block
                // with k ids over n sentences costs up to k times n comparisons.
                sentenceList?.firstOrNull {
                    it.id == svId
                }?.run {
                    dataList.add(this)
                }
            }
            // The panel is updated even when no id matched, and then it gets an empty list for
            // this index.
            readingView?.setSentenceList(index, dataList)
        }
    }

    fun updateViewState() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,

                changeQuickRedirect,
                false,
                32999,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        // Only a stored view type of 3 expands the panel. Any other value, including an unset one,
        // collapses it.
        if (PreferenceUtils2.getInt(TranslatePreference.PLAYER_VIEW_TYPE) == 3) {
            readingView?.expendView()
        } else {
            readingView?.putAwayView()
        }
    }

    /**
     * Moves the selection to index: the matching bubble is shown, the panel gets that block's
     * sentences, and the image is redrawn. currentIndex itself is changed inside loadSentences.
     */
    fun highlightBlock(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(index),
                this,

                changeQuickRedirect,
                false,
                32997,
                arrayOf<Class<*>>(Int::class.java),
                Void.TYPE
            ).isSupported
        ) return
        bubbles.forEach {
            // A bubble stays visible only when its gravity equals the selected index, so at most
            // the bubbles of one block are drawn as selected.
            it.visible = it.gravity == index
        }
        loadSentences(index)
        touchImageView?.invalidate()
    }

    /**
     * Builds the launch intents for this screen. Besides the proxy redirect field, it holds the
     * static slots that carry the image and result into onCreate without putting them in the
     * intent.
     */
    companion object IntentFactory {

        /**
         * Shared by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Written when an intent is built and cleared by onCreate. If two intents are built before
         * the first screen is created, the later values replace the earlier ones.
         */
        var pendingImageBytes: ByteArray? = null
        var pendingResultBean: TranslateResultBean? = null

        /**
         * Builds the intent used for read-tab entry: it marks INPUT_IS_BOOK_READ as true and adds
         * the translate direction.
         */
        fun createReadIntent(
            context: Context?,
            imageBytes: ByteArray?,
            isTextbook: Boolean?,
            translateResultBean: TranslateResultBean?,
            referer: String?,
            searchModes: IntArray?,
            isCamera: Boolean?,
            pageFrom: TranslatePageFrom?,
            translateCeType: TranslateMode?
        ): Intent {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(context, imageBytes, isTextbook, translateResultBean, referer, searchModes, isCamera, pageFrom, translateCeType),
                this,

                changeQuickRedirect,
                false,
                33016,
                arrayOf<Class<*>>(
                    Context::class.java,
                    ByteArray::class.java,
                    Boolean::class.javaObjectType,
                    TranslateResultBean::class.java,
                    String::class.java,
                    IntArray::class.java,
                    Boolean::class.javaObjectType,
                    TranslatePageFrom::class.java,
                    TranslateMode::class.java
                ),
                Intent::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as Intent
            } else {
                // The statics are set as soon as the intent is built, not when the activity is
                // started, so the intent is only useful for one launch.
                val intent = Intent(context, TranslateReadingNewUIActivity::class.java).apply {
                    pendingImageBytes = imageBytes
                    pendingResultBean = translateResultBean
                    putExtra("INPUT_IS_TEXTBOOK", isTextbook)
                    putExtra("INPUT_REFERER", referer)
                    // This true value makes back reopen translation, shows the read hint, and
                    // allows the word button.
                    putExtra("INPUT_IS_BOOK_READ", true)
                    putExtra("INPUT_IS_CAMERA", isCamera)
                    putExtra("INPUT_SEARCH_MODES", searchModes)
                    putExtra("INPUT_PAGE_FROM", pageFrom)
                    // Only this factory passes the direction, so onCreate overrides the default
                    // translateMode only for read-tab entries.
                    putExtra("INPUT_TRANSLATE_CE_TYPE", translateCeType)
                }
                return intent
            }
        }

        /**
         * Builds the intent for ordinary entry. It sets INPUT_IS_BOOK_READ to false and adds no
         * direction, so onCreate keeps CHINESE_TO_ENGLISH.
         */
        fun createIntent(
            context: Context?,
            imageBytes: ByteArray?,
            isTextbook: Boolean?,
            translateResultBean: TranslateResultBean?,
            referer: String?,
            searchModes: IntArray?,
            isCamera: Boolean?,
            pageFrom: TranslatePageFrom?
        ): Intent {
            val patchResult = PatchProxy.proxy(
                arrayOf<Any?>(context, imageBytes, isTextbook, translateResultBean, referer, searchModes, isCamera, pageFrom),
                this,

                changeQuickRedirect,
                false,
                33015,
                arrayOf<Class<*>>(
                    Context::class.java,
                    ByteArray::class.java,
                    Boolean::class.javaObjectType,
                    TranslateResultBean::class.java,
                    String::class.java,
                    IntArray::class.java,
                    Boolean::class.javaObjectType,
                    TranslatePageFrom::class.java
                ),
                Intent::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as Intent
            } else {
                val intent =
                    Intent(context, TranslateReadingNewUIActivity::class.java).apply {
                        pendingImageBytes = imageBytes
                        pendingResultBean = translateResultBean
                        putExtra("INPUT_IS_TEXTBOOK", isTextbook)
                        putExtra("INPUT_REFERER", referer)
                        // With false here, back falls through to the default behaviour and both
                        // the read hint and the word button stay hidden.
                        putExtra("INPUT_IS_BOOK_READ", false)
                        putExtra("INPUT_IS_CAMERA", isCamera)
                        putExtra("INPUT_SEARCH_MODES", searchModes)
                        putExtra("INPUT_PAGE_FROM", pageFrom)
                    }
                return intent
            }
        }
    }
}
