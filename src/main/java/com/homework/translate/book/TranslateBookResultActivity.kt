/*
 * Shows a translated or read-aloud book page: it takes the captured image and a
 * TranslateResultBean, loads the page picture, and lets the user select text blocks and step or
 * auto-play through them. createIntent parks the image bytes and result bean in static fields, and
 * onCreate and initBookResults take them and clear them. Block selection flows through
 * setCurrentBlock or setCurrentBlockForReading, which refresh bubble visibility, rebuild the
 * selected sentences, reset the reading controls and place a BookTranslateDetailView over the
 * block. TranslateBookReadingView reports play, previous, next and finished events back here, and
 * those handlers move currentIndex and pendingIndex. Every method first asks PatchProxy.proxy and
 * returns at once when it reports isSupported.
 */
package com.homework.translate.book

import com.homework.translate.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.RouterAndAppendHelper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.translate.PageSelectCallback
import app.translate.TranslateBookCallback
import app.translate.TranslateImageTarget

import app.stat2.StatisticsLogger

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.StatusBarHelper
import com.baidu.homework.common.utils.StringUtils
import com.bumptech.glide.Glide
import com.homework.translate.base.BaseBubble
import com.homework.translate.book.draw.ImageDecorBookResultContainer
import com.homework.translate.book.view.BookTranslateDetailView
import com.homework.translate.book.view.TranslateBookReadingView
import com.homework.translate.book.view.TranslateBookReadingView.ButtonClickListener
import com.homework.translate.model.BlockListIem
import com.homework.translate.model.SentionListItm
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.paragraph.TranslateParagraphActivity
import com.homework.translate.router.TranslateService
import com.homework.translate.widget.TranslateTouchImageView
import com.homework.translate.word.TranslateWordActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import translate.page.EntryPage
import translate.page.TakePictureMode

import app.utils.NotchUtils
import app.utils.ViewPositionHelper

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Implements the reading view's ButtonClickListener, so play, prev, next, word and play-finished
 * events from readingView arrive in the override methods below.
 */
class TranslateBookResultActivity : ZybBaseActivity(),
    View.OnClickListener,
    ButtonClickListener {
    var sid: String? = null
    var imageBytes: ByteArray? = null
    var resultBean: TranslateResultBean? = null
    var blocks: List<BlockListIem>? = null
    var sentences: List<SentionListItm>? = null
    var transFrom: String? = null
    var logExt: String? = null
    /**
     * Index of the selected block in blocks and bubbles; -1 means no block is selected yet.
     */
    var currentIndex = -1
    /**
     * Last index chosen by a tap in read mode or by prev, next or auto-advance; onPlayRequested
     * starts from it only while currentIndex is still -1.
     */
    var pendingIndex = -1
    var referer: String? = null
    /**
     * Joined dst text of the current block's sentences, rebuilt by collectSelectedSentences and
     * shown in the detail view.
     */
    var selectedText: StringBuilder? = null
    @JvmField
    var touchImageView: TranslateTouchImageView? = null
    @JvmField
    var decorContainer: ImageDecorBookResultContainer? = null
    var readingView: TranslateBookReadingView? = null
    var detailView: BookTranslateDetailView? = null
    var backButton: AppCompatImageView? = null
    var toolButton: AppCompatTextView? = null
    var paragraphButton: AppCompatTextView? = null
    /**
     * Fixed at CAMERA_PAGE, which onBackPressed and the word screen launch both read.
     */
    val pageFrom = EntryPage.CAMERA_PAGE
    var autoReadEnabled = false
    var cameraOrientation = 0
    var isBookRead = false
    /**
     * Read once at construction from the application context.
     */
    val statusBarHeight = StatusBarHelper.getStatusBarHeight(AppContext.context)

    @JvmField
    val bubbles = ArrayList<BaseBubble>()
    /**
     * Sentences matched for the current block, in block order; handed to readingView by
     * updateReaderSentences.
     */
    val currentSentences = ArrayList<SentionListItm>()
    val bookCallback = TranslateBookCallback(this)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Picked up and cleared by the next onCreate
        @JvmField
        var pendingImageBytes: ByteArray? = null
        @JvmField
        var pendingResultBean: TranslateResultBean? = null

        // Builds the launch Intent. Small values go in as extras, while the image bytes and result
        // bean go through the static pending fields instead of being parceled, so when two intents
        // are built before an onCreate runs, the later pair wins.
        fun createIntent(
            context: Context?,
            imageBytes: ByteArray?,
            resultBean: TranslateResultBean?,
            referer: String?,
            searchModes: IntArray?,
            isCamera: Boolean?,
            pageFrom: EntryPage,
            translateType: TakePictureMode,
            cameraOrientation: Int
        ): Intent {
            val result = PatchProxy.proxy(
                arrayOf(
                    context,
                    imageBytes,
                    resultBean,
                    referer,
                    searchModes,
                    isCamera,
                    pageFrom,
                    translateType,
                    Integer.valueOf(cameraOrientation)
                ), this,
                changeQuickRedirect,
                false,
                32781,
                arrayOf(
                    Context::class.java,
                    ByteArray::class.java,
                    TranslateResultBean::class.java,
                    String::class.java,
                    IntArray::class.java,
                    Boolean::class.javaObjectType,
                    EntryPage::class.java,
                    TakePictureMode::class.java,
                    Integer.TYPE
                ),
                Intent::class.java
            )
            // A proxied Intent is returned as is, and the pending fields are left untouched.
            if (result.isSupported) {
                return result.result as Intent
            }
            val intent = Intent(context, TranslateBookResultActivity::class.java)
            pendingImageBytes = imageBytes
            pendingResultBean = resultBean
            intent.putExtra("INPUT_REFERER", referer)
            intent.putExtra("INPUT_SEARCH_MODES", searchModes)
            intent.putExtra("INPUT_IS_CAMERA", isCamera)
            intent.putExtra("INPUT_PAGE_FROM", pageFrom)
            intent.putExtra("INPUT_TRANSLATE_TYPE", translateType)
            intent.putExtra("INPUT_CAMERA_ORIENTATION", cameraOrientation)
            return intent
        }
    }

    /**
     * Order matters here: the pending bytes are taken before super.onCreate, the layout is set
     * before the views are looked up, and initUiWidgets runs before initBookResults, which writes
     * into readingView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                32749,
                arrayOf(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Sets full screen before the content view is set.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        imageBytes = pendingImageBytes
        pendingImageBytes = null
        super.onCreate(savedInstanceState)
        setContentView(R.layout.translate_result_book_layout)
        referer = intent.getStringExtra("INPUT_REFERER").orEmpty()
        initUiWidgets()
        initBookResults()
        // isBookRead is only known after initBookResults, so the launch event is logged last.
        if (isBookRead) {
            StatisticsLogger.logEvent("HBB_001")
        } else {
            StatisticsLogger.logEvent("HB8_001")
        }
    }

    /**
     * Finds the views, wires the click listeners and links the touch image view to the decor
     * container, so the decor container's selection callbacks and drawing follow the image.
     */
    fun initUiWidgets() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32750,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // On notched screens the top bar is pushed below the status bar.
        if (NotchUtils.hasNotch(this)) {
            (findViewById<View>(R.id.cl_translate_paragraph_top) as ConstraintLayout).apply {
                (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    StatusBarHelper.getStatusBarHeight(this@TranslateBookResultActivity)
                // Reassigning the layout params to the view makes it apply the changed top margin.
                layoutParams = layoutParams
            }
        }
        findViewById<ConstraintLayout>(R.id.cl_back_layout)
        backButton = findViewById(R.id.btn_top_back)
        toolButton = findViewById(R.id.tv_to_tool)
        paragraphButton = findViewById(R.id.tv_to_paragraph)
        backButton?.setOnClickListener(this)
        toolButton?.setOnClickListener(this)
        paragraphButton?.setOnClickListener(this)
        decorContainer = findViewById(R.id.dector_container)
        // PageSelectCallback receives this activity, which lets taps on a block reach the
        // block-selection methods here.
        decorContainer?.setClick(PageSelectCallback(this))
        touchImageView = findViewById(R.id.touch_image_view)
        touchImageView?.setDoubleClickDisable(false)
        touchImageView?.setImageDectorContainer(decorContainer)
        readingView = findViewById(R.id.book_reading_view)
        readingView?.buttonClickListener = this
        // Puts the reading view into its type 1 layout before any result data is bound.
        readingView?.switchViewType(1)
    }

    /**
     * Binds the result bean to this screen's state and to readingView, then sets up the controls
     * for the chosen mode with no block selected.
     */
    fun initBookResults() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32756,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        resultBean = pendingResultBean
        pendingResultBean = null
        // The orientation defaults to 0 when the extra is absent.
        cameraOrientation = intent.getIntExtra("INPUT_CAMERA_ORIENTATION", 0)
        // A missing mode extra counts as TAKE_PICTURE_TRANSLATE, so isBookRead is true only when
        // TAKE_PICTURE_BOOK_READ was passed.
        isBookRead = (intent.getSerializableExtra("INPUT_TRANSLATE_TYPE") as TakePictureMode?
            ?: TakePictureMode.TAKE_PICTURE_TRANSLATE) == TakePictureMode.TAKE_PICTURE_BOOK_READ
        // A null bean gives an empty sid, while blocks, sentences and transFrom stay null.
        sid = resultBean?.sid ?: ""
        blocks = resultBean?.translateBean?.relatedBook?.block?.ret_array
        sentences = resultBean?.translateBean?.relatedBook?.sention?.ret_array
        logExt = resultBean?.logExt.orEmpty()
        transFrom = resultBean?.translateBean?.transFrom
        resultBean?.translateBean?.transTo
        loadImage()
        readingView?.sid = sid
        readingView?.logExt = logExt
        readingView?.transFrom = transFrom
        // With no blocks the reading view is told there are 0 blocks.
        readingView?.mBlockSize = blocks?.size ?: 0
        readingView?.mIsFromCameraBookRead = isBookRead
        // currentIndex is still -1 here, so both branches set up the controls with nothing
        // selected; the paragraph button appears only in translate mode.
        if (isBookRead) {
            initReadControls(currentIndex)
            readingView?.mTips?.text = "\u70b9\u51fb\u9009\u6846\u64ad\u653e\u8bfb\u97f3"
        } else {
            initTranslateControls(currentIndex)
            readingView?.mTips?.text = "\u70b9\u51fb\u60f3\u8981\u7ffb\u8bd1\u7684\u9009\u6846"
            paragraphButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the page picture from the bean's relatedBook.picture url as a bitmap into a
     * TranslateImageTarget tied to this activity.
     */
    fun loadImage() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32757,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val url = resultBean?.translateBean?.relatedBook?.picture?.url
        // With a null or empty url nothing is loaded and no waiting dialog is shown.
        if (!url.isNullOrEmpty()) {
            dialogUtil.showWaitingDialog(this, "\u52a0\u8f7d\u4e2d...", true, true, null)
            Glide.with(this)
                .asBitmap()
                .load(StringUtils.getImageUrl(url))
                .into(TranslateImageTarget(this))
        }
    }

    /**
     * Passes the index on to readingView so it sets its buttons for translate mode.
     */
    fun initTranslateControls(index: Int) {
        if (PatchProxy.proxy(
                arrayOf(index),
                this,
                changeQuickRedirect, false, 32767, arrayOf(Int::class.javaPrimitiveType), Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        readingView?.initControlButtonStatusForTranslate(index)
    }

    /**
     * Same as initTranslateControls, but for the read-aloud button layout.
     */
    fun initReadControls(index: Int) {
        if (PatchProxy.proxy(
                arrayOf(index),
                this,
                changeQuickRedirect, false, 32768, arrayOf(Int::class.javaPrimitiveType), Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        readingView?.initControlButtonStatusForRead(index)
    }

    /**
     * Opens a detail view over the current block, placed from the block's bounds mapped through
     * the decor container's drawable matrix.
     */
    fun showDetailBubble() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32755,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // An out-of-range index, including -1 and any index when bubbles is empty, shows nothing.
        if (currentIndex < 0 || currentIndex > bubbles.size - 1) {
            return
        }
        val bubble = bubbles[currentIndex]
        val readBubble = bubble as TranslateReadBubble
        // Without a drawable matrix, image coordinates can't be mapped to the screen, so nothing
        // is shown.
        if (decorContainer?.drawableMatrix == null) {
            return
        }
        val scaleX = decorContainer?.getScaleX(decorContainer?.drawableMatrix) ?: 0f
        val translateX = decorContainer?.getTranslationX(decorContainer?.drawableMatrix) ?: 0f
        val translateY = decorContainer?.getTranslationY(decorContainer?.drawableMatrix) ?: 0f
        // The bubble centre in image space is scaled and shifted into view space. For example,
        // left 100, right 300, scale 0.5 and translateX 20 give (50 + 150) * 0.5 + 20 = 120.
        val centerX =
            ((readBubble.bounds.left / 2 + readBubble.bounds.right / 2) * scaleX + translateX).toInt()
        val centerY =
            ((readBubble.bounds.top / 2 + readBubble.bounds.bottom / 2) * scaleX + translateY).toInt()
        // calculateLocation turns the centre into the view's position, and location[0] and
        // location[1] are used below as x and y.
        val location = ViewPositionHelper.calculateLocation(
            centerX,
            centerY,
            decorContainer?.width ?: 0,
            decorContainer!!
        )
        detailView = BookTranslateDetailView(
            this,
            location[0],
            location[1],
            selectedText.toString(),
            sid,
            resultBean?.logExt,
            null,
            0
        )
        // The word box size is the bubble's width and height in image pixels times scaleX.
        detailView?.setWordPosition(
            location[0],
            location[1],
            ((readBubble.bounds.right - readBubble.bounds.left) * scaleX).toInt(),
            ((readBubble.bounds.bottom - readBubble.bounds.top) * scaleX).toInt()
        )
        // The detail view is added to the window's root view, so it draws above the whole layout
        // and not inside the image container.
        val rootView = window.decorView.rootView
        if (rootView is ViewGroup) {
            rootView.addView(detailView)
        }
    }

    /**
     * Selects a block for translate or auto-read. The bubbles are updated first, then the old
     * detail view is dismissed, then the sentences are rebuilt so selectedText is ready before
     * showDetailBubble reads it.
     */
    fun setCurrentBlock(index: Int) {
        if (PatchProxy.proxy(
                arrayOf(index),
                this,
                changeQuickRedirect, false, 32752, arrayOf(Int::class.javaPrimitiveType), Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        currentIndex = index
        updateBubbleSelection()
        detailView?.dismissTranslate()
        collectSelectedSentences()
        showDetailBubble()
        touchImageView?.invalidate()
    }

    /**
     * Read-mode variant of setCurrentBlock. It also records pendingIndex and hides the tips, but
     * leaves bubble visibility as it is.
     */
    fun setCurrentBlockForReading(index: Int) {
        if (PatchProxy.proxy(
                arrayOf(index),
                this,
                changeQuickRedirect, false, 32753, arrayOf(Int::class.javaPrimitiveType), Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        currentIndex = index
        pendingIndex = index
        readingView?.setTipsHide()
        detailView?.dismissTranslate()
        collectSelectedSentences()
        showDetailBubble()
        touchImageView?.invalidate()
    }

    /**
     * Shows only the bubble whose index equals currentIndex; with currentIndex -1, every bubble is
     * hidden.
     */
    fun updateBubbleSelection() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32766,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        for (bubble in bubbles) {
            val readBubble = bubble as TranslateReadBubble
            readBubble.visible = readBubble.index == currentIndex
        }
        touchImageView?.invalidate()
    }

    /**
     * Rebuilds selectedText and currentSentences for currentIndex, then resets the controls and
     * stops any reading. The inner PatchProxy checks can skip just the rebuild or just the stop,
     * and the control reset still runs.
     */
    fun collectSelectedSentences() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32754,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32759,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            val blockList = blocks
            // With null or empty blocks, or an index past the end, selectedText and
            // currentSentences keep their previous contents.
            if (!blockList.isNullOrEmpty() && currentIndex < blockList!!.size) {
                selectedText = null
                currentSentences.clear()
                val block = blockList[currentIndex]
                selectedText = StringBuilder()
                // Each sentence id of the block is matched against sentences, and only the first
                // match is used. Unmatched ids are skipped. The dst texts are joined with no
                // separator, so ids [3, 5] give dst(3) + dst(5).
                for (sentenceId in block.sentions) {
                    for (sentence in sentences ?: emptyList()) {
                        if (sentence.id == sentenceId) {
                            selectedText?.append(sentence.dst)
                            currentSentences.add(sentence)
                            break
                        }
                    }
                }
            }
        }
        // The controls are reset for the current mode after every selection change, whether or not
        // the sentences were rebuilt.
        if (isBookRead) {
            initReadControls(currentIndex)
        } else {
            initTranslateControls(currentIndex)
        }
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32769,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            readingView?.stopReading()
        }
    }

    /**
     * Gives readingView the current sentences to read. An empty list is not sent, so the view
     * keeps whatever list it had before.
     */
    fun updateReaderSentences() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32760,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (currentSentences.isNotEmpty()) {
            readingView?.setSentenceList(currentSentences)
        }
    }

    /**
     * Back goes through onBackPressed. The tool and paragraph buttons pause reading first, so
     * audio doesn't keep playing while the user leaves this screen.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect, false, 32765, arrayOf(View::class.java), Void.TYPE
            )
                .isSupported
        ) {
            return
        }
        when (v?.id) {
            R.id.btn_top_back -> onBackPressed()
            R.id.tv_to_tool -> {
                pauseReading2()
                // Resolves TranslateService through ARouter.
                ARouter.getInstance()
                ARouter.getInstance().navigation(TranslateService::class.java) as TranslateService
            }

            R.id.tv_to_paragraph -> {
                pauseReading2()
                // Opens the paragraph screen only when a result bean is present, passing the same
                // image bytes, referer and orientation with OTHER_PAGE as the entry page.
                resultBean?.let { bean ->
                    startActivity(
                        TranslateParagraphActivity.createIntent(
                            this,
                            imageBytes,
                            bean,
                            null,
                            referer,
                            false,
                            EntryPage.OTHER_PAGE,
                            cameraOrientation,
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * Logs the mode-specific event, opens the word screen with the image bytes, the picture pid
     * and the sid, then pauses reading.
     */
    override fun onGetWordClick() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32775,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (isBookRead) {
            StatisticsLogger.logEvent("HBB_006")
        } else {
            StatisticsLogger.logEvent("HB8_004")
        }
        startActivity(
            TranslateWordActivity.createIntent(
                this,
                imageBytes,
                null,
                "9",
                resultBean?.picture?.pid,
                resultBean?.sid,
                false,
                pageFrom
            )
        )
        pauseReading2()
    }

    /**
     * Play always shows loading. In read mode it turns on auto-advance and picks the next block
     * before reading. In translate mode it only sends the current sentences.
     */
    override fun onPlayRequested() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32771,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        readingView?.loadingView()
        if (isBookRead) {
            autoReadEnabled = true
            // With 4 blocks the last index is 3. From index 3 play wraps to 0. From -1 with
            // pendingIndex 2 it goes to 2, and from 1 it goes to 2. With null blocks the limit is
            // 0, so -1 with no pending index gives 0.
            currentIndex = if (currentIndex >= (blocks?.size?.minus(1) ?: 0)) {
                0
            } else if (currentIndex == -1 && pendingIndex != -1) {
                pendingIndex
            } else {
                currentIndex + 1
            }
            // setCurrentBlock rebuilds currentSentences, so it has to run before
            // updateReaderSentences hands them over.
            setCurrentBlock(currentIndex)
            updateReaderSentences()
            return
        }
        updateReaderSentences()
    }

    /**
     * Moves back one block only from index 1 or above; at 0 or -1 nothing happens and nothing is
     * logged.
     */
    override fun onPrevClick() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32772,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (currentIndex > 0) {
            currentIndex -= 1
            pendingIndex = currentIndex
            readingView?.loadingView()
            setCurrentBlock(currentIndex)
            updateReaderSentences()
            if (isBookRead) {
                StatisticsLogger.logEvent("HBB_004")
            } else {
                StatisticsLogger.logEvent("HB8_004")
            }
        }
    }

    /**
     * Moves forward while the index is below the last block. With 3 blocks it goes -1 → 0 → 1 → 2
     * and then stops. With null blocks the limit is 0, so only the step from -1 to 0 is allowed.
     */
    override fun onNextClick() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32773,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (currentIndex < (blocks?.size?.minus(1) ?: 0)) {
            currentIndex += 1
            pendingIndex = currentIndex
            readingView?.loadingView()
            setCurrentBlock(currentIndex)
            updateReaderSentences()
            if (isBookRead) {
                StatisticsLogger.logEvent("HBB_005")
            } else {
                StatisticsLogger.logEvent("HB8_008")
            }
        }
    }

    /**
     * Because pageFrom is fixed at CAMERA_PAGE, back hands off to TranslateService.startTranslate
     * with the referer instead of calling finish.
     */
    override fun onBackPressed() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32776,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (pageFrom == EntryPage.CAMERA_PAGE) {
            (RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService).startTranslate(this, true, referer, null)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32764,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
    }

    /**
     * Asks readingView to pause; used before leaving for another screen.
     */
    fun pauseReading2() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32770,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        readingView?.pauseReading()
    }

    /**
     * Auto-advance after a block finishes: only in read mode, only after play has set
     * autoReadEnabled, and only while a later block exists. With 3 blocks, the finish of block 2
     * ends the chain.
     */
    override fun onPlayFinished() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                32774,
                emptyArray<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (isBookRead && autoReadEnabled && currentIndex < (blocks?.size?.minus(1) ?: 0)) {
            currentIndex += 1
            pendingIndex = currentIndex
            setCurrentBlock(currentIndex)
            readingView?.loadingView()
            updateReaderSentences()
        }
    }

    /**
     * Answers the base activity's status bar hook with true.
     */
    override fun translucentStatusBar(): Boolean {
        return true
    }

    /**
     * Answers the base activity's full translucency hook with true.
     */
    override fun translucentFull(): Boolean {
        return true
    }
}
