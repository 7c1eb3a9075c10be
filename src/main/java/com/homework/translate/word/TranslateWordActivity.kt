/*
 * Shows a photographed page with the recognized English words outlined as tappable bubbles, and
 * opens a word card when a bubble is chosen. The companion's static slots receive the image bytes
 * and, for ready results, the result bean; intent extras carry the request settings. onCreate
 * decodes the image and then branches on the source type. Type 1 builds the bubbles at once from
 * the bean. Type 2 submits the image for translation and type 3 fetches a result by sid, each
 * handing the reply to a callback. Tapping a bubble, or the one-time automatic pop, runs
 * showWordDetail, which loads a word card and places it over the image.
 */
package com.homework.translate.word

import com.homework.translate.R
import app.ui2.TranslateAdCard
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.os.Bundle
import android.support.v4.media.RouterAndAppendHelper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.camera.ActivityClickListener
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_submit_englishcard
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.homework.translate.PictureTranslateRequester
import com.homework.translate.base.BaseBubble
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.preference.TranslatePreference
import com.homework.translate.router.TranslateService
import com.homework.translate.widget.TranslateTouchImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils

import app.display2.DisplayUtils
import translate.page.EntryPage
import app.utils.BitmapUtils2 as BitmapRotateUtils
import app.utils.NotchUtils
import com.homework.translate.utils.TranslatePerformanceMonitors
import app.utils.TranslateHelper
import app.utils.ViewPositionHelper
import app.stat2.StatisticsLogger

import java.io.File

class TranslateWordActivity : ZybBaseActivity() {
    /**
     * Raw image taken from pendingImageBytes in onCreate; it is hashed and uploaded for source
     * types 2 and 3, and onDestroy compares it by identity before clearing the static slot.
     */
    var imageBytes: ByteArray? = null
    var searchModes: IntArray? = null
    var referer: String? = null
    /**
     * Holds the recognition result. setupResultView builds the bubbles from it, and it supplies
     * the sid and logExt for statistics and word cards.
     */
    var resultBean: TranslateResultBean? = null
    /**
     * 1 means a finished result was handed over, 2 means the image must be submitted, 3 means a
     * result is fetched by sid. It stays 0 if onCreate finishes early for lack of image bytes.
     */
    var sourceType = 0
    var bitmap: Bitmap? = null

    var imageView: TranslateTouchImageView? = null
    var decorContainer: ImageDecorTranslateContainer? = null
    /**
     * Set before a word-card request and cleared in both the response and error listeners, so only
     * one card request runs at a time.
     */
    var requesting = false
    var wordDetailView: WordDetailView? = null
    val sourceLang = "en"
    val targetLang = "zh"
    /**
     * Read from the intent only when no result bean was handed over. It is the sid used to browse
     * a result for source type 3 and is also sent with submissions.
     */
    var searchSid = ""
    /**
     * Rebuilt from scratch by each setupResultView call, one bubble per recognized word, in
     * ret_array order.
     */
    val bubbles = ArrayList<BaseBubble>()
    /**
     * Keyed by the bubble's word text, so repeated words share one entry. The value is passed to
     * WordDetailView as its checked state, and the map is emptied in onDestroy.
     */
    val bubbleStates = LinkedHashMap<String?, Boolean>()
    /**
     * Starts as the camera page but is overwritten in onCreate by the INPUT_PAGE_FROM extra, which
     * may be null. Together with sourceType it decides what the back button does.
     */
    var pageFrom: EntryPage? = EntryPage.CAMERA_PAGE

    val touchHelper = AudioFloatLayout(this)

    /**
     * The ad card is built only the first time setupResultView needs it.
     */
    val presenterLazy = lazy { TranslateAdCard(this) }

    init {
        DisplayUtils.dpToPx(48.0f)
        DisplayUtils.getScreenMetrics().heightPixels
    }

    /**
     * For a result that came straight from the camera page, back starts the translate flow through
     * TranslateService again, passing the original referer and search modes, and it skips
     * finish(). Every other case simply finishes.
     */
    override fun onBackPressed() {
        // Every method here first asks PatchProxy whether a replacement handles the call; when
        // isSupported is true, the body below is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33346, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (sourceType == 1 && pageFrom == EntryPage.CAMERA_PAGE) {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33347, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                return
            }
            // The service is looked up at run time by its interface class instead of being
            // constructed here.
            val translateService = RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService
            translateService.startTranslateFromActivity(this, true, referer, searchModes)
            return
        }
        finish()
    }

    override fun translucentFull(): Boolean {
        return true
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    /**
     * The handoff data is read before super.onCreate. The view is then built, the image decoded,
     * and work dispatched on the source type. Any path that lacks image bytes finishes
     * immediately, after the layout is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 33335, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        window.setFlags(1024, 1024)
        // The image bytes and result bean arrive through the companion's static slots, not the
        // intent. Each is kept until the screen really finishes, so a recreated activity finds
        // them again.
        val bytes = pendingImageBytes.also { imageBytes = it }
        searchModes = this.intent.getIntArrayExtra("INPUT_SEARCH_MODES")
        referer = this.intent.getStringExtra("INPUT_REFERER")
        // A handed-over bean means the result is already known. Only without one are the trans pid
        // and sid extras read.
        val bean = pendingResultBean.also { this.resultBean = it }
        if (bean == null) {
            this.intent.getStringExtra("INPUT_TRANS_PID")
            searchSid = this.intent.getStringExtra("INPUT_SID") ?: ""
        }
        pageFrom = this.intent.getSerializableExtra("INPUT_PAGE_FROM") as EntryPage?
        this.intent.getIntExtra("INPUT_IS_CAMERA", 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate_word)
        // With no image bytes nothing can be shown or uploaded. The screen closes before the
        // source type is read, so sourceType stays 0.
        if (bytes == null) {
            finish()
            return
        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33341, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            setSwapBackEnabled(false)
            // On notched screens the content is pushed down by the status bar height, because the
            // window is laid out translucent and full screen.
            if (NotchUtils.hasNotch(this)) {
                val clContent = findViewById<ConstraintLayout>(R.id.cl_height_layout)
                val lp = clContent.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = StatusBarHelper.getStatusBarHeight(this)
                clContent.layoutParams = lp
            }
            findViewById<ImageView>(R.id.vBtnBack)?.setOnClickListener(ActivityClickListener(this, 3))
            imageView = findViewById<TranslateTouchImageView>(R.id.vTouchImageView)?.apply {
                setDoubleClickDisable(false)
                setOnBitmapScalChangedListener(PasswordTextWatcher(this@TranslateWordActivity))
            }
            decorContainer = findViewById<ImageDecorTranslateContainer>(R.id.vDecorContainer)?.apply {
                setClick(TranslateBubbleCallback(this@TranslateWordActivity))
            }
            // The image view and the decor container are linked so the decor container can follow
            // the image's drawable matrix; showWordDetail later reads scale and translation from
            // that matrix.
            imageView?.setImageDectorContainer(decorContainer)
            // Decoding a large image can exhaust memory. In that case a toast is shown, the screen
            // finishes, and bitmap stays null, so every later bitmap?. step is skipped.
            bitmap = try {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } catch (throwable: OutOfMemoryError) {
                ToastUtils.showToast("内存不足图片加载失败")
                finish()
                null
            }
            bitmap?.apply {
                this@TranslateWordActivity.showBitmap(this)
            }
        }
        // A missing extra defaults to 1, the ready-result path.
        sourceType = this.intent.getIntExtra("INPUT_SOURCE_TYPE", 1)
        when (sourceType) {
            1 -> {
                setupResultView()
            }
            // Type 2 uploads the image together with its MD5, fixed en to zh languages, and the
            // search sid. The reply goes to BubbleCallback while a waiting dialog is shown.
            2 -> {
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33337, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    dialogUtil.showWaitingDialog(this, "加载中...")
                    val md5 = TranslateHelper.computeMd5(imageBytes)
                    val referer = this.referer
                    val input = Search_submit_pictranslate.Input.buildInput(md5, referer, sourceLang, targetLang, 8, searchSid, 2, 0, TranslateHelper.getTranslateResult())
                    PictureTranslateRequester.submitPictureTranslate(this, input, imageBytes, BubbleCallback(this))
                }
            }
            // Type 3 asks for an existing result by searchSid, sending the image bytes along. The
            // reply goes to TranslateResultCallback.
            3 -> {
                if (!PatchProxy.proxy(arrayOf<Any?>(searchSid), this, changeQuickRedirect, false, 33338, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    dialogUtil.showWaitingDialog(this, "加载中...")
                    val activity = this
                    PictureTranslateRequester.browsePictureTranslate(activity,
                        searchSid,
                        8,
                        imageBytes,
                        TranslateResultCallback(this))
                }
            }
        }
        // For types 2 and 3 no bean may be set yet, so the sid and logExt fields here can be null.
        StatisticsLogger.logEvent("F54_013", 100, "mSid", this.resultBean?.sid, "serveset", this.resultBean?.logExt)
    }

    /**
     * Releases the bitmap and clears the bubble states.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33349, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // The static slots are cleared only when the screen is really finishing and the slot still
        // holds this screen's bytes. The identity check leaves alone a slot that a newer launch
        // has already refilled.
        if (isFinishing && pendingImageBytes === imageBytes) {
            pendingImageBytes = null
            pendingResultBean = null
        }
        bubbleStates.clear()
        bitmap?.recycle()
        bitmap = null
    }

    fun showBitmap(bitmap: Bitmap) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 33344, arrayOf<Class<*>>(Bitmap::class.java), Void.TYPE).isSupported) {
            return
        }
        // Drawing is deferred with post, so the runnable runs later on the UI thread's queue
        // rather than inside the current call.
        imageView?.let { it.post(ShowBitmapRunnable(it, this, bitmap)) }
    }

    /**
     * Builds bubbles from the result, rotates and shows the image, reveals the decor layer, and
     * records a timing event. It then shows the ad card and, once per install, opens the first
     * word's card automatically.
     */
    fun setupResultView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33336, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33340, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // Clearing first keeps repeated calls from stacking duplicate bubbles.
            bubbles.clear()
            val arrayItems = this.resultBean?.translateBean?.words?.ret_array
            if (arrayItems != null && arrayItems.isNotEmpty()) {
                var i = 0
                val size = arrayItems.size
                while (i < size) {
                    val text = arrayItems[i].word
                    val coord = arrayItems[i].coord
                    // The gravity field stores the word's index in ret_array.
                    val bubble = TranslateBubble(0)
                    bubble.gravity = i
                    bubble.text = text
                    // Outline through the four corners of the recognized word
                    val path = Path()
                    path.moveTo(coord.tlX.toFloat(), coord.tlY.toFloat())
                    path.lineTo(coord.trX.toFloat(), coord.trY.toFloat())
                    path.lineTo(coord.drX.toFloat(), coord.drY.toFloat())
                    path.lineTo(coord.dlX.toFloat(), coord.dlY.toFloat())
                    path.close()
                    bubble.outlinePath = path
                    // computeBounds fills bubble.bounds with the box around the four corners. For
                    // corners (10,20), (110,20), (110,50) and (10,50), the bounds are left 10, top
                    // 20, right 110, bottom 50, and the bubble's origin becomes (10,20).
                    path.computeBounds(bubble.bounds, true)
                    bubble.originX = bubble.bounds.left
                    bubble.originY = bubble.bounds.top
                    bubble.arrowSize = bubble.bounds.bottom
                    bubble.arrowOffset = bubble.bounds.right
                    bubbles += bubble
                    i += 1
                }
            }
        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33343, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // A missing or zero angle leaves the image as decoded. Only positive angles rotate it.
            val rotateAngle = this.resultBean?.rotateAngle?.toInt() ?: 0
            bitmap?.let {
                if (rotateAngle > 0) {
                    val rotateBitmap = BitmapRotateUtils.rotateBitmap(it, rotateAngle)
                    // The old bitmap is recycled only when rotation returned a new object, so a
                    // bitmap that is still in use is never recycled.
                    if (bitmap != rotateBitmap) {
                        bitmap?.recycle()
                        bitmap = rotateBitmap
                    }
                }
            }
            bitmap?.let {
                showBitmap(it)
            }
        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33345, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            decorContainer?.visibility = View.VISIBLE
            // Called with three flags before the image view is redrawn.
            touchHelper.callback(intArrayOf(0, 1, 0))
            imageView?.invalidate()
            bitmap?.let {
                it.height
                imageView!!.minScale
            }
        }
        // Records the elapsed time for this path with the matching start timestamp, then resets
        // that timestamp to 0.
        when (sourceType) {
            1 -> {
                val currentTimeMillis = System.currentTimeMillis()
                TranslatePerformanceMonitors.doMonitorEvent("translate_words", TranslatePerformanceMonitors.translateWordsT3Start, currentTimeMillis, 3)
                TranslatePerformanceMonitors.translateWordsT3Start = 0L
            }
            2 -> {
                val currentTimeMillis = System.currentTimeMillis()
                TranslatePerformanceMonitors.doMonitorEvent("translate_result_jump_words", TranslatePerformanceMonitors.translateResultJumpWordsT1Start, currentTimeMillis, 1)
                TranslatePerformanceMonitors.translateResultJumpWordsT1Start = 0L
            }
        }
        // The ad card may come from a PatchProxy replacement; otherwise the lazily built card is
        // used.
        val presenterResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33334, arrayOfNulls<Class<*>>(0), TranslateAdCard::class.java)
        val adPresenter = if (presenterResult.isSupported) {
            presenterResult.result as TranslateAdCard
        } else {
            presenterLazy.value
        }
        // The ad card is given the result and the view stub to show into.
        adPresenter.showCard(resultBean, findViewById<ViewStub>(R.id.words_translate_ad_stub))
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 33342, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            val preference = TranslatePreference.HAS_AUTO_SHOW_WORD_DETAIL_DIALOG
            // The automatic card appears only if it has never been shown before and at least one
            // bubble exists.
            if (PreferenceHelper.getBoolean(preference) || bubbles.isEmpty()) {
                return
            }
            // The flag is stored before the request is sent, so the automatic card is attempted
            // only once even if that request fails.
            PreferenceHelper.setBoolean(preference, true)
            // The first recognized word is made visible and its card is requested with autoPop
            // set.
            val bubble = bubbles[0] as TranslateBubble
            bubble.visible = true
            imageView?.invalidate()
            showWordDetail(this.resultBean?.sid, bubble, true)
        }
    }

    /**
     * Requests the English card for one bubble's word. On success it maps the bubble from image
     * coordinates to screen coordinates and adds a WordDetailView to the window's root view.
     */
    fun showWordDetail(sid: String?, bubble: TranslateBubble, autoPop: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(sid, bubble, autoPop), this, changeQuickRedirect, false, 33348, arrayOf<Class<*>>(String::class.java, TranslateBubble::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any open card is dismissed first, even if the new request is then skipped.
        wordDetailView?.dismissTranslate(false)
        // An empty sid or word, or a request already in flight, means no request is made.
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(bubble.text) || requesting) {
            return
        }
        requesting = true
        NetRequest.request(this, Search_submit_englishcard.Input.buildInput(sid, bubble.text, sourceLang, targetLang, referer, 2), object : NetRequest.ResponseListener<Search_submit_englishcard?>() {
            override fun onResponse(input: Search_submit_englishcard?) {
                if (PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 33374, arrayOf<Class<*>>(Search_submit_englishcard::class.java), Void.TYPE).isSupported) {
                    return
                }
                requesting = false
                // A reply with neither a translator nor word info counts as a failure and only
                // shows a network toast.
                if (input == null || input.translator == null && input.wordInfo == null) {
                    ToastUtils.showToast("网络不给力")
                    return
                }
                // When the decor container is missing, scale and offsets fall back to 0, which
                // puts every card at the origin.
                val scale = decorContainer?.getScaleX(decorContainer!!?.getDrawableMatrix()) ?: 0f
                val transX = decorContainer?.getTranslationX(decorContainer!!?.getDrawableMatrix()) ?: 0f
                val transY = decorContainer?.getTranslationY(decorContainer!!?.getDrawableMatrix()) ?: 0f
                val r = bubble.bounds
                // The word's horizontal centre is converted to screen space. With left 100, right
                // 200, scale 2 and transX 10, this gives (50 + 100) * 2 + 10 = 310.
                val wordX = ((r.left / 2.0f + r.right / 2.0f) * scale + transX).toInt()
                // originY is the top of the bounds, so the card is anchored to the word's top
                // edge, scaled and shifted the same way.
                val wordY = (bubble.originY * scale + transY).toInt()
                val containerWidth: Int = decorContainer?.width ?: 0
                val location = ViewPositionHelper.calculateLocation(wordX, wordY, containerWidth, decorContainer!!)
                val isChecked = bubbleStates[bubble.text]
                val logExt = this@TranslateWordActivity.resultBean?.logExt
                this@TranslateWordActivity.wordDetailView = WordDetailView(this@TranslateWordActivity, input, location[1], sid, logExt, bubble.text, isChecked, autoPop)
                // The last argument is the word's on-screen height: the height of its bounds times
                // the scale.
                this@TranslateWordActivity.wordDetailView!!.setWordPosition(location[0], location[1], ((r.bottom - r.top) * scale).toInt())
                this@TranslateWordActivity.wordDetailView!!.setFeedbackListener(MarkKeyAction(this@TranslateWordActivity))
                this@TranslateWordActivity.wordDetailView!!.setOnCloseClickListener(ActivityCallback(this@TranslateWordActivity))
                // The card is added to the window's root view so that it floats above the whole
                // layout.
                val contentView = this@TranslateWordActivity.window.decorView.rootView
                if (contentView is ViewGroup) {
                    contentView.addView(this@TranslateWordActivity.wordDetailView)
                }
            }
        }, object : NetRequest.ErrorListener() {
            override fun onErrorResponse(error: NetException?) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 33379, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
                    return
                }
                requesting = false
                ToastUtils.showToast("网络不给力")
            }
        })
    }

    /**
     * Launch data passes through static fields here. The image bytes in particular are not placed
     * in the intent.
     */
    companion object Companion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Filled by each intent builder and read by onCreate. onDestroy clears it only when the
         * finishing screen still owns it.
         */
        @JvmField
        var pendingImageBytes: ByteArray? = null

        /**
         * Only the ready-result builder sets this. onCreate treats a non-null value as a finished
         * result.
         */
        @JvmField
        var pendingResultBean: TranslateResultBean? = null

        /**
         * Opens the screen in type 3 mode for a stored image file. It returns quietly if the file
         * is missing, cannot be decoded, or there is no activity.
         */
        fun startFromFile(activity: Activity?, file: File, sid: String?, transPid: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, file, sid, transPid), this, changeQuickRedirect, false, 33359, arrayOf<Class<*>>(Activity::class.java, File::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }
            if (!file.exists()) return
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap == null || activity == null) return
            // The decoded bitmap is encoded back to bytes, because the screen accepts bytes only.
            val bytes = BitmapUtils2.compressToBytes(bitmap, 100)
            val result = PatchProxy.proxy(arrayOf<Any?>(activity, bytes, transPid, sid), this, changeQuickRedirect, false, 33361, arrayOf<Class<*>>(Context::class.java, ByteArray::class.java, String::class.java, String::class.java), Intent::class.java)
            val intent: Intent
            if (result.isSupported) {
                intent = result.result as Intent
            } else {
                intent = Intent(activity, TranslateWordActivity::class.java)
                // The slot is filled just before the activity is started, so onCreate of this
                // launch reads these bytes.
                pendingImageBytes = bytes
                intent.putExtra("INPUT_IS_CAMERA", false)
                intent.putExtra("INPUT_TRANS_PID", transPid)
                intent.putExtra("INPUT_SID", sid)
                intent.putExtra("INPUT_SOURCE_TYPE", 3)
                intent.putExtra("INPUT_PAGE_FROM", EntryPage.OTHER_PAGE)
            }
            activity.startActivity(intent)
        }

        /**
         * Builds a type 2 intent for an image still to be translated. Calling it overwrites
         * pendingImageBytes at once, even if the intent is never started.
         */
        fun createIntent(context: Context?, imageBytes: ByteArray?, searchModes: IntArray?, referer: String?, transPid: String?, sid: String?, isCamera: Boolean?, pageFrom: EntryPage?): Intent {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, imageBytes, searchModes, referer, transPid, sid, isCamera, pageFrom), this, changeQuickRedirect, false, 33360, arrayOf<Class<*>>(Context::class.java, ByteArray::class.java, IntArray::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, EntryPage::class.java), Intent::class.java)
            if (result.isSupported) {
                return result.result as Intent
            }
            val intent = Intent(context, TranslateWordActivity::class.java)
            pendingImageBytes = imageBytes
            intent.putExtra("INPUT_IS_CAMERA", isCamera)
            intent.putExtra("INPUT_SEARCH_MODES", searchModes)
            intent.putExtra("INPUT_REFERER", referer)
            intent.putExtra("INPUT_TRANS_PID", transPid)
            intent.putExtra("INPUT_SID", sid)
            intent.putExtra("INPUT_SOURCE_TYPE", 2)
            intent.putExtra("INPUT_PAGE_FROM", pageFrom)
            return intent
        }

        /**
         * Builds a type 1 intent for a result already in hand. Both static slots are filled as
         * soon as it is called.
         */
        fun createIntent(context: Context?, resultBean: TranslateResultBean?, imageBytes: ByteArray?, searchModes: IntArray?, referer: String?, isCamera: Boolean?, pageFrom: EntryPage?): Intent {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, resultBean, imageBytes, searchModes, referer, isCamera, pageFrom), this, changeQuickRedirect, false, 33357, arrayOf<Class<*>>(Context::class.java, TranslateResultBean::class.java, ByteArray::class.java, IntArray::class.java, String::class.java, Boolean::class.javaObjectType, EntryPage::class.java), Intent::class.java)
            if (result.isSupported) {
                return result.result as Intent
            }
            val intent = Intent(context, TranslateWordActivity::class.java)
            pendingImageBytes = imageBytes
            pendingResultBean = resultBean
            intent.putExtra("INPUT_IS_CAMERA", isCamera)
            intent.putExtra("INPUT_SEARCH_MODES", searchModes)
            intent.putExtra("INPUT_REFERER", referer)
            intent.putExtra("INPUT_PAGE_FROM", pageFrom)
            intent.putExtra("INPUT_SOURCE_TYPE", 1)
            return intent
        }

        /**
         * Shows a no-data toast and logs an event when the result holds no recognized words.
         * Anything else is left untouched.
         */
        @JvmStatic
        fun reportEmptyResult(activity: TranslateWordActivity) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 33355, arrayOf<Class<*>>(TranslateWordActivity::class.java), Void.TYPE).isSupported) {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), activity, changeQuickRedirect, false, 33339, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
                    return
                }
                val retArray = activity.resultBean?.translateBean?.words?.ret_array
                if (retArray == null || retArray.isEmpty()) {
                    TranslateHelper.showNoDataToast()
                    // Missing sid or logExt are logged as empty strings rather than null.
                    val sid = activity.resultBean?.sid ?: ""
                    val logExt = activity.resultBean?.logExt ?: ""
                    StatisticsLogger.logEvent("F54_015", 100, "mSid", sid, "serveset", logExt)
                }
            }
        }
    }
}
