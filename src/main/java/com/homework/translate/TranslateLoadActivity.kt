/*
 * Runs a picture translation while the user watches: IntentFactory.createIntent stores the image
 * bytes in a companion field and puts the settings in extras, and onCreate reads both back.
 * startTranslate then starts the loading and scan animations and submits the image's MD5, a
 * language pair and a mode code through PictureTranslateRequester, with SubmitResponseHandler
 * receiving the reply. The static helpers act on the activity's fields: showState shows one of the
 * error panels, loadResultImage fetches a result image with Glide, and openResultPage picks the
 * next screen from the picture mode. createIntent must run before the activity starts, or onCreate
 * finds no bytes and finishes.
 */
package com.homework.translate

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.RouterAndAppendHelper
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.grade.ResultRunnable
import app.utils.TranslateHelper
import com.baidu.homework.activity.base.ZybBaseActivity
import com.brivolix.framework.view.CountDownLoadingView
import com.dradenor.camera.view.OutLineScanView
import com.baidu.homework.activity.newhomepage.widget.ActionClickListener
import com.baidu.homework.activity.newhomepage.widget.MultiActionClickListener
import com.baidu.homework.activity.search.newsearchv3.correct.MultiCaseClickListener
import com.baidu.homework.activity.user.base.ClickDispatcher
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_submit_pictranslate
import com.bumptech.glide.Glide
import com.alrato.api.reward.RewardClickListener
import com.homework.translate.model.TransImageAdapter
import com.homework.translate.model.TranslateResultBean
import com.homework.translate.paragraph.TranslateParagraphActivity
import com.homework.translate.reading.TranslateReadingNewUIActivity
import com.homework.translate.router.TranslateService
import com.homework.translate.widget.TranslateTouchImageView
import com.homework.translate.widget.ViewVisibilityHelper
import com.homework.translate.word.TranslateWordActivity
import translate.page.EntryPage
import translate.page.TakePictureMode
import translate.page.TranslateDirection

/**
 * Its fields are filled in onCreate and then read by the companion's static helpers, which take
 * the activity as an argument instead of being instance methods.
 */
class TranslateLoadActivity : ZybBaseActivity() {

    /**
     * Null only when no bytes were pending at creation; in that case onCreate finishes early and
     * startTranslate does nothing.
     */
    var imageData: ByteArray? = null
    private var loadingView: CountDownLoadingView? = null
    var scanView: OutLineScanView? = null
    var touchImageView: TranslateTouchImageView? = null
    private var contentLayout: ConstraintLayout? = null
    private var messageView: TextView? = null
    private var overlayLayout: FrameLayout? = null
    private var searchModes: IntArray? = null
    /**
     * True when the INPUT_IS_CAMERA extra is 0 or missing, and false for any other value.
     */
    private var isCamera: Boolean? = false
    /**
     * After onCreate this is never empty: a missing or empty extra becomes "7" or "8".
     */
    private var referText: String? = null
    private var translateType: TakePictureMode = TakePictureMode.TAKE_PICTURE_TRANSLATE
    private var translateMode: TranslateDirection = TranslateDirection.CHINESE_TO_ENGLISH
    private var pageFrom: EntryPage = EntryPage.CAMERA_PAGE
    /**
     * Read from INPUT_CAMERA_ORIENTATION and forwarded only to the paragraph page.
     */
    var rotateAngle: Int = 0
    var needRotate: Boolean = true
    /**
     * Loaded on the first getLoadAnimation call; showState cases 1 and 3 then reuse that one
     * Animation instance.
     */
    private val animationLazy = lazy { AnimationUtils.loadAnimation(this, R.anim.anim_in_from_bottom) }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        val intentFactory = IntentFactory()

        // Image bytes handed from createIntent to the activity created next
        var pendingImageBytes: ByteArray? = null

        @JvmStatic
        fun loadResultImage(activity: TranslateLoadActivity, translateResultBean: TranslateResultBean) {
            val imageLoadResultCallback = ImageLoadResultCallback(activity, translateResultBean)
            // Glide.with throws on a destroyed activity, so no load is started once the screen is
            // finishing or gone.
            if (!activity.isDestroyed && !activity.isFinishing) {
                // For example, transFrom "en" with transTo "zh" and a non-empty relatedBook
                // transImage url loads that url; an empty url, or any other language pair, falls
                // back to TransImageAdapter.fromTranslateBean(...).value.
                Glide.with(activity).asBitmap().load(if (translateResultBean.translateBean?.transFrom == "en" &&
                        translateResultBean.translateBean?.transTo == "zh"
                ) if (!translateResultBean.translateBean?.relatedBook?.transImage?.url.isNullOrEmpty()) translateResultBean.translateBean?.relatedBook?.transImage?.url else TransImageAdapter.fromTranslateBean(
                    translateResultBean.translateBean).value else TransImageAdapter.fromTranslateBean(
                    translateResultBean.translateBean).value).into(ImageLoadCallback(imageLoadResultCallback))
            }
        }

        @JvmStatic
        fun showState(activity: TranslateLoadActivity, i: Int) {
            // Both animations stop for every state, so a value other than 1, 2 or 3 only stops
            // them and changes no panel.
            activity.loadingView?.stopAnimation()
            activity.stopScanAnimation()
            when (i) {
                1 -> {
                    // The 8 and 0 values match View.GONE and View.VISIBLE, so exactly one of the
                    // two layers is shown.
                    activity.overlayLayout?.let { ViewVisibilityHelper.setVisibility(8, it) }
                    activity.contentLayout?.let { ViewVisibilityHelper.setVisibility(0, it) }
                    // Cases 1 and 3 share the content layout, message text and entry animation,
                    // and differ only in the text and the listener type on container_over_limit.
                    activity.messageView?.text = "网络不给力"
                    activity.contentLayout?.startAnimation(activity.getLoadAnimation())
                    activity.contentLayout?.findViewById<View>(R.id.container_over_limit)?.setOnClickListener(RewardClickListener(activity, 3))
                }
                2 -> {
                    // Case 2 shows the overlay layer instead, shows a toast and sets no message
                    // text.
                    activity.overlayLayout?.let { ViewVisibilityHelper.setVisibility(0, it) }
                    activity.contentLayout?.let { ViewVisibilityHelper.setVisibility(8, it) }
                    TranslateHelper.showNoDataToast()
                    activity.overlayLayout?.findViewById<View>(R.id.txv_dialog_if_no_data)?.setOnClickListener(MultiActionClickListener(activity, 3))
                }
                3 -> {
                    activity.overlayLayout?.let { ViewVisibilityHelper.setVisibility(8, it) }
                    activity.contentLayout?.let { ViewVisibilityHelper.setVisibility(0, it) }
                    activity.messageView?.text = "今天使用已达上限，明天再来吧"
                    activity.contentLayout?.startAnimation(activity.getLoadAnimation())
                    activity.contentLayout?.findViewById<View>(R.id.container_over_limit)?.setOnClickListener(ActionClickListener(activity, 3))
                }
            }
        }

        @JvmStatic
        fun startTranslate(activity: TranslateLoadActivity) {
            // Nothing runs without image bytes, and the bytes themselves go to the requester as
            // it.
            activity.imageData?.let {
                activity.contentLayout?.let { layout -> ViewVisibilityHelper.setVisibility(8, layout) }
                activity.overlayLayout?.let { layout -> ViewVisibilityHelper.setVisibility(8, layout) }
                activity.loadingView?.startAnimation()
                activity.scanView?.visibility = View.VISIBLE
                // The scan view copies the image view's current matrix so its overlay lines up
                // with the picture as it is drawn.
                activity.scanView?.imageMatrix = activity.touchImageView?.getCurMatrix()
                activity.scanView?.startAnim()
                val md5 = TranslateHelper.computeMd5(activity.imageData)
                // TAKE_PICTURE_TRANSLATE and TAKE_PICTURE_BOOK_READ give 7, and any other mode,
                // such as TAKE_PICTURE_WORD, gives 8; this differs from onCreate's refer default,
                // which gives "8" for book reading.
                val i = if (activity.translateType !== TakePictureMode.TAKE_PICTURE_TRANSLATE && activity.translateType !== TakePictureMode.TAKE_PICTURE_BOOK_READ) 8 else 7
                var str = "zh"
                var str2 = "en"
                // The default pair is zh to en; only ENGLISH_TO_CHINESE swaps it, so str becomes
                // "en" and str2 becomes "zh".
                if (activity.translateMode === TranslateDirection.ENGLISH_TO_CHINESE) {
                    str2 = "zh"
                    str = "en"
                }
                PictureTranslateRequester.submitPictureTranslate(activity,
                    Search_submit_pictranslate.Input.buildInput(md5, activity.referText, str, str2, i, "", 2, 0, TranslateHelper.getTranslateResult()), it, SubmitResponseHandler(activity))
            }
        }
    }

    fun getLoadAnimation(): Animation {
        return animationLazy.value
    }

    fun openReadingPage(readingTranslateResultBean: TranslateResultBean, showAnimation: Boolean) {
        // Forwards the screen's stored settings unchanged, together with the given result and
        // animation flag.
        startActivity(TranslateReadingNewUIActivity.createReadIntent(this,
            imageData, showAnimation, readingTranslateResultBean, referText, searchModes, isCamera, pageFrom, translateMode))
    }

    /**
     * The result page of the mode: sentences (拍照翻译) open the paragraph page, words (取词翻译) the
     * word page, and book reading the reading page.
     */
    fun openResultPage(result: TranslateResultBean) {
        // The else branch covers TAKE_PICTURE_BOOK_READ and any other mode, and always opens the
        // reading page with its animation on.
        when (translateType) {
            TakePictureMode.TAKE_PICTURE_TRANSLATE -> startActivity(TranslateParagraphActivity.createIntent(this,
                imageData, result, searchModes, referText, isCamera, pageFrom, rotateAngle, false))
            TakePictureMode.TAKE_PICTURE_WORD -> startActivity(TranslateWordActivity.createIntent(this,
                result, imageData, searchModes, referText, isCamera, pageFrom))
            else -> openReadingPage(result, true)
        }
    }

    fun notifyTranslateExit(closeSearchPage: Boolean) {
        (RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService).startTranslateFromActivity(this, closeSearchPage, referText, searchModes)
    }

    fun stopScanAnimation() {
        scanView?.stopAnim()
        // Hiding the view after stopping it leaves no frozen scan frame on screen.
        scanView?.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Only a camera-page entry notifies the service, with true passed as closeSearchPage, and
        // this happens before super finishes the activity.
        if (pageFrom === EntryPage.CAMERA_PAGE)
            notifyTranslateExit(true)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.run {
            addFlags(FLAG_FULLSCREEN)
        }
        // The image bytes arrive through a static field rather than an extra, kept until the
        // screen really finishes so a recreated instance finds them again. Without a createIntent
        // call the field is null and the activity finishes below.
        imageData = pendingImageBytes
        // The bytes are copied before super.onCreate, so anything that runs during the base setup
        // already sees them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_translate)
        if (imageData == null) {
            finish()
            return
        }
        searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES")
        // The flag is inverted: 0 means camera.
        isCamera = intent.getIntExtra("INPUT_IS_CAMERA", 0) == 0
        // Both this extra and INPUT_TRANSLATE_PAGE_FROM are required, because casting a missing
        // extra to a non-null type throws.
        translateType = intent.getSerializableExtra("INPUT_TRANSLATE_TYPE") as TakePictureMode
        // Without this extra, translateMode keeps its CHINESE_TO_ENGLISH default.
        if (intent.hasExtra("INPUT_TRANSLATE_CE_TYPE")) {
            translateMode = intent.getSerializableExtra("INPUT_TRANSLATE_CE_TYPE") as TranslateDirection
        }
        referText = intent.getStringExtra("INPUT_TRANSLATE_REFER") ?: ""
        // The !! cannot fail, because the elvis operator above already replaced null with "".
        if (referText!!.isEmpty()) {
            referText = if (translateType === TakePictureMode.TAKE_PICTURE_TRANSLATE) "7" else "8"
        }
        pageFrom = intent.getSerializableExtra("INPUT_TRANSLATE_PAGE_FROM") as EntryPage
        rotateAngle = intent.getIntExtra("INPUT_CAMERA_ORIENTATION", 0)
        needRotate = intent.getBooleanExtra("INPUT_IS_ORIENTATION", true)
        // Fails if the translate service cannot be obtained
        RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService
        findViewById<AppCompatImageView>(R.id.img_translate_close)?.setOnClickListener(MultiCaseClickListener(this, 4))
        loadingView = findViewById(R.id.loading_view)
        scanView = findViewById(R.id.scanView)
        touchImageView = findViewById(R.id.trans_image)
        touchImageView?.isEnabled = false
        contentLayout = findViewById(R.id.container_translate)
        messageView = findViewById(R.id.message_text)
        overlayLayout = findViewById(R.id.overlay_layer)
        imageData?.run {
            // Posting queues the runnable on the main thread for after this method returns,
            // instead of running it mid-setup.
            touchImageView?.post(ResultRunnable(2, this@TranslateLoadActivity, this))
        }
        findViewById<TextView>(R.id.text_jusy_answer)?.setOnClickListener(ClickDispatcher(this, 4))
        // This call must come after the findViewById lookups: startTranslate reads these views
        // through ?., so calling it earlier would skip the animations and leave the scan matrix
        // null.
        startTranslate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps bytes that a newer createIntent call stored for another
        // instance, and a non-finishing destroy, such as recreation, keeps them for the next
        // instance.
        if (isFinishing && pendingImageBytes === imageData) {
            pendingImageBytes = null
        }
        // Pending requests are cancelled on every destroy, including recreation; the new instance
        // then submits again from its own onCreate.
        NetRequest.getInstance().cancel()
    }

    override fun translucentFull(): Boolean {
        return true
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    class IntentFactory {
        /**
         * Calling it replaces the shared pending bytes, so of two intents built before either
         * starts, both activities load the later image.
         */
        fun createIntent(context: Context?,
                         data: ByteArray?,
                         imageType: Int,
                         searchModes: IntArray?,
                         type: TakePictureMode,
                         mode: TranslateDirection,
                         refer: String?,
                         pageFrom: EntryPage,
                         cameraOrientation: Int,
                         isOrientation: Boolean)
                : Intent {
            val intent = Intent(context, TranslateLoadActivity::class.java)
            pendingImageBytes = data
            // The int imageType goes under INPUT_IS_CAMERA, where onCreate turns 0 into isCamera
            // true.
            intent.putExtra("INPUT_IS_CAMERA", imageType)
            intent.putExtra("INPUT_SEARCH_MODES", searchModes)
            intent.putExtra("INPUT_TRANSLATE_TYPE", type)
            intent.putExtra("INPUT_TRANSLATE_CE_TYPE", mode)
            intent.putExtra("INPUT_TRANSLATE_REFER", refer)
            intent.putExtra("INPUT_TRANSLATE_PAGE_FROM", pageFrom)
            // Arrives as rotateAngle, with 0 when absent.
            intent.putExtra("INPUT_CAMERA_ORIENTATION", cameraOrientation)
            // Read into needRotate, which defaults to true.
            intent.putExtra("INPUT_IS_ORIENTATION", isOrientation)
            return intent
        }
    }
}
