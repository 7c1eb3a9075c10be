/*
 * Shows a floating translation card for a tapped word over a search page, with a small triangle
 * bitmap pointing at the word. The init block registers the view with an AbstractSearchActivity
 * host, inflates the card, fills it through setWordInfo and measures it. The caller then passes
 * the word's position to setWordPostion, which places the card above or below the word and records
 * where onDraw paints the triangle. onLayout keeps an upward card anchored when its flow layout
 * grows, and the dismiss methods remove the view from its parent, optionally telling the host web
 * page. Each method and setter, though not the init block, first calls PatchProxy.proxy and
 * returns early when it reports the call as supported.
 */
package com.baidu.homework.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.display2.DisplayUtils
import com.baidu.homework.R
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.word.FlowLayout
import com.baidu.homework.activity.word.PronounceView
import com.baidu.homework.activity.word.WordSearchNewActivity
import com.baidu.homework.common.net.model.v1.SearchSubmitTranslate
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.nlog.statistics.Statistics
import stats.LoginManager

@SuppressLint("ViewConstructor")
class TranslateView(
    context: Context,
    showType: Int,
    attributeSet: AttributeSet?,
    searchSubmitTranslate: SearchSubmitTranslate?,
    y: Int,
    defStyleAttr: Int
) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Copied from the host activity in init and sent with both statistics events. Like resultindex
     * and tid, the setter stores nothing when PatchProxy.proxy reports the call as supported.
     */
    var mSid = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value), this, changeQuickRedirect, false, 22042,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Holds the host's currentPosition as a string and is reported only with the hot-word event.
     */
    var resultindex = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value), this, changeQuickRedirect, false, 22043,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    var tid = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value), this, changeQuickRedirect, false, 22044,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Read once at construction. If it is null, the hot-word event reports the text "null",
     * because Kotlin's toString on a null Long gives that.
     */
    var uid: Long? = LoginManager.getInstance().uid

    /**
     * Set from an unconstrained measure in init and overwritten with the laid-out height on every
     * onDraw. setWordPostion uses whichever value is current when it is called.
     */
    var translateDialogHeight = 0

    var translateDialogWidth = 0

    /**
     * DIRECTION_UP (0) means the card sits above the word and DIRECTION_DOWN (1) below it.
     * onLayout repositions the card only in the up case.
     */
    private var DIRECTION_UP: Int = 0

    private val DIRECTION_DOWN = 1

    var screenHeight: Int = 0

    var direction = 0

    /**
     * True when showType is 0; the card then shows empty_root instead of translate_root.
     */
    private var isEmptyView = false

    var translateDialog: View? = null

    var currentWebView: HybridWebView? = null

    private var srcRect = Rect()

    private var destRect = Rect()

    var bitmaptriangle: Bitmap? = null

    /**
     * Card top computed by setWordPostion for the upward case. onLayout shifts it by the flow
     * layout's growth.
     */
    private var translateDialogY: Float = 0f

    /**
     * Top-left corner of the triangle bitmap in this view's coordinates, written by setWordPostion
     * and read by onDraw.
     */
    private var triangleX: Int = 0

    private var triangleY: Int = 0

    private var flowLayout: FlowLayout? = null

    /**
     * Flow layout height measured in init. It is the baseline that onLayout compares later heights
     * against.
     */
    private var flowHeight: Int = 0

    private lateinit var translate_root: LinearLayout

    private lateinit var empty_root: TextView

    init {
        direction = DIRECTION_UP
        // An AbstractSearchActivity host keeps one card at a time: any previous card is removed
        // without notifying the page, and this view takes its place. The ids and web view are
        // copied from the host before the statistics event below reads them.
        if (context is AbstractSearchActivity<*>) {
            val activity = context as AbstractSearchActivity<*>
            val view = activity.translateView
            if (view != null) {
                view.dismissTranslateNoJs()
            }
            activity.translateView = this
            mSid = activity.sid
            resultindex = activity.currentPosition.toString()
            tid = activity.currentTid
            currentWebView = activity.currentWebView
        }
        // Any other showType keeps the normal translation layout.
        if (showType == 0) {
            isEmptyView = true
        }

        // Outside an AbstractSearchActivity host, mSid and tid are still their initial empty
        // strings here.
        Statistics.onNlogStatEvent(
            "PS_N66_0_1",
            "isFind",
            "$showType",
            "mSid",
            mSid,
            "tid",
            tid
        )

        // The layout is inflated without a parent and added as this FrameLayout's child. Its two
        // roots must be found before the visibility switch and setWordInfo use them.
        translateDialog = LayoutInflater.from(context).inflate(R.layout.dialog_translate, null)
        translate_root = translateDialog!!.findViewById(R.id.translate_root)
        empty_root = translateDialog!!.findViewById(R.id.empty_root)
        addView(translateDialog)

        if (isEmptyView) {
            empty_root.visibility = View.VISIBLE
            translate_root.visibility = View.GONE
        }
        // With null data no text is filled in and none of the click listeners in setWordInfo are
        // registered.
        if (searchSubmitTranslate != null) {
            setWordInfo(searchSubmitTranslate)
        }
        screenHeight = DisplayUtils.getScreenMetrics(context).heightPixels
        // This is the same half-screen test as in setWordPostion, so the bitmap picked here
        // matches the direction chosen there for the same y.
        if (y > screenHeight / 2) {
            bitmaptriangle = BitmapFactory.decodeResource(context.resources, R.drawable.icon_shangjiao)
        } else {
            bitmaptriangle = BitmapFactory.decodeResource(context.resources, R.drawable.icon_xiajiao)
        }
        // Measuring with UNSPECIFIED gives the card its natural size before layout, so
        // setWordPostion has a height to work with. The flow layout height taken right after
        // becomes the onLayout baseline.
        translateDialog!!.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        translateDialogHeight = translateDialog!!.measuredHeight
        translateDialogWidth = translateDialog!!.measuredWidth
        flowHeight = flowLayout?.getTranslateMeasuredHeight() ?: 0
        // A background, even a fully transparent one, lets the framework call onDraw on this
        // ViewGroup, which the triangle drawing depends on.
        setBackgroundColor(Color.parseColor("#00000000"))
    }

    /**
     * Both secondary constructors delegate with defStyleAttr 0; this one also passes a null
     * attribute set.
     */
    constructor(
        context: Context,
        showType: Int,
        searchSubmitTranslate: SearchSubmitTranslate?,
        y: Int
    ) : this(
        context,
        showType,
        null,
        searchSubmitTranslate,
        y,
        0
    )

    constructor(
        context: Context,
        showType: Int,
        attributeSet: AttributeSet?,
        searchSubmitTranslate: SearchSubmitTranslate?,
        y: Int
    ) : this(
        context,
        showType,
        attributeSet,
        searchSubmitTranslate,
        y,
        0
    )

    @SuppressLint("SetTextI18n")
    private fun setWordInfo(searchSubmitTranslate: SearchSubmitTranslate) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    searchSubmitTranslate
                ), this, changeQuickRedirect, false, 22048,
                arrayOf<Class<*>>(SearchSubmitTranslate::class.java), Void.TYPE
            ).isSupported
        ) return
        translateDialog?.findViewById<TextView>(R.id.translate_textview)?.text =
            searchSubmitTranslate.word
        val pronounceEN =
            translateDialog?.findViewById<PronounceView>(R.id.tv_pronounce_en_flag)
        val pronounceTxtEN = translateDialog?.findViewById<TextView>(R.id.tv_pronounce_en)
        val pronounceAM =
            translateDialog?.findViewById<PronounceView>(R.id.tv_pronounce_am_flag)
        val pronounceTxtAM = translateDialog?.findViewById<TextView>(R.id.tv_pronounce_am)
        val explainContainer =
            translateDialog?.findViewById<LinearLayout>(R.id.translate_select_text_search)
        val hotContainer =
            translateDialog?.findViewById<LinearLayout>(R.id.translate_other_container)

        // Both pronunciation icons are sized to 20 dp square, converted to pixels for the current
        // screen.
        val dp_20: Int = DisplayUtils.dpToPx(context, 20f)
        pronounceEN?.setPiIconLayoutParams(dp_20, dp_20)
        pronounceAM?.setPiIconLayoutParams(dp_20, dp_20)

        flowLayout = translateDialog?.findViewById(R.id.hot_search_flowlayout)
        // 拦截弹框内的点击，避免触发外层的隐藏
        translate_root.setOnClickListener { }
        empty_root.setOnClickListener { }
        // Tapping the hot-search area opens a word search for this word and then closes the card.
        hotContainer?.setOnClickListener { startHotWordSearch(this, searchSubmitTranslate, it) }

        // Taps on this full-size container that the card roots do not consume reach this listener
        // and dismiss the card.
        setOnClickListener { dismissOnClick(this, it) }

        val dto =
            searchSubmitTranslate
        // One explain row is inflated per non-null paraphrase entry. An empty property hides the
        // part-of-speech label and an empty meaning hides the detail text. An empty list hides the
        // whole container.
        if (dto.paraphrase.size > 0) {
            explainContainer?.visibility = View.VISIBLE
            for (e in dto.paraphrase) {
                if (e == null) {
                    continue
                }
                val explainView =
                    LayoutInflater.from(context).inflate(R.layout.view_explain_item, null)
                val partChinese = explainView.findViewById<TextView>(R.id.partSpeech)
                val explainDetail =
                    explainView.findViewById<TextView>(R.id.explainDetail)
                if (e.property != "") {
                    partChinese.text = e.property
                } else {
                    partChinese.visibility = View.GONE
                }
                if (e.meaning != "") {
                    explainDetail.text = e.meaning
                } else {
                    explainDetail.visibility = View.GONE
                }
                explainContainer?.addView(explainView)
            }
        } else {
            explainContainer?.visibility = View.GONE
        }

        // A British pronunciation is shown only when both the phonetic text and the audio value
        // are non-empty; otherwise both the label and the icon are hidden. The same rule applies
        // to the American pair below.
        if (StringUtils.isEmpty(dto.phonogramENG)
            || StringUtils.isEmpty(dto.pronunENG)
        ) {
            pronounceTxtEN?.visibility = View.GONE
            pronounceEN?.visibility = View.GONE
        } else {
            pronounceTxtEN?.text = "英[" + dto.phonogramENG + "]"
            pronounceEN?.setOnClickListener { pianyiyinPronunce(pronounceEN, dto, it) }
        }
        if (StringUtils.isEmpty(dto.phonogramUSA)
            || StringUtils.isEmpty(dto.pronunUSA)
        ) {
            pronounceTxtAM?.visibility = View.GONE
            pronounceAM?.visibility = View.GONE
        } else {
            pronounceTxtAM?.text = "美[" + dto.phonogramUSA + "]"
            pronounceAM?.setOnClickListener { playUsaPronunce(pronounceAM, dto, it) }
        }
    }

    /**
     * 点击隐藏
     */
    fun dismissTranslate() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                22045,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The page script runs only while the view is attached and a web view was taken from the
        // host; removal is skipped when there is no parent.
        val viewGroup = parent as? ViewGroup
        if (viewGroup != null && currentWebView != null) {
            currentWebView!!.loadUrl("javascript:if(window){window. closeSearchEnArticleTransAlert()}")
        }
        viewGroup?.removeView(this)
    }

    /**
     * 隐藏弹框，不通知网页
     */
    fun dismissTranslateNoJs() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                22046,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Used when a newer card replaces this one, so the page is not told to close its alert.
        val viewGroup = parent as? ViewGroup
        viewGroup?.removeView(this)
    }

    /**
     * 绘制指向单词的三角形
     */
    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf(canvas),
                this,
                changeQuickRedirect,
                false,
                22050,
                arrayOf<Class<*>>(Canvas::class.java),
                Void.TYPE
            ).isSupported
        ) return
        super.onDraw(canvas)
        // Refreshing the height here means a later setWordPostion call uses the laid-out height
        // rather than the init measurement.
        translateDialogHeight = translateDialog!!.height
        if (bitmaptriangle != null) {
            // Kotlin's index-set operator calls Rect.set(left, top, right, bottom). The source
            // covers the whole bitmap and the destination is the same size at (triangleX,
            // triangleY), so the bitmap is drawn unscaled.
            srcRect[0, 0, bitmaptriangle!!.width] = bitmaptriangle!!.height
            destRect[triangleX, triangleY, triangleX + bitmaptriangle!!.width] =
                triangleY + bitmaptriangle!!.height
            canvas.drawBitmap(bitmaptriangle!!, srcRect, destRect, null)
        }
    }

    /**
     * 三角形向上时，按流式布局高度的变化刷新弹框Y轴坐标
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(
                arrayOf(changed, left, top, right, bottom),
                this,
                changeQuickRedirect,
                false,
                22049,
                arrayOf<Class<*>>(
                    Boolean::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        super.onLayout(changed, left, top, right, bottom)
        // When the card sits above the word, growth of the flow layout moves the card up by the
        // same amount, so its bottom stays at the triangle. For example, with a baseline of 100 px
        // and a new height of 160 px, y becomes translateDialogY minus 60. With no flow layout,
        // the shift is 0.
        if (direction == DIRECTION_UP) {
            val height = flowLayout?.getTranslateMeasuredHeight()
            if (translateDialog != null) translateDialog!!.y =
                translateDialogY - ((height ?: flowHeight) - flowHeight)
        }
    }

    /**
     * x：单词X轴的位置，y：单词Y轴的位置，wordHeight：单词的高度
     */
    fun setWordPostion(x: Int, y: Int, wordHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf(x, y, wordHeight),
                this,
                changeQuickRedirect,
                false,
                22047,
                arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!
                ),
                Void.TYPE
            ).isSupported
        ) return
        // For example, with wordHeight 40 and 3 dp equal to 9 px, spaceY is 29.
        val spaceY: Int =
            wordHeight / 2 + DisplayUtils.dpToPx(context, 3f) // 三角形三角距离文字顶部的距离
        // Lower half of the screen: the card goes above the word. For example, with y 1500, card
        // height 400 and triangle height 30, the card top is 1500-400-30-29 = 1041 and the
        // triangle occupies 1441 to 1471, just under the card.
        if (y > screenHeight / 2) {
            direction = DIRECTION_UP
            translateDialogY = y - translateDialogHeight -
                    bitmaptriangle!!.height - spaceY.toFloat()
            translateDialog!!.y = translateDialogY
            // Centres the triangle horizontally on x.
            triangleX =
                x - if (bitmaptriangle != null) bitmaptriangle!!.width / 2 else 0
            triangleY = y - bitmaptriangle!!.height -
                    spaceY
        } else {
            // Upper half: the triangle starts spaceY below y and the card starts right under it.
            // For example, with y 500, the triangle spans 529 to 559 and the card top is 559.
            direction = DIRECTION_DOWN
            translateDialog!!.y = y + bitmaptriangle!!.height +
                    spaceY.toFloat()
            triangleX =
                x - if (bitmaptriangle != null) bitmaptriangle!!.width / 2 else 0
            triangleY = y + spaceY
        }
    }

    companion object {
        /**
         * Static and shared by every PatchProxy.proxy call in this class, instance and static
         * alike.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 点击热词跳转
         */
        @JvmStatic
        private fun startHotWordSearch(
            view: TranslateView,
            searchSubmitTranslate: SearchSubmitTranslate,
            v: View
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(
                        view, searchSubmitTranslate, v
                    ), null, changeQuickRedirect, true, 22051, arrayOf<Class<*>>(
                        TranslateView::class.java, SearchSubmitTranslate::class.java, View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Logs the word with the ids copied from the host.
            Statistics.onNlogStatEvent(
                "PS_N68_0_1",
                "mSid",
                view.mSid,
                "word",
                searchSubmitTranslate.word,
                "uid",
                view.uid.toString(),
                "tid",
                view.tid,
                "resultindex",
                view.resultindex
            )
            // Starts the intent as a copy of the one built by createHotWordIntent. Then
            // dismissTranslate closes the card and, when attached, tells the page.
            view.context.startActivity(
                Intent(WordSearchNewActivity.createHotWordIntent(view.context, searchSubmitTranslate.word))
            )
            view.dismissTranslate()
        }

        /**
         * 点击弹框外部隐藏
         */
        @JvmStatic
        fun dismissOnClick(view: TranslateView, v: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(
                        view, v
                    ), null, changeQuickRedirect, true, 22052, arrayOf<Class<*>>(
                        TranslateView::class.java, View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Goes through dismissTranslate, so the page is notified as well.
            view.dismissTranslate()
        }

        /**
         * 英文音频播放
         */
        @JvmStatic
        private fun pianyiyinPronunce(pronounceEN: PronounceView, dto: SearchSubmitTranslate, view1: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(
                        pronounceEN, dto, view1
                    ), null, changeQuickRedirect, true, 22053, arrayOf<Class<*>>(
                        PronounceView::class.java, SearchSubmitTranslate::class.java, View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Plays the British audio value, which setWordInfo has already checked is non-empty
            // before attaching this listener.
            pronounceEN.playURL(dto.pronunENG)
        }

        /**
         * 美式音频播放
         */
        @JvmStatic
        private fun playUsaPronunce(pronounceAM: PronounceView, dto: SearchSubmitTranslate, view1: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(
                        pronounceAM, dto, view1
                    ), null, changeQuickRedirect, true, 22054, arrayOf<Class<*>>(
                        PronounceView::class.java, SearchSubmitTranslate::class.java, View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            pronounceAM.playURL(dto.pronunUSA)
        }
    }
}
