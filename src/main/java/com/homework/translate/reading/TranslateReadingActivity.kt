/*
 * Shows a page image full screen with tappable translation bubbles over its blocks, and a panel
 * listing the sentences of the chosen block. Setup runs onCreate, initViews, loadData, loadImage,
 * showBitmap, buildBubbles, then refreshScale, which hands the bubbles to the decor container and
 * keeps it fed with the image matrix on every draw. A bubble tap returns an index through the
 * container's click callback, which either hides the panel for a negative index or fills it via
 * showSentences. Page bytes travel through the static pendingImageBytes set by createIntent, so
 * createIntent must run before the activity is created. Most methods first pass the call to
 * PatchProxy.proxy and return early when it reports isSupported.
 */
package com.homework.translate.reading

import app.display2.DisplayUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.statistics.StatisticsLogger
import ui.ToastUtil
import com.baidu.homework.common.utils.UrlUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.homework.translate.R
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.homework.translate.model.BlockListIem
import com.homework.translate.model.SentionListItm
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.paragraph.loader.BitmapTarget
import com.homework.translate.reading.draw.ImageDecorTranslateReadContainer
import com.homework.translate.reading.widget.TranslateReadingView
import com.homework.translate.utils.ActivityUtils
import com.homework.translate.utils.BitmapUtils
import com.homework.translate.widget.SearchResultTouchImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils
import com.dradenor.base.Callback
import java.io.Serializable

/**
 * Acts as its own click listener, but onClick reacts only to the back button.
 */
class TranslateReadingActivity : ZybBaseActivity(), View.OnClickListener {
    // 构造参数
    private var referer: String? = null
    /**
     * Taken from the result's sid, or "" when there is no result.
     */
    private var sid: String? = null
    private var transFrom: String? = null
    private var transTo: String? = null
    private var logExt: String? = null
    /**
     * Chooses between the relatedBook data and the top-level page data, and sets the "select"
     * value in logEvent.
     */
    private var isTextbook: Boolean = false
    /**
     * Owned by this instance once onCreate moves it out of the static slot; decoded only on the
     * non-textbook path.
     */
    private var imageBytes: ByteArray? = null
    // 整段翻译结果
    private var translateResult: TranslateResultBean? = null
    /**
     * Position in this list is the bubble index, so a tapped index maps straight back to
     * blocks.get(index).
     */
    private var blockList: List<BlockListIem>? = null // 局部翻译结果大模块
    /**
     * Searched by id in showSentences; its order does not matter.
     */
    private var sentionList: List<SentionListItm>? = null // 局部翻译结果小模块
    // UI
    private var imageView: SearchResultTouchImageView? = null
    private var decorContainer: ImageDecorTranslateReadContainer? = null
    private var readingView: TranslateReadingView? = null
    private var backButton: AppCompatImageView? = null
    /**
     * Set only on the non-textbook path; the textbook image from Glide goes straight to showBitmap
     * and is not stored here.
     */
    private var bitmap: Bitmap? = null
    /**
     * -1 means no block is selected, and showSentences uses the stored value to ignore a repeated
     * tap on the same block.
     */
    private var selectedIndex: Int = -1
    /**
     * Created on the first getHelper call.
     */
    private val helperLazy: ReadingHelper by lazy { ReadingHelper() }

    // 泡泡列表
    private val bubbles = mutableListOf<TranslateReadBubble>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the proxy handles the call, none of the setup below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 22968, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The static is cleared right after it is read, so if onCreate runs again for a recreated
        // instance, imageBytes is null and the page path decodes nothing.
        imageBytes = pendingImageBytes
        pendingImageBytes = null
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate_reading)
        referer = intent.getStringExtra(INPUT_REFERER) ?: ""
        // initViews must come first because loadData and showBitmap use readingView and imageView,
        // which only exist after the findViewById calls.
        initViews()
        loadData()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22969, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // 1. 布局上方区域适当下移
        if (ActivityUtils.needTopOffset(this)) {
            // The window is fullscreen, so the top bar is pushed down by the status bar height
            // when needTopOffset allows it.
            val top = findViewById<View?>(R.id.cl_translate_paragraph_top) as ConstraintLayout
            val topLayoutParams: ConstraintLayout.LayoutParams =
                top.layoutParams as ConstraintLayout.LayoutParams
            topLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this)
            top.layoutParams = topLayoutParams
        }

        // 2. 返回键
        backButton = findViewById<AppCompatImageView>(R.id.image_translate_back)
        backButton?.setOnClickListener(this)
        logEvent(OPEN_LOG)

        // 3. 气泡展示层
        decorContainer = findViewById(R.id.search_translate_decor)
        // The container reports the index of the tapped bubble, which matches the bubble's
        // position in blockList.
        decorContainer?.setClick(object : Callback<Int> {
            override fun onResult(anyValue: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(anyValue), this, changeQuickRedirect, false, 22984, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                    return
                }
                onIndexSelected(anyValue)
            }

            fun onIndexSelected(i: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 22985, arrayOf<Class<*>>(Int::class.javaObjectType), Void.TYPE).isSupported) {
                    return
                }
                // A negative index clears the selection and hides the panel, and imageView is
                // invalidated either way so it redraws.
                if (i < 0) {
                    selectedIndex = -1
                    readingView?.setVisibility(View.GONE)
                } else {
                    showSentences(i)
                }
                imageView?.invalidate()
            }
        })

        // 4. 结果展示图片
        imageView = findViewById(R.id.search_translate_image)
        imageView?.setDoubleClickDisable(false)
        imageView?.setOffTopHeight(0)
        // bottomOffsetPx is fixed when the companion is initialised; see its derivation below.
        imageView?.setOffBottomHeight(bottomOffsetPx)
        imageView?.setImageDectorContainer(decorContainer as IImageDecorContainer?)
        imageView?.setRecycle(false)

        // 5. 分句展示
        readingView = findViewById(R.id.readingView)
    }

    private fun loadData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22970, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Without this extra, translateResult stays null, every field below is null, and sid and
        // logExt fall back to "".
        if (intent.hasExtra(INPUT_RESULT)) {
            translateResult = intent.getSerializableExtra(INPUT_RESULT) as TranslateResultBean?
        }
        sid = translateResult?.sid ?: ""

        isTextbook = intent.getBooleanExtra(INPUT_IS_TEXTBOOK, false)
        // Textbook results carry their blocks and sentences under relatedBook, while a full-page
        // result keeps them at the top level of translateBean.
        if (isTextbook) { // 教材
            blockList = translateResult?.translateBean?.relatedBook?.block?.ret_array
            sentionList = translateResult?.translateBean?.relatedBook?.sention?.ret_array
        } else { // 整页
            blockList = translateResult?.translateBean?.block?.ret_array
            sentionList = translateResult?.translateBean?.sention?.ret_array
        }
        logExt = translateResult?.logExt ?: ""
        transFrom = translateResult?.translateBean?.transFrom
        transTo = translateResult?.translateBean?.transTo
        // On the page path showBitmap runs before the readingView setters below, but on the
        // textbook path it runs later, from the Glide callback.
        loadImage(isTextbook)
        // 其他组件
        readingView?.setSid(sid)
        readingView?.setLogExt(logExt)
        readingView?.setTransFrom(transFrom)
        readingView?.setTextbook(isTextbook)
    }

    private fun loadImage(isTextbook: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isTextbook) 1 else 0).toByte()), this, changeQuickRedirect, false, 22971, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        // A null or empty URL returns at once, so no image, bubbles or dialog appear.
        if (isTextbook) {
            val str = translateResult?.translateBean?.relatedBook?.picture?.url
            if (str.isNullOrEmpty()) {
                return
            }
            // The waiting dialog is dismissed in both Glide callbacks, on success and on failure.
            dialogUtil.showWaitingDialog(this, null, "" as CharSequence, true, true, null)
            Glide.with(this).asBitmap().load(
                UrlUtils.getImageUrl(
                    str
                )
            ).into(object : BitmapTarget() {
                override fun onLoadFailed(drawable: Drawable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(drawable), this, changeQuickRedirect, false, 22988, arrayOf<Class<*>>(Drawable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    dialogUtil.dismissWaitingDialog()
                    ToastUtil.showToast("" as CharSequence)
                    // The failure event carries sid and logExt, with "" for either when missing.
                    StatisticsLogger.logEvent("", 100, *arrayOf<String?>("", sid ?: "", "serveset", logExt ?: ""))
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(resource, transition), this, changeQuickRedirect, false, 22989, arrayOf<Class<*>>(Bitmap::class.java, Transition::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    dialogUtil.dismissWaitingDialog()
                    showBitmap(resource)
                }
            })
        } else {
            // Null imageBytes leaves bitmap null, so showBitmap returns without drawing and no
            // bubbles are built.
            var angle = 0
            imageBytes?.let { data ->
                bitmap = try {
                    BitmapFactory.decodeByteArray(data, 0, data.size)
                } catch (oom: OutOfMemoryError) {
                    ToastUtils.showToast("")
                    finish()
                    return
                }
                // Only a positive angle rotates: 90 goes to BitmapUtils.rotate, while 0 or a
                // missing value keeps the decoded bitmap.
                angle = translateResult?.rotateAngle?.toInt() ?: 0
                bitmap?.let { source ->
                    if (angle > 0) {
                        val rotated = BitmapUtils.rotate(source, angle)
                        // When rotate returns a new bitmap, the decoded one is recycled and
                        // replaced; when it returns the same object, that object is kept.
                        if (bitmap != rotated) {
                            bitmap?.recycle()
                            bitmap = rotated
                        }
                    }
                }
            }
            showBitmap(bitmap)
        }
    }

    /**
     * Rebuilds the bubble list from blockList each time, giving bubble i the index i and the
     * coordinates of block i.
     */
    private fun buildBubbles() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22972, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        bubbles.clear()
        val blocks = blockList
        // The guide is anchored at the first bubble's left and top and is shown only when there is
        // at least one block. refreshScale runs even with no blocks and passes the empty list on.
        if (blocks != null && blocks.isNotEmpty()) {
            var i = 0
            for (iem in blocks) {
                bubbles.add(TranslateReadBubble(i, 0, iem.coord))
                i++
            }
            getHelper().showGuide(this, bubbles.get(0).left, bubbles.get(0).top, findViewById<View?>(R.id.guideIv), decorContainer)
            logEvent("")
        }
        refreshScale()
    }

    private fun showSentences(index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 22973, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Tapping the bubble that is already selected leaves the panel unchanged.
        if (selectedIndex == index) {
            return
        }
        selectedIndex = index
        readingView?.setVisibility(View.VISIBLE)
        val blocks = blockList
        if (blocks != null && blocks.isNotEmpty()) {
            // An index past the end returns after selectedIndex is set and the panel is shown,
            // without setting a new sentence list.
            if (index >= blocks.size) {
                return
            }
            val selectedBlock = blocks.get(index)
            val sentences = mutableListOf<SentionListItm>()
            // The block's sentions holds ids. Each id is resolved to the first matching item in
            // sentionList, and ids with no match are skipped, so the panel keeps the block's
            // order. For example, ids [4, 2] give items 4 then 2.
            for (idx in selectedBlock.sentions) {
                val sentionId: Int = idx as Int
                sentionList?.find { it.id == sentionId }?.let {
                    sentences.add(it)
                }
            }
            readingView?.setSentenceList(index, sentences)
        }
    }

    private fun refreshScale() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22974, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // scale accepts only an array whose first element is 0 and passes the second element to
        // setImgScale, so [0, 1, 0] sets a scale of 1.
        scaleCallback.callback(intArrayOf(0, 1, 0))
        imageView?.invalidate()
    }

    fun showBitmap(bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 22975, arrayOf<Class<*>>(Bitmap::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null bitmap skips both the display and buildBubbles.
        if (bitmap == null) return
        imageView?.let { iv ->
            val width = DisplayUtils.getScreenMetrics().widthPixels
            iv.setCenterRegion(RectF(0f, 0f, width, 0f))
            iv.showBitmapCenterCropForMany(bitmap, 0, 5f)
            iv.setOffTopHeight(0)
            // Resets the position when the image would be under 10 px tall at minimum scale. For
            // example, 2000 px × 0.004 = 8 px triggers translate(0, 0).
            if (bitmap.height * iv.minScale < 10) {
                iv.translate(0f, 0f)
                iv.setOffTopHeight(0)
            }
        }
        // Bubbles are built after the image is set, so refreshScale can attach the draw listener
        // to an image view that already holds a drawable.
        buildBubbles()
    }

    private val scaleCallback = object : ResultCallback<IntArray>() {
        override fun callback(anyValue: IntArray) {
            if (PatchProxy.proxy(arrayOf<Any?>(anyValue), this, changeQuickRedirect, false, 22981, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                return
            }
            scale(anyValue)
        }

        fun scale(i: IntArray) {
            // Returns early when the first element is not 0 or when either view is missing, and
            // then registers nothing.
            if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 22982, arrayOf<Class<*>>(IntArray::class.java), Void.TYPE).isSupported || i[0] != 0 || imageView == null || decorContainer == null) {
                return
            }
            decorContainer?.setImgScale(i[1])
            decorContainer?.setBubbles(bubbles)
            // On each draw the listener passes the image matrix, drawable bounds and view width to
            // the container, so bubble placement follows the image's current transform.
            imageView?.setOnDrawListener(object :
                SearchResultTouchImageView.OnDrawListener {
                override fun onDraw(iv: ImageView) {
                    if (PatchProxy.proxy(arrayOf<Any?>(iv), this, changeQuickRedirect, false, 22983, arrayOf<Class<*>>(ImageView::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    val bounds = iv.getDrawable()?.getBounds()
                    decorContainer?.setMatrixAndBounds(iv.getImageMatrix(), bounds, iv.getWidth())
                }
            })
        }
    }

    /**
     * Arguments after the code 100 are key/value pairs, and "select" is "0" for a textbook and "1"
     * for a page. sid and logExt are read from translateResult, so OPEN_LOG, which is sent from
     * initViews before loadData runs, goes out with "" for both and "select" set to "1".
     */
    fun logEvent(event: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 22976, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        StatisticsLogger.logEvent(
            event, 100,
            "",
            translateResult?.sid ?: "",
            "serveset",
            translateResult?.logExt ?: "",
            "select",
            if (isTextbook) "0" else "1"
        )
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22977, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // Only the reference is dropped, after super.onDestroy.
        bitmap = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 22978, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        if (v?.getId() == R.id.image_translate_back) {
            logEvent(BACK_LOG)
            finish()
        }
    }

    /**
     * Returns the proxy's result when it handles the call, and otherwise the lazily created
     * helper.
     */
    private fun getHelper(): ReadingHelper {
        val dispatch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22967, arrayOf(), ReadingHelper::class.java)
        return if (dispatch.isSupported) {
            dispatch.result as ReadingHelper
        } else {
            helperLazy
        }
    }

    override fun translucentFull(): Boolean {
        return true
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 图片数据不放入 Intent，经静态字段交给新页面
        private var pendingImageBytes: ByteArray? = null
        const val INPUT_IS_TEXTBOOK: String = "INPUT_IS_TEXTBOOK"
        const val INPUT_RESULT: String = "INPUT_RESULT"
        const val INPUT_REFERER: String = "INPUT_REFERER"
        const val OPEN_LOG: String = ""
        const val BACK_LOG: String = ""

        /**
         * Computed once when the companion is initialised. For example, a width of 1080 and 180 dp
         * at density 3 (540 px) give bottomOffsetPx = 1080 − 540 = 540.
         */
        private val screenWidth: Int = DisplayUtils.getScreenMetrics().widthPixels
        private val topOffsetPx: Int = DisplayUtils.dpToPx(180f)
        private val bottomOffsetPx: Int = screenWidth - topOffsetPx

        fun createIntent(
            context: Context?,
            imgData: ByteArray?,
            isTextbook: Boolean?,
            response: TranslateResultBean?,
            refer: String?
        ): Intent {
            val dispatch = PatchProxy.proxy(arrayOf<Any?>(context, imgData, isTextbook, response, refer), this, changeQuickRedirect, false, 22980, arrayOf<Class<*>>(Context::class.java, ByteArray::class.java, Boolean::class.javaObjectType, TranslateResultBean::class.java, String::class.java), Intent::class.java)
            if (dispatch.isSupported) {
                return dispatch.result as Intent
            }
            // The bytes are stored statically as a side effect of building the intent. isTextbook
            // is put as a Serializable so a nullable Boolean fits, and loadData reads it with
            // getBooleanExtra, defaulting to false.
            val intent = Intent(context, TranslateReadingActivity::class.java).apply {
                pendingImageBytes = imgData
                putExtra(INPUT_IS_TEXTBOOK, isTextbook as Serializable?)
                putExtra(INPUT_RESULT, response)
                putExtra(INPUT_REFERER, refer)
            }
            return intent
        }
    }
}
