/*
 * Implements a VIP overlay for a book detail screen: it inflates its own layout, looks up child
 * views lazily, and toggles them based on a book id. The host calls initViewCallBack to supply the
 * open, left-button and shown handlers, setBookId to record the current book, and then
 * initMaskViewStatus to decide what is shown. The visibility setters write only when the value
 * changes, but the shown handler runs on every request to make the mask visible. Clicks on the
 * open and left buttons go through ClickTimer.isRepeatClick before being forwarded to the stored
 * handlers.
 */
package com.baidu.homework.activity.midario.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.homework.R
import com.baidu.homework.activity.midario.utils.UrlParamUtil

import gartatia.ClickTimer

/**
 * 书籍详情页的VIP蒙层，包含左侧按钮、开通按钮以及背景蒙层
 */
class BookDetailVipMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle), View.OnClickListener {

    //是否需要展示被盖住的录音控件
    var needShowRecordView: Boolean = false

    //位于左方的按钮
    private val mVipMaskBack by lazy { findViewById<TextView>(R.id.bookDetailVisitMaskBack) }

    //左侧按钮的提示view
    private val mVipMaskBackTips by lazy { findViewById<TextView>(R.id.book_detail_tips) }

    //蒙层背景
    private val mVipMaskBg by lazy { findViewById<ImageView>(R.id.book_detail_vip_mask_bg) }

    //开通按钮
    private val mVipMaskOpen by lazy { findViewById<TextView>(R.id.book_detail_vip_sure) }

    //蒙层的容器view
    private val mVipMaskView by lazy { findViewById<ConstraintLayout>(R.id.book_detail_vip_mask) }

    //蒙层背景上方的蒙层
    private val mVipMaskTop by lazy { findViewById<View>(R.id.bookTopMaskView) }

    private val BACK_STR = "返回首页"
    private val FREE_STR = "分享解锁"

    //当前所属的bookid
    private var currentBookId: String = ""

    //点击开通按钮的回调
    private var commit: (() -> Unit)? = null

    //点击左侧按钮的回调，参数为按钮文字是否为分享解锁
    private var close: ((isVipBook: Boolean) -> Unit)? = null

    //蒙层展示时的回调
    private var show: (() -> Unit)? = null

    init {
        // Inflation with attachToRoot set to true must come before initView, because the lazy
        // fields call findViewById on first access and would find nothing in an empty layout.
        LayoutInflater.from(context).inflate(R.layout.book_detail_vip_mask_view, this, true)

        initView()
    }

    /**
     * 视图事件绑定
     */
    private fun initView() {
        mVipMaskBack.setOnClickListener(this)
        mVipMaskOpen.setOnClickListener(this)
        // Listeners on the container and background make them clickable, so taps on the mask stop
        // there instead of reaching views beneath; onClick gives them no action.
        mVipMaskView.setOnClickListener(this)
        mVipMaskBg.setOnClickListener(this)
    }

    /**
     * 设置蒙层背景的可见性
     */
    private fun setBgViewVisibility(visibilityFlag: Int) {
        // The top layer changes only when the background changes, so it keeps its layout state
        // until then; a GONE background shows the top layer, and VISIBLE or INVISIBLE hides it.
        if (mVipMaskBg.visibility != visibilityFlag) {
            mVipMaskBg.visibility = visibilityFlag
            //背景隐藏时展示上方的蒙层，反之隐藏
            mVipMaskTop.visibility = if (visibilityFlag != View.GONE) View.GONE else View.VISIBLE
        }
    }

    /**
     * 设置蒙层主体的可见性
     */
    private fun setBottomMaskViewVisibility(visibilityFlag: Int) {
        // The whole widget's visibility is set first, so hiding the mask hides this view as well.
        setCurrentViewVisibility(visibilityFlag)
        if (mVipMaskView.visibility != visibilityFlag) {
            mVipMaskView.visibility = visibilityFlag
        }
        // The shown handler runs on each VISIBLE call, even when the mask was already visible.
        if (visibilityFlag == View.VISIBLE) {
            show?.invoke()
        }
    }

    /**
     * 设置左侧提示的可见性
     */
    private fun setLeftIconTips(visibilityFlag: Int) {
        if (mVipMaskBackTips.visibility == visibilityFlag) {
            return
        }
        mVipMaskBackTips.visibility = visibilityFlag
    }

    /**
     * 设置左侧按钮的可见性和文字
     */
    private fun setLeftView(visibilityFlag: Int, showTv: String) {
        if (mVipMaskBack.visibility != visibilityFlag) {
            mVipMaskBack.visibility = visibilityFlag
        }
        mVipMaskBack.text = showTv
    }

    /**
     * 根据免费书id初始化蒙层的状态
     */
    fun initMaskViewStatus(freeBookId: String) {
        // A free book id equal to the current one hides the mask and background; since
        // currentBookId starts empty, an empty id also matches until setBookId stores another
        // value.
        if (freeBookId == currentBookId) {
            setBottomMaskViewVisibility(View.GONE)
            setBgViewVisibility(View.GONE)
            return
        }
        // An empty id marks a book that is not free; for example, after setBookId("42"),
        // initMaskViewStatus("") shows the mask and, when sharing is enabled, labels the left
        // button FREE_STR and shows its tips.
        val notFreeBook = freeBookId.isEmpty()

        setBottomMaskViewVisibility(View.VISIBLE)
        setBgViewVisibility(View.GONE)
        //id为空时，按开关决定左侧是否展示分享解锁
        if (notFreeBook) {
            if (UrlParamUtil.isEnableShare) {
                setLeftView(View.VISIBLE, FREE_STR)
                setLeftIconTips(View.VISIBLE)
            } else {
                setLeftView(View.GONE, "")
                setLeftIconTips(View.GONE)
            }
        } else {
            // A non-empty id that differs from the current one still shows the mask, but without
            // the left button.
            setLeftView(View.GONE, "")
            setLeftIconTips(View.GONE)
        }
    }

    /**
     * 初始化视图回调
     *@param vipCommitCallback 点击开通按钮的回调
     *@param leftViewClickCallback 点击左侧按钮的回调
     *@param maskViewShowCallback 蒙层展示时的回调
     */
    fun initViewCallBack(
        vipCommitCallback: (() -> Unit)?,
        leftViewClickCallback: ((isVipBook: Boolean) -> Unit)?,
        maskViewShowCallback: (() -> Unit)?
    ) {
        // Any of these may be null, and the matching clicks then do nothing because onClick calls
        // them with ?.invoke.
        commit = vipCommitCallback
        close = leftViewClickCallback
        show = maskViewShowCallback
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.book_detail_vip_mask_bg, R.id.book_detail_vip_mask -> {

            }
            R.id.book_detail_vip_sure -> {
                if (ClickTimer.isRepeatClick()) return
                commit?.invoke()
            }
            R.id.bookDetailVisitMaskBack ->{
                // True only when the button shows FREE_STR, which initMaskViewStatus sets for
                // non-free books with sharing enabled; it is read before the repeat-click check.
                val notVipBook = (v as? TextView)?.text?.toString() == FREE_STR
                if (ClickTimer.isRepeatClick()) return
                close?.invoke(notVipBook)
            }
        }
    }

    fun setBookId(bookId: String) {
        currentBookId = bookId
    }

    /**
     * Public so the host can show or hide the whole widget directly, writing only on change.
     */
    fun setCurrentViewVisibility(visibilityFlag: Int) {
        if (visibility != visibilityFlag) {
            visibility = visibilityFlag
        }
    }

    // The lookups of the lazy views above, as the merged lambda classes call them.
    companion object {
        /**
         * Each function repeats one lazy field's findViewById lookup on the given view, returning
         * a fresh lookup rather than the cached value.
         */
        @JvmStatic fun initLambda(view: BookDetailVipMaskView): TextView = view.findViewById(R.id.bookDetailVisitMaskBack)
        @JvmStatic fun createTitleView(view: BookDetailVipMaskView): TextView = view.findViewById(R.id.book_detail_tips)
        @JvmStatic fun supplyValue(view: BookDetailVipMaskView): ImageView = view.findViewById(R.id.book_detail_vip_mask_bg)
        @JvmStatic fun createVipButton(view: BookDetailVipMaskView): TextView = view.findViewById(R.id.book_detail_vip_sure)
        @JvmStatic fun findPopupContainer(view: BookDetailVipMaskView): ConstraintLayout = view.findViewById(R.id.book_detail_vip_mask)
        @JvmStatic fun findMaskTopView(view: BookDetailVipMaskView): View = view.findViewById(R.id.bookTopMaskView)
    }
}
