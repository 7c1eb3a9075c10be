/*
 * Shows a floating card with a word's meaning, pronunciations and feedback options, placed above
 * or below a tapped word with a triangle bitmap pointing at it. The constructor inflates the card,
 * fills it from the response through setWordsInfo, and measures it at its natural size. The caller
 * should then call setWordPosition, which places the card and turns on drawing so onDraw paints
 * the triangle. After that, onLayout keeps an upward card anchored as its content grows.
 * Pronunciation taps either play a known URL or go through tts, whose network callbacks store the
 * fetched URL back on the view for later taps.
 */
package com.homework.translate.word

import com.homework.translate.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.support.v4.media.RouterAndAppendHelper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search_submit_englishcard
import com.baidu.homework.common.net.model.v1.Toolcenter_search_tts
import com.homework.translate.model.TtsInput
import com.homework.translate.router.TranslateService
import com.baidu.homework.activity.word.FlowLayout
import com.homework.translate.widget.PronounceView
import com.syronix.design.toast.ToastUtils
import com.dradenor.gson.GsonUtils
import app.display2.DisplayUtils
import com.alibaba.android.arouter.launcher.ARouter
import app.stat2.StatisticsLogger
import ui.ToastUtil

/**
 * Every analytics event this view sends is skipped when isFirstAutoShow is true. currentY only
 * chooses which triangle bitmap to decode, using the same half-screen test as setWordPosition, so
 * the triangle matches the card's side only when the y passed there falls in the same half.
 */
class WordDetailView @JvmOverloads constructor(context: Context,
                                               response: Search_submit_englishcard,
                                               currentY: Int, sid: String?, serveset: String?, word: String?,
                                               hideFeedback: Boolean?, isFirstAutoShow: Boolean, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    val sid: String?
    val serveset: String?

    private var mIsFirstAutoShow = false
    private var translateDialog: View? = null
    private var tvWord: TextView? = null
    private var imageClose: ImageView? = null
    private var translate_en_play: PronounceView? = null
    private var translate_en_text: TextView? = null
    private var translate_us_play: PronounceView? = null
    private var translate_us_text: TextView? = null
    private var translate_context: FlowLayout? = null
    private var layoutFeedback: RelativeLayout? = null
    private var rootView: ConstraintLayout? = null
    private var meaning: TextView? = null
    private var layoutWhole: RelativeLayout? = null
    private var goWhole: TextView? = null
    private var goFeedback: TextView? = null
    private var wordError: TextView? = null
    private var notDetailed: TextView? = null
    private var submitFeedback: TextView? = null
    private var translateFlowLayout: LinearLayout? = null

    private var srcRect = Rect()
    private var destRect = Rect()
    /**
     * Holds the feedback options currently selected: key 0 for the wordError button and key 1 for
     * the notDetailed button. An entry exists only while its button is toggled on.
     */
    private val map = HashMap<Int, String>()
    private var mOnCloseListener: OnCloseListener? = null
    /**
     * Top of the card when it opens upward. It is set only by the upward branch of setWordPosition
     * and is read by onLayout.
     */
    private var translateDialogY = 0f
    private var triangleX = 0
    private var triangleY = 0
    private val DIRECTION_DOWN: Int
    private var DIRECTION_UP: Int
    /**
     * An empty value means no TTS URL has been fetched yet for that voice. TtsResponseCallback
     * fills these in so later taps can skip the network request.
     */
    private var audioEngUrl: String? = null
    private var audioUsagUrl: String? = null
    var bitmaptriangle: Bitmap? = null
    var screenHeight = 0
    var screenWidth = 0
    var translateDialogHeight = 0
    var translateDialogWidth = 0
    var direction = 0
    /**
     * Called with the word after feedback is submitted successfully.
     */
    private var feedbackCall: ((String?) -> Unit)? = null;
    fun setFeedbackListener(feedbackCall: ((String?) -> Unit)?) {
        this.feedbackCall = feedbackCall
    }

    /**
     * Height of translate_context at construction time. onLayout compares against it to find how
     * much the content has grown since then.
     */
    private var contentHeight = 0

    init {
        this.sid = sid
        this.serveset = serveset
        DIRECTION_DOWN = 1
        DIRECTION_UP = 0
        direction = DIRECTION_UP
        mIsFirstAutoShow = isFirstAutoShow
        val inflater = LayoutInflater.from(context)
        translateDialog = inflater.inflate(R.layout.layout_translate_dialog, null)
        addView(translateDialog)
        tvWord = translateDialog?.findViewById<TextView>(R.id.tvWord)
        imageClose = translateDialog?.findViewById<ImageView>(R.id.imageClose)
        translate_en_play = translateDialog?.findViewById<PronounceView>(R.id.translate_en_play)
        translate_en_text = translateDialog?.findViewById<TextView>(R.id.translate_en_text)
        translate_us_play = translateDialog?.findViewById<PronounceView>(R.id.translate_us_play)
        translate_us_text = translateDialog?.findViewById<TextView>(R.id.translate_us_text)
        translate_context = translateDialog?.findViewById<FlowLayout>(R.id.translate_context)
        val size20 = DisplayUtils.dpToPx(context, 20f)
        translate_en_play?.setPiIconLayoutParams(size20, size20)
        translate_us_play?.setPiIconLayoutParams(size20, size20)
        layoutFeedback = translateDialog?.findViewById<RelativeLayout>(R.id.layout_feedback)
        rootView = translateDialog?.findViewById<ConstraintLayout>(R.id.dialogLayout)
        meaning = translateDialog?.findViewById<TextView>(R.id.meaning)
        layoutWhole = translateDialog?.findViewById<RelativeLayout>(R.id.layout_whole)
        goWhole = translateDialog?.findViewById<TextView>(R.id.goWhole)
        goFeedback = translateDialog?.findViewById<TextView>(R.id.goFeedback)
        RouterAndAppendHelper.b(TranslateService::class.java) as TranslateService
        wordError = translateDialog?.findViewById<TextView>(R.id.wordError)
        notDetailed = translateDialog?.findViewById<TextView>(R.id.notDetailed)
        submitFeedback = translateDialog?.findViewById<TextView>(R.id.submitFeedback)
        translateFlowLayout = translateDialog?.findViewById<LinearLayout>(R.id.translateFlowLayout)
        setWordsInfo(response, sid, serveset, word, hideFeedback)
        screenHeight = DisplayUtils.getScreenMetrics(context).heightPixels
        screenWidth = DisplayUtils.getScreenMetrics(context).widthPixels
        bitmaptriangle = if (currentY > screenHeight / 2) {
            BitmapFactory.decodeResource(context.resources, R.drawable.translate_dialog_light_triangle_up)
        } else {
            BitmapFactory.decodeResource(context.resources, R.drawable.translate_dialog_light_triangle)
        }
        // UNSPECIFIED lets the card measure at its natural size before it has a parent.
        // setWordPosition relies on this measuredHeight to place the card above the word.
        translateDialog!!.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        translateDialogHeight = translateDialog!!.measuredHeight
        translateDialogWidth = translateDialog!!.measuredWidth
        contentHeight = translate_context?.getTranslateMeasuredHeight()!!

        //调整FlowLayout位置
        var tvWidth = if (tvWord?.measuredWidth != null) tvWord!!.measuredWidth else 0
        tvWidth += if (translateFlowLayout?.measuredWidth != null) translateFlowLayout!!.measuredWidth else 0
        if (tvWidth > screenWidth - DisplayUtils.dpToPx(100f)) {
            val cl = if (translateFlowLayout != null) translateFlowLayout!!.layoutParams else null
            val lp = cl as ConstraintLayout.LayoutParams
            lp.topToBottom = R.id.tvWord
            lp.startToStart = R.id.tvWord
            lp.startToEnd = -1
            lp.topToTop = -1
            lp.bottomToBottom = -1
            lp.topMargin = DisplayUtils.dpToPx(14f)
            lp.leftMargin = 0
            if (translateFlowLayout != null) {
                translateFlowLayout!!.layoutParams = lp
            }

            translateDialog!!.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            translateDialogHeight = translateDialog!!.measuredHeight
            translateDialogWidth = translateDialog!!.measuredWidth
        }

        // Consumes clicks on the dialog body
        rootView?.setOnClickListener { }
        // Clears both cached URLs, so the first tap for each voice in tts always makes a network
        // request.
        audioEngUrl = ""
        audioUsagUrl = ""
    }

    /**
     * Has two modes. When wordInfo has a word, the card uses the response's own paraphrases and
     * pronunciation URLs and links to the full detail page. Otherwise it shows the first
     * machine-translation result, hides the detail link, and synthesizes speech on demand through
     * tts. Feedback and close handlers are wired the same way in both modes.
     */
    private fun setWordsInfo(response: Search_submit_englishcard,
                             sid: String?, serveset: String?, word: String?,
                             hideFeedback: Boolean?) {
        tvWord?.text = word
        if (response.wordInfo != null && !TextUtils.isEmpty(response.wordInfo.word)) {
            goWhole?.setOnClickListener {
                val translateService = ARouter.getInstance().navigation(TranslateService::class.java) as TranslateService
                translateService.openTranslateDetail(context, sid, word)
                if (!mIsFirstAutoShow) {
                    StatisticsLogger.logEvent("F54_009", 100, "mSid", sid, "serveset", serveset)
                }
            }

            // Joins each paraphrase as "type meaning ". For example, [("n.", "apple"), ("v.",
            // "peel")] gives "n. apple v. peel ", including the trailing space. With no
            // paraphrases, the whole content block is hidden instead.
            if (response.wordInfo.paraphrase.size > 0) {
                val item = response.wordInfo.paraphrase
                val builder = StringBuilder()
                for (paraphraseItem in item) {
                    builder.append(paraphraseItem.type)
                        .append(" ")
                        .append(paraphraseItem.meaning)
                        .append(" ")
                }
                meaning?.text = builder.toString()
            } else {
                translate_context?.visibility = View.GONE
            }

            // All four pronunciation views start hidden, and only the types found in the list are
            // shown. Types other than ENG and USA are ignored. If a type appears more than once,
            // its last entry sets both the label and the click listener.
            translate_en_text?.visibility = View.GONE
            translate_en_play?.visibility = View.GONE
            translate_us_text?.visibility = View.GONE
            translate_us_play?.visibility = View.GONE
            if (response.wordInfo.pronunciation.size > 0) {
                val items = response.wordInfo.pronunciation
                for (pronunciationItem in items) {
                    if (TextUtils.equals(pronunciationItem.type, "ENG")) {
                        translate_en_text?.visibility = View.VISIBLE
                        translate_en_play?.visibility = View.VISIBLE
                        // Without a phonetic spelling, a generic label is shown. With one, it is
                        // wrapped in brackets after the accent prefix.
                        if (TextUtils.isEmpty(pronunciationItem.phonogram)) {
                            translate_en_text?.text = "英式发音"
                        } else {
                            translate_en_text?.text = "英[" + pronunciationItem.phonogram + "]"
                        }
                        translate_en_play?.setOnClickListener {
                            translate_en_play?.playURL(pronunciationItem.pronun)
                            if (!mIsFirstAutoShow) {
                                StatisticsLogger.logEvent("F54_010", 100, "mSid", sid, "serveset", serveset)
                            }
                        }
                    } else if (TextUtils.equals(pronunciationItem.type, "USA")) {
                        translate_us_text?.visibility = View.VISIBLE
                        translate_us_play?.visibility = View.VISIBLE
                        if (TextUtils.isEmpty(pronunciationItem.phonogram)) {
                            translate_us_text?.text = "美式发音"
                        } else {
                            translate_us_text?.text = "美[" + pronunciationItem.phonogram + "]"
                        }
                        translate_us_play?.setOnClickListener {
                            translate_us_play?.playURL(pronunciationItem.pronun)
                            if (!mIsFirstAutoShow) {
                                StatisticsLogger.logEvent("F54_011", 100, "mSid", sid, "serveset", serveset)
                            }
                        }
                    }
                }
            }
        } else {
            // In translation mode both accents are always offered. Their audio comes from tts,
            // keyed by the voice names "eng" and "usa", which tts and TtsResponseCallback also
            // compare against.
            translate_en_text?.text = "英式发音"
            translate_en_play?.setOnClickListener {
                tts(word, "eng", translate_en_play, "F54_010")
            }
            translate_us_text?.text = "美式发音"
            translate_us_play?.setOnClickListener {
                tts(word, "usa", translate_us_play, "F54_011")
            }
            goWhole?.visibility = View.GONE
            if (response.translator.paraphrase.size > 0) {
                val firstItem = response.translator.paraphrase[0]
                meaning?.text = firstItem.dst
            } else {
                translate_context?.visibility = View.GONE
            }
        }

        // The close button removes the view without dismissTranslate's own logging and logs the
        // same close event itself. The listener is told only after the view is detached.
        imageClose?.setOnClickListener {
            dismissTranslate(false)
            mOnCloseListener?.onClose()
            if (!mIsFirstAutoShow) {
                StatisticsLogger.logEvent("F54_012", 100, "mSid", sid, "serveset", serveset)
            }
        }

        // When feedback was already given, only the label is changed and no click listener is
        // attached, so the feedback panel can never be opened.
        if (hideFeedback != null && hideFeedback) {
            goFeedback?.text = "已反馈"
        } else {
            goFeedback?.setOnClickListener {
                layoutWhole?.visibility = View.GONE
                layoutFeedback?.visibility = View.VISIBLE
                if (!mIsFirstAutoShow) {
                    StatisticsLogger.logEvent("F54_003", 100, "mSid", sid, "serveset", serveset)
                }
            }
        }

        // Each option button toggles its map entry and swaps between the selected and unselected
        // background and text color. The map stays in step with what the user sees.
        wordError?.setOnClickListener {
            if (map.containsKey(0)) {
                map.remove(0)
                wordError?.background = context.resources.getDrawable(R.drawable.translate_dialog_feedback_not_select_btn_bg)
                wordError?.setTextColor(resources.getColor(R.color.feedback_not_select_text_color))
            } else {
                map.put(0, "单词释义有误")
                wordError?.background = context.resources.getDrawable(R.drawable.translate_dialog_feedback_select_btn_bg)
                wordError?.setTextColor(resources.getColor(R.color.feedback_select_text_color))
            }
        }
        notDetailed?.setOnClickListener {
            if (map.containsKey(1)) {
                map.remove(1)
                notDetailed?.background = context.resources.getDrawable(R.drawable.translate_dialog_feedback_not_select_btn_bg)
                notDetailed?.setTextColor(resources.getColor(R.color.feedback_not_select_text_color))
            } else {
                map.put(1, "没有详细释义")
                notDetailed?.background = context.resources.getDrawable(R.drawable.translate_dialog_feedback_select_btn_bg)
                notDetailed?.setTextColor(resources.getColor(R.color.feedback_select_text_color))
            }
        }
        submitFeedback?.setOnClickListener {
            // Submitting with nothing selected only shows a toast and leaves the panel open.
            if (map.isEmpty()) {
                ToastUtils.showToast("还没有选中任何选项")
                return@setOnClickListener
            }
            // Builds the selected keys as a comma list and cuts off the trailing comma. For
            // example, keys {0, 1} give "0,1" and key {1} gives "1". The map is non-empty at this
            // point, so the substring always has at least one character to keep.
            val builder = StringBuilder()
            for (i in map.keys) {
                builder.append(i).append(",")
            }
            if (!mIsFirstAutoShow) {
                StatisticsLogger.logEvent("F54_002", 100, "mSid", sid, "serveset", serveset, "feedback_vol", word, "feedback_index_type", builder.substring(0, builder.length - 1))
            }
            // After submitting, the selections are reset, the main layout comes back, and the
            // feedback entry is disabled, so feedback can be sent only once per card.
            map.clear()
            layoutWhole?.visibility = View.VISIBLE
            layoutFeedback?.visibility = View.GONE
            goFeedback?.text = "已反馈" //提交过之后 不再支持 反馈
            goFeedback?.setOnClickListener(null)
            feedbackCall?.let { it(word) }
        }
    }

    /**
     * Plays the cached URL for "eng" or "usa" when one exists. Otherwise it shows the loading
     * state and requests synthesis of the single word. Any other voice value always makes a
     * request. Both callbacks return the button from loading back to its normal state.
     */
    private fun tts(wordText: String?, voice: String, translatePlay: PronounceView?, event: String) {
        if (!mIsFirstAutoShow) {
            StatisticsLogger.logEvent(event, 100, "mSid", sid, "serveset", serveset)
        }
        if (voice == "eng") {
            if (!audioEngUrl.isNullOrEmpty()) {
                translatePlay?.playURL(audioEngUrl)
                return
            }
        } else if (voice == "usa") {
            if (!audioUsagUrl.isNullOrEmpty()) {
                translatePlay?.playURL(audioUsagUrl)
                return
            }
        }

        translatePlay?.loadingView()
        val list = ArrayList<TtsInput>()
        list.add(TtsInput(wordText))
        val input = Toolcenter_search_tts.Input.buildInput(sid, GsonUtils.toJson(list), voice, "zyb_translate_word", 2, 1)
        NetRequest.request(context, input,
                TtsResponseCallback(translatePlay, voice, this),
                TtsErrorCallback(translatePlay))
    }

    /**
     * Does nothing to the view hierarchy if the view has no ViewGroup parent. needLog lets callers
     * choose whether this dismissal counts as a close event.
     */
    fun dismissTranslate(needLog: Boolean) {
        val parent = parent as? ViewGroup
        parent?.removeView(this)
        if (needLog && !mIsFirstAutoShow) {
            StatisticsLogger.logEvent("F54_012", 100, "mSid", sid, "serveset", serveset)
        }
    }

    fun setOnCloseClickListener(onCloseListener: OnCloseListener) {
        this.mOnCloseListener = onCloseListener
    }

    interface OnCloseListener {
        fun onClose()
    }

    /**
     * Sends the view's exposure event each time it is attached to a window, unless this is the
     * first automatic show.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!mIsFirstAutoShow) {
            StatisticsLogger.logEvent("F54_008", 100, "mSid", sid, "serveset", serveset)
        }
    }

    /**
     * ViewGroups skip onDraw by default, so this runs only after setWillNotDraw(false) in
     * setWordPosition. The triangle is drawn on this view's own canvas and sits outside the card
     * itself.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        translateDialogHeight = translateDialog!!.height
        if (bitmaptriangle != null) {
            srcRect[0, 0, bitmaptriangle!!.width] = bitmaptriangle!!.height

            // Keeps the triangle at least 10dp inside rootView's left and right edges. For
            // example, with rootView.left = 30, 10dp = 30px and triangleX = 40, triangleX becomes
            // 60. The right-edge check runs second, so it wins when the card is too narrow for
            // both.
            if (triangleX < DisplayUtils.dpToPx(context, 10f) + (if (rootView != null) rootView!!.left else 0)) {
                triangleX = DisplayUtils.dpToPx(context, 10f) + (if (rootView != null) rootView!!.left else 0)
            }
            if (triangleX + bitmaptriangle!!.width > (if (rootView != null) rootView!!.right else 0) - DisplayUtils.dpToPx(context, 10f)) {
                triangleX = ((if (rootView != null) rootView!!.right else 0) - DisplayUtils.dpToPx(context, 10f) - bitmaptriangle!!.width)
            }

            destRect.set(triangleX, triangleY, triangleX + bitmaptriangle!!.width, triangleY + bitmaptriangle!!.height)
            if (canvas != null) {
                canvas.drawBitmap(bitmaptriangle!!, srcRect, destRect, null)
            }
        }
    }

    /**
     * When the card opens upward and its content has grown, it is shifted up by the growth so its
     * bottom stays on the triangle. For example, contentHeight 120 and a current height of 180
     * give dHeight 60, so y becomes translateDialogY - 60. Downward cards grow toward the bottom,
     * so they need no adjustment.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (direction == DIRECTION_UP) {
            val currentContentHeight = translate_context?.getTranslateMeasuredHeight()
            val dHeight = currentContentHeight!! - contentHeight
            translateDialog?.y = translateDialogY - dHeight
        }
    }

    /**
     * Puts the card above the word when y is in the lower half of the screen, and below it
     * otherwise. With screenHeight 2000, y 1200, card height 400 and triangle height 30, the card
     * top is 770 and the triangle top is 1170. With y 500 and wordHeight 50, the card top is 580
     * and the triangle top is 550. The triangle is centred on x, so x 300 with a 40px-wide bitmap
     * gives triangleX 280, which onDraw may then clamp.
     */
    fun setWordPosition(x: Int, y: Int, wordHeight: Int) {
        if (y > screenHeight / 2) {
            direction = DIRECTION_UP
            translateDialogY = y.toFloat() - translateDialog!!.measuredHeight - bitmaptriangle!!.height
            translateDialog!!.y = translateDialogY
            triangleY = y - bitmaptriangle!!.height
        } else {
            direction = DIRECTION_DOWN
            translateDialog!!.y = y + bitmaptriangle!!.height + wordHeight.toFloat()
            triangleY = y + wordHeight
        }
        triangleX = x - (if (bitmaptriangle != null) bitmaptriangle!!.width else 0) / 2
        setWillNotDraw(false)

    }

    /**
     * Holds the owning view so the fetched URL is stored in the right cache for its voice. The URL
     * is then played straight away. Only the first voice item in the response is used.
     */
    class TtsResponseCallback(private val translatePlay: PronounceView?, private val voice: String, private val owner: WordDetailView) : NetRequest.ResponseListener<Toolcenter_search_tts>() {

        override fun onResponse(toolcenter_search_tts: Toolcenter_search_tts?) {
            translatePlay?.startView()
            if (voice == "eng") {
                owner.audioEngUrl = toolcenter_search_tts?.encryptDataJson?.voiceItems?.get(0)?.audioUrl
            } else if (voice == "usa") {
                owner.audioUsagUrl = toolcenter_search_tts?.encryptDataJson?.voiceItems?.get(0)?.audioUrl
            }
            translatePlay?.playURL(toolcenter_search_tts?.encryptDataJson?.voiceItems?.get(0)?.audioUrl)
        }
    }

    /**
     * Clears the loading state and tells the user synthesis failed. Nothing is cached, so the next
     * tap makes a new request.
     */
    class TtsErrorCallback(private val translatePlay: PronounceView?) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException?) {
            translatePlay?.startView()
            ToastUtil.showToast("语音合成失败!")
        }
    }
}
