/*
 * Builds a bottom payment bar that lists up to four payment-channel rows, tracks the chosen
 * channel, and shows its icon, name and price in a collapsible footer. setPayChannelList fills the
 * rows and sets isInit, which startPayAction and toggleMore need before they will act. setPayStyle
 * then picks one of three pay controls (big button, small button with price, or custom image) and
 * records it in curBtnStyle, which also drives hit-testing, the pulse scale and the small price
 * display. A tap on the active control resolves the selected channel and hands it to onPayClick.
 * The panel opens and closes through MotionLayout transitions, and vertical drags that start on
 * the pay control are passed to the slide listener.
 */
package com.dradenor.imp.widget.pay

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.homework.common.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dradenor.imp.R
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.ext.visible
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.invisible
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.models.Info
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.module.ModuleManager
import com.dradenor.imp.module.replaceUrl
import com.dradenor.imp.module.action.ExtraActionParam
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.SingleClickFilter
import com.dradenor.imp.widget.view.GradeBtnView

import app.display2.DisplayUtils

import ui.ToastUtil

import kotlin.math.abs

class ImpNaPayViewXiFu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view lookup is lazy and unsynchronized, so it runs findViewById on first access and
     * must be reached on the UI thread. If a lookup ran before the layout was inflated, it would
     * cache null for good.
     */
    private val wechatPayLy by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.wechat_pay_ly)
    }

    private val aliPayLy by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.ali_pay_ly)
    }

    private val parentPayLy by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.parent_pay_ly)
    }

    private val coinPayLy by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNativePayViewItemSection2>(R.id.coin_pay_ly)
    }

    private val btnView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_btn)
    }

    private val llSmallPayView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewGroup>(R.id.iap_small_pay_view)
    }

    private val smallBtnGrade by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<GradeBtnView>(R.id.iap_btn_grade)
    }

    private val smallTvPayUnit by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_small_tv_pay_unit)
    }

    private val smallTvPayUnit2 by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_small_tv_pay_unit2)
    }

    private val smallTvPayPrice by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_small_tv_pay_price)
    }

    private val btnSmallPayView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_small_btn)
    }
    private val tvSmallPayPre by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_small_tv_pay_pre)
    }

    private val impPayRootView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<MotionLayout>(R.id.iap_paid_root_view)
    }

    private val moreView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.iap_paid_more_more)
    }

    private val markView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.iap_bottom_switch_p_mark_view)
    }

    private val bottomSwitchView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.iap_bottom_switch_p)
    }

    private val bottomImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.iap_bottom_image)
    }

    private val bottomTextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_bottom_tv)
    }

    private val bottomRightTxt by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.iap_bottom_right_txt)
    }

    private val bottomCustomPayView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.iap_bottom_image_bg_view)
    }

    private val bottomPayBg by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.iap_bottom_bg_view)
    }

    private val llPayContent by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.ll_iap_content)
    }

    private val bottomView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.iap_bottom_view)
    }


    /**
     * Becomes true only after setPayChannelList receives a non-empty list. Until then, paying and
     * toggling the panel show a toast and log an event instead.
     */
    private var isInit = false
    private var payChannelList: List<Info.PayChannelListItem> = emptyList()
    /**
     * Defaults to a no-op lambda, so startPayAction can invoke it before a caller assigns one.
     */
    var onPayClick: ((Info.PayChannelListItem) -> Unit)? = { }
    private var isPaying = false
    private var payBtnText = ""
    private var isShowMore = false
    private var mAnimSet: AnimatorSet? = null
    /**
     * Set by setPayStyle or setSmallPay. It chooses which view counts as the touch target in
     * isHitDownEv, which scale animBtn uses, and whether setPayPrice refreshes the price at once.
     */
    private var curBtnStyle = BTN_STYLE_BIG
    /**
     * Both price strings are stored exactly as received. updatePayPrice chooses between them based
     * on currentSelection.
     */
    private var mPayPrice = ""
    private var mPayXBPrice = ""
    private var mKeyInfo: KeyInfo? = null
    private var mSlideFuc: ((Boolean, Float) -> Unit)? = null
    /**
     * rawY of the most recent DOWN or handled MOVE event. onTouchEvent updates it on every move,
     * so reported distances are per event, not totals since the touch began.
     */
    private var mLastY = 0f
    /**
     * Stays 0L until a channel is selected. It survives later setPayChannelList calls, so the
     * previous choice can be kept when the new list still offers it.
     */
    private var currentSelection = 0L

    private val mTouchSlop: Int
    /**
     * 是否点击到弹窗区
     */
    private var mIsHitDownEv = true

    init {
        // The layout must be inflated before the lazy views below are first touched, because each
        // lookup would otherwise cache null.
        View.inflate(context, R.layout.imp_pay_content_xifu, this)
        markView?.setOnClickListener {
            closeMore()
        }
        bottomSwitchView?.setOnClickListener {
            toggleMore()
        }
        btnView?.setOnClickListener(SingleClickFilter {
            startPayAction()
        })
        // Rows and footer info stay hidden until setPayChannelList shows the channels that were
        // actually provided.
        bottomImageView?.visibility = GONE
        bottomTextView?.visibility = GONE
        wechatPayLy?.visibility = GONE
        aliPayLy?.visibility = GONE
        parentPayLy?.visibility = GONE
        coinPayLy?.visibility = GONE
        // Scaled touch slop in pixels. onInterceptTouchEvent compares vertical movement against
        // it.
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        mIsHitDownEv = true
    }

    /**
     * An empty list returns at once, keeping the previous rows, selection and isInit value.
     */
    fun setPayChannelList(payChannelList: List<Info.PayChannelListItem>) {
        if (payChannelList.isEmpty()) return
        this.payChannelList = payChannelList
        // Every row is hidden first, so a channel that was in an earlier list but not in this one
        // does not stay visible.
        listOf(wechatPayLy, aliPayLy, parentPayLy, coinPayLy).forEach { it?.visibility = GONE }
        // Only channel codes 2, 1, 44 and 9 have rows; any other code is skipped. If a code
        // appears twice, the later entry overwrites the row's content.
        payChannelList.forEach {
            when (it.payChannel) {
                2L -> {
                    setViewItemInfo(wechatPayLy, it)
                }

                1L -> {
                    setViewItemInfo(aliPayLy, it)
                }

                44L -> {
                    setViewItemInfo(parentPayLy, it)
                }

                9L -> {
                    setViewItemInfo(coinPayLy, it)
                }
            }
        }

        // The earlier selection is kept if the new list still contains it; otherwise the first
        // entry is used. Example: with currentSelection 9 and a new list of [2, 1], 9 is not
        // found, so channel 2 is selected.
        val existingItem = payChannelList.find { it.payChannel == currentSelection }
        val item = existingItem ?: payChannelList.getOrNull(0)
        item?.let {
            // setSelect also refreshes the footer and closes the panel. The lines after it set the
            // footer text and icon again, and both listener callbacks return false, so Glide
            // handles the result as usual.
            setSelect(it.payChannel)
            bottomTextView?.text = it.payName
            Glide.with(context).load(it.payIcon)
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?, target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any, target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                }).into(bottomImageView)
            bottomImageView?.visibility = VISIBLE
            bottomTextView?.visibility = VISIBLE
        }
        // At this point the list is non-empty, so a channel has been selected before the view is
        // marked ready.
        isInit = true
    }

    fun hidePayCoin() {
        coinPayLy?.hintView?.visibility = GONE
    }

    fun setPayCoin(balanceCoin: String) {
        // Puts the given balance into the coin row's hint and shows the hint, which also overrides
        // any market hint set earlier.
        coinPayLy?.hintView?.text = "余额: ${balanceCoin}学币"
        coinPayLy?.hintView?.visibility = VISIBLE
    }

    fun setParentView() {
        parentPayLy?.hintView?.text = "扫码支付"
        parentPayLy?.hintView?.visibility = VISIBLE
    }

    /**
     * When loading ends, the label goes back to payBtnText, the last value set by setButtonText.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            btnView?.text = "loading..."
        } else {
            btnView?.text = payBtnText
        }
    }

    /**
     * If either the view or the item is null, nothing happens. Otherwise the row's checkbox is
     * reset, so the selection has to be applied afterwards through setSelect.
     */
    private fun setViewItemInfo(
        view: ImpNativePayViewItemSection2?, payItem: Info.PayChannelListItem?
    ) {
        if (view == null || payItem == null) return
        Glide.with(view.imageView.context).load(payItem.payIcon).into(view.imageView)
        view.textView.text = payItem.payName
        view.checkBox.isSelected = false
        // The hint is shown only when marketContent is non-null and non-empty.
        view.hintView.visibility =
            if (payItem.marketContent != null && payItem.marketContent.length != 0) VISIBLE else GONE
        view.hintView.text = payItem.marketContent
        // A tap on a row selects that channel, which also refreshes the footer and collapses the
        // panel.
        view.setOnClickListener {
            setSelect(payItem.payChannel)
        }
        view.visibility = VISIBLE
    }

    /**
     * Marks exactly the row whose code matches payType. An unknown code clears every checkbox.
     */
    fun setSelect(payType: Long) {
        mapOf(
            2L to wechatPayLy,
            1L to aliPayLy,
            44L to parentPayLy,
            9L to coinPayLy
        ).forEach {
            it.value?.checkBox?.isSelected = it.key == payType
        }
        // The footer and price update only if payType is in the current list. The panel closes in
        // every case.
        payChannelList.find { it.payChannel == payType }?.let {
            showCurrentPayInfo(it)
        }
        closeMore()
    }

    private fun showCurrentPayInfo(item: Info.PayChannelListItem) {
        // Recording the choice here is what lets getPayType fall back to it and lets
        // updatePayPrice pick the correct currency.
        currentSelection = item.payChannel
        bottomTextView?.text = item.payName
        Glide.with(context).load(item.payIcon).into(bottomImageView)
        bottomImageView?.visibility = VISIBLE
        bottomTextView?.visibility = VISIBLE
        updatePayPrice()
    }

    /**
     * Checks rows in a fixed order (2, 1, 44, 9) and returns the first checked one. If none is
     * checked, it returns currentSelection.
     */
    private fun getPayType(): Long {
        if (wechatPayLy?.checkBox?.isSelected == true) return 2L
        if (aliPayLy?.checkBox?.isSelected == true) return 1L
        if (parentPayLy?.checkBox?.isSelected == true) return 44L
        if (coinPayLy?.checkBox?.isSelected == true) return 9L
        return currentSelection // 默认返回当前用户选择的支付方式
    }

    /**
     * Before setPayChannelList succeeds, this shows a toast and logs HTI_034 with the skuId, or an
     * empty string when there is no KeyInfo.
     */
    fun startPayAction() {
        if (!isInit) {
            ToastUtil.showToast("支付方式未加载")
            val skuId = mKeyInfo?.skuId ?: ""
            ImpStaticsUtils.statNlog("HTI_034", mKeyInfo, "skuId", skuId.toString())
            return
        }
        // Only the big and small styles collapse the panel before paying. The custom style leaves
        // it as it is.
        if (curBtnStyle == BTN_STYLE_BIG || curBtnStyle == BTN_STYLE_SMALL) {
            closeMore()
        }
        val payType = getPayType()
        // onPayClick is called only if the resolved code matches an item in the list.
        payChannelList.find { it.payChannel == payType }?.let { onPayClick?.invoke(it) }
        isPaying = true
    }

    /**
     * Does nothing until channels are loaded. After that, it re-enables the pay button and switch
     * and restores the button label.
     */
    fun onResume() {
        if (payChannelList.isEmpty()) return
        setPaying(false)
        setPayEnable(true)
        setLoading(false)
    }

    fun setPayEnable(enable: Boolean) {
        btnView?.isEnabled = enable
        // Disabled controls are dimmed to 30% opacity. The switch is dimmed too, so the panel
        // cannot be toggled while paying.
        btnView?.alpha = if (enable) 1.0f else 0.3f
        bottomSwitchView?.isEnabled = enable
        bottomSwitchView?.alpha = if (enable) 1.0f else 0.3f
    }

    /**
     * One flag drives everything: paying disables the controls and shows the loading label, and
     * clearing it reverses both.
     */
    fun setPaying(isPaying: Boolean) {
        this.isPaying = isPaying
        setPayEnable(!isPaying)
        setLoading(isPaying)
    }

    private fun toggleMore() {
        if (!isInit) {
            ToastUtil.showToast("支付方式未加载")
            val skuId = mKeyInfo?.skuId ?: ""
            ImpStaticsUtils.statNlog("HTI_034", mKeyInfo, "skuId", skuId.toString())
            return
        }
        // The flag is flipped first, then used to choose the direction. openMore and closeMore set
        // it again to the same value.
        isShowMore = !isShowMore
        if (isShowMore) {
            openMore()
        } else {
            closeMore()
        }
    }

    /**
     * Resets the arrow rotation and runs the MotionLayout transition back to its start state. Row
     * taps and payment both call this.
     */
    fun closeMore() {
        isShowMore = false
        moreView?.rotation = 0f
        impPayRootView?.transitionToStart()
    }

    private fun openMore() {
        isShowMore = true
        // Rotates the arrow 180 degrees to match the expanded state reached by the transition to
        // the end state.
        moreView?.rotation = 180f
        impPayRootView?.transitionToEnd()
    }

    // 设置值价格
    fun setPayPrice(price: String, xbPrice: String) {
        // Prices are always stored, but only the small style refreshes the display right away.
        // Otherwise the new values appear the next time a channel is shown.
        mPayPrice = price
        mPayXBPrice = xbPrice
        if (curBtnStyle == BTN_STYLE_SMALL) {
            updatePayPrice()
        }
    }

    private fun updatePayPrice() {
        // Channel 9 shows the second price with the second unit label. Every other channel shows
        // the first price with the first unit label.
        if (currentSelection == 9L) {
            smallTvPayPrice.text = if (mPayXBPrice.isNotEmpty()) mPayXBPrice else ""
            smallTvPayUnit.gone()
            smallTvPayUnit2.visible()
        } else {
            smallTvPayPrice.text = if (mPayPrice.isNotEmpty()) mPayPrice else ""
            smallTvPayUnit.visible()
            smallTvPayUnit2.gone()
        }
    }

    /**
     * Returns the two stored price strings as they are, without formatting.
     */
    fun getSmallPayInfo(): SmallPayInfo {
        return SmallPayInfo(mPayPrice, mPayXBPrice)
    }

    fun setPayStyle(
        keyInfo: KeyInfo,
        actionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        mKeyInfo = keyInfo
        // The raw btnType is stored even if it matches none of the three styles. In that case no
        // control is set up, and isHitDownEv finds no target.
        val btnType = keyInfo.btnType
        curBtnStyle = btnType
        when (btnType) {
            BTN_STYLE_BIG -> {
                setBigPayView(keyInfo.btnText, keyInfo.btnBgColor, keyInfo.isPayInner)
            }

            BTN_STYLE_SMALL -> {
                setSmallPayView(keyInfo, actionManager, moduleManager)
            }

            BTN_STYLE_CUSTOM -> {
                setCustomPayView(
                    keyInfo.btnImageUrl,
                    keyInfo.btnImageWidth,
                    keyInfo.btnImageHeight,
                    moduleManager
                )
            }
        }
    }

    /**
     * DOWN records where the touch started and whether it landed on the active pay control. MOVE
     * takes over the gesture once the vertical distance reaches the slop, but only for touches
     * that started on that control. Example: with a slop of 16 and DOWN at rawY 1000, a move to
     * 985 is not intercepted, while a move to 984 is.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (null != ev) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastY = ev.rawY
                    mIsHitDownEv = isHitDownEv(ev.rawX, ev.rawY)
                }
                MotionEvent.ACTION_MOVE -> {
                    return abs(ev.rawY - mLastY) >= mTouchSlop && mIsHitDownEv
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Touches that started outside the pay control go to the default handling. Touches that
     * started on it are all consumed, and each MOVE reports the direction (up when rawY decreased)
     * and the distance since the previous event. Example: last 1000, move to 990 gives (true, 10).
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!mIsHitDownEv) {
            return super.onTouchEvent(ev)
        }

        ev?.let {
            if (it.action == MotionEvent.ACTION_MOVE) {
                mSlideFuc?.invoke(it.rawY - mLastY < 0, Math.abs(it.rawY - mLastY))
                mLastY = it.rawY
            }
        }
        return true
    }

    fun setSlideListener(slideFuc: (toUp: Boolean, slideDistance: Float) -> Unit) {
        mSlideFuc = slideFuc
    }

    /**
     * Raw event coordinates are screen coordinates, so the target's rectangle is built from
     * getLocationOnScreen. Example: location (0, 1800) with size 1080x150 gives 0..1080 by
     * 1800..1950, so rawY 1850 is a hit. A gone view has zero size, and its empty rectangle
     * matches nothing.
     */
    private fun isHitDownEv(x: Float, y: Float): Boolean {
        val view: View? = when (curBtnStyle) {
            BTN_STYLE_BIG -> {
                btnView
            }

            BTN_STYLE_SMALL -> {
                llSmallPayView
            }

            BTN_STYLE_CUSTOM -> {
                bottomCustomPayView
            }

            else -> null
        }

        view?.let {
            val rect = RectF()
            val loc = intArrayOf(0, 0)

            it.getLocationOnScreen(loc)
            val left = loc[0].toFloat()
            val top = loc[1].toFloat()
            val right = left + it.width
            val bottom = top + it.height
            rect.set(left, top, right, bottom)
            impLog("rect: $rect, rawX: $x, rawY: $y, isHit: ${rect.contains(x, y)}")
            return rect.contains(x, y)
        }
        return false
    }

    /***
     * 大按钮风格
     * @param btnText:按钮内容
     * @param bgColor: 背景颜色
     * @param isNativeGrade: 是否支持原生报价
     * @return
     */
    private fun setBigPayView(btnText: String, bgColor: String, isNativeGrade: Boolean) {
        //设置原生报价隐藏关闭按钮
        if (isNativeGrade) {
            setSwitchGone()
        } else {
            bottomSwitchView.visible()
        }
        // Of the three controls, only the big button is shown here, and the footer background
        // stays visible.
        btnView.visible()
        llSmallPayView.gone()
        bottomCustomPayView.gone()
        bottomPayBg.visible()
        // A colour that fails to parse is ignored, and the button keeps its layout background.
        if (bgColor.length > 0) {
            try {
                // 创建一个StateListDrawable
                val stateListDrawable: StateListDrawable = createStateListDrawable(
                    Color.parseColor(bgColor),  // 默认颜色
                    Color.parseColor("#4DFF6647"),  // 点击时颜色
                    DisplayUtils.dpToPx(context, 20f).toFloat()
                )
                btnView.background = stateListDrawable
            } catch (_: Throwable) {
            }
        }
        // The pulse runs only when the stored KeyInfo has animation turned on, so mKeyInfo must be
        // set before this call, as setPayStyle does.
        if (mKeyInfo?.isAnimation == true) {
            //呼吸灯
            animBtn(btnView)

        }
        setButtonText(btnText)
    }

    /**
     * 设置按钮文案
     */
    private fun setButtonText(buttonText: String?) {
        // A null or empty value falls back to the default label. The result is kept in payBtnText
        // so setLoading(false) can restore it.
        val text = if (buttonText.isNullOrEmpty()) "立即支付" else buttonText
        payBtnText = text
        btnView?.text = text
    }


    /***
     * 小按钮风格
     */
    private fun setSmallPayView(
        smallPayInfo: KeyInfo,
        moduleActionManager: ImpModuleActionManager,
        moduleManager: ModuleManager
    ) {
        val isNativeGrade = smallPayInfo.isPayInner
        val isShowGradeBtn = smallPayInfo.isShowGradeBtn
        llSmallPayView.visible()
        btnView.gone()
        bottomCustomPayView.gone()
        bottomPayBg.visible()

        //设置原生报价隐藏关闭按钮
        val leftStr = smallPayInfo.btnPriceText
        // An empty price prefix falls back to the default prefix text.
        tvSmallPayPre.text = if (leftStr.isEmpty()) "应付：" else leftStr
        if (isNativeGrade) {
            setSwitchGone()
        } else {
            bottomSwitchView.visible()
        }
        // A tap on the grade button runs the action found by moduleManager.gradeDialogUid and logs
        // HTI_018. HTI_017 is logged once when the button is shown.
        if (isShowGradeBtn) {
            smallBtnGrade.visible()
            smallBtnGrade.setOnClickListener {
                val gradeDialogUid = moduleManager.gradeDialogUid
                impLog("gradeDialogUid: $gradeDialogUid")
                moduleActionManager.invokeAction(
                    gradeDialogUid,
                    extra = ExtraActionParam(1L)
                )
                ImpStaticsUtils.statNlog("HTI_018", smallPayInfo, "componentName", "GH")
            }
            //添加埋点
            ImpStaticsUtils.statNlog("HTI_017", smallPayInfo, "componentName", "GH")
        } else {
            smallBtnGrade.gone()
            // When the grade button is hidden, the price prefix gets a 16dp left margin in its
            // place.
            val layoutParams = tvSmallPayPre.layoutParams
            (layoutParams as? LinearLayout.LayoutParams)?.setMargins(16.dp2px(), 0, 0, 0)
        }
        var btnText = smallPayInfo.btnText
        // An empty label falls back to the default small-button text.
        btnText = if (btnText.isEmpty()) "去支付" else btnText
        val bgColor = smallPayInfo.btnBgColor
        btnSmallPayView.text = btnText
        if (bgColor.isNotEmpty()) {
            try {
                val stateListDrawable: StateListDrawable = createStateListDrawable(
                    Color.parseColor(bgColor),  // 默认颜色
                    Color.parseColor("#4DFF6647"),  // 点击时颜色
                    DisplayUtils.dpToPx(context, 20f).toFloat()
                )
                btnSmallPayView.background = stateListDrawable
            } catch (_: Throwable) {
            }
        }
        if (smallPayInfo.isAnimation == true) {
            //呼吸灯
            animBtn(btnSmallPayView)
        }
        // The small button also starts payment through the same isInit-gated path as the big
        // button.
        btnSmallPayView?.setOnClickListener(SingleClickFilter {
            startPayAction()
        })


    }

    /**
     * A public variant that forces the small style without a KeyInfo stored in mKeyInfo. It always
     * hides the switch and the grade button, runs no pulse animation, and hides the switch
     * directly instead of going through updateMotionState.
     */
    fun setSmallPay(keyInfo: KeyInfo) {
        curBtnStyle = BTN_STYLE_SMALL
        llSmallPayView.visible()
        btnView.gone()
        bottomCustomPayView.gone()
        bottomPayBg.visible()

        //设置原生报价隐藏关闭按钮
        val leftStr = keyInfo.btnPriceText
        tvSmallPayPre.text = if (leftStr.isEmpty()) "应付：" else leftStr
        bottomSwitchView.gone()
        smallBtnGrade.gone()
        //修改margins
        val layoutParams = tvSmallPayPre.layoutParams
        (layoutParams as? LinearLayout.LayoutParams)?.setMargins(16.dp2px(), 0, 0, 0)
        var btnText = keyInfo.btnText
        btnText = if (btnText.isEmpty()) "去支付" else btnText
        val bgColor = keyInfo.btnBgColor
        btnSmallPayView.text = btnText
        if (bgColor.isNotEmpty()) {
            try {
                val stateListDrawable: StateListDrawable = createStateListDrawable(
                    Color.parseColor(bgColor),  // 默认颜色
                    Color.parseColor("#4DFF6647"),  // 点击时颜色
                    DisplayUtils.dpToPx(context, 20f).toFloat()
                )
                btnSmallPayView.background = stateListDrawable
            } catch (_: Throwable) {
            }
        }
        btnSmallPayView?.setOnClickListener(SingleClickFilter {
            startPayAction()
        })
    }

    fun setSmallGradeBtn(str: String) {
        smallBtnGrade.setText(str)
    }


    /**
     * Only the most recently created animation set is cancelled.
     */
    fun destroy() {
        mAnimSet?.cancel()
    }

    /***
     * 自定义图片
     * @param url: 图片url
     * @param width: 图片宽度
     * @param height: 图片高度
     * @param moduleManager: 模块管理器
     * @return
     */
    private fun setCustomPayView(
        url: String,
        width: Float,
        height: Float,
        moduleManager: ModuleManager
    ) {
        // The channel content is hidden, and the footer background is made invisible rather than
        // gone, so it still takes up its space while only the image is visible.
        llPayContent.gone()
        llSmallPayView.gone()
        btnView.gone()
        bottomPayBg.invisible()
        bottomView.setBackgroundColor(resources.getColor(R.color.color_01000000))
        bottomCustomPayView.visible()
        // The image height keeps the given aspect ratio at full screen width. Example: screen
        // 1080, width 375, height 60 gives 172.8, stored as 172. If either size is zero, the
        // layout height is left unchanged.
        if (width != 0f && height != 0f) {
            val screenMetrics: DisplayMetrics =
                DisplayUtils.getScreenMetrics(bottomCustomPayView.context)
            val screenWidth = screenMetrics.widthPixels
            val showHeight = screenWidth / width * height
            bottomCustomPayView.layoutParams.height = showHeight.toInt()
        }
        loadImageUrl(bottomCustomPayView, url, moduleManager)
        bottomCustomPayView.setOnClickListener(SingleClickFilter {
            startPayAction()
        })
        if (mKeyInfo?.isAnimation == true) {
            //呼吸灯
            animBtn(bottomCustomPayView)
        }
        // The custom style never offers the panel switch.
        setSwitchGone()
    }

    /**
     * 加载图片url
     */
    private fun loadImageUrl(view: ImageView, url: String, moduleManager: ModuleManager) {
        // The URL passes through replaceUrl with the module manager before loading. Both callbacks
        // return false, so Glide still puts the result into the view.
        Glide.with(this)
            .load(url.replaceUrl(moduleManager))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    impLog("ImpNaPayViewXiFu onLoadFailed")
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    impLog("ImpNaPayViewXiFu onLoadSuccess")
                    val skuId = mKeyInfo?.skuId ?: ""
                    // HTI_028 is logged only when the custom style is active and this view is
                    // visible at the time the image arrives.
                    if (curBtnStyle == BTN_STYLE_CUSTOM && visibility == VISIBLE) {
                        ImpStaticsUtils.statNlog(
                            "HTI_028",
                            mKeyInfo,
                            "skuId",
                            skuId.toString()
                        )
                    }
                    return false
                }

            })
            .into(view)
    }

    private fun setSwitchGone() {
        // Hiding the view alone is not enough, because the MotionLayout constraint sets also
        // control child visibility.
        bottomSwitchView.gone()
        updateMotionState()
    }

    /**
     * The current constraints are copied, the switch is marked GONE, the result replaces state3,
     * and the layout moves to state3. This way, later MotionLayout state changes do not show the
     * switch again.
     */
    private fun updateMotionState() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(impPayRootView)
        //隐藏 关闭
        constraintSet.setVisibility(R.id.iap_bottom_switch_p, View.GONE)
        impPayRootView.updateState(R.id.state3, constraintSet)
        impPayRootView.transitionToState(R.id.state3)
    }

    /**
     * 锚点呼吸灯
     */
    private fun animBtn(targetView: View) {
        // The custom image grows to 112% while the buttons shrink to 92%, so each control pulses
        // around its normal size.
        val animEndScale = when (curBtnStyle) {
            BTN_STYLE_BIG -> {
                0.92f
            }

            BTN_STYLE_SMALL -> {
                0.92f
            }

            BTN_STYLE_CUSTOM -> {
                1.12f
            }

            else -> {
                0.92f
            }
        }
        // Each call creates a new set and stores it in mAnimSet, and destroy cancels only this
        // latest set.
        mAnimSet = AnimatorSet()
        //水平变换
        val animatorX = ObjectAnimator.ofFloat(
            targetView, "scaleX", animEndScale
        )
        // With one target value, the animator starts from the view's current scale, goes to the
        // target over 500 ms and returns in reverse, so one full pulse takes 1000 ms and repeats
        // without end.
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorX.repeatMode = ObjectAnimator.REVERSE
        animatorX.duration = 500
        val animatorY = ObjectAnimator.ofFloat(
            targetView, "scaleY", animEndScale
        )
        animatorY.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatMode = ObjectAnimator.REVERSE
        animatorY.duration = 500
        if (null != mAnimSet) {
            mAnimSet!!.playTogether(animatorX, animatorY)
            mAnimSet!!.start()
        }
    }

    // 创建一个圆角矩形的Drawable
    private fun createRoundedRectangleDrawable(color: Int, cornerRadius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(color)
        // The eight values are the x and y radii of the four corners, all set to the same value.
        gradientDrawable.cornerRadii =
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        return gradientDrawable
    }

    // 创建包含两种状态的StateListDrawable
    private fun createStateListDrawable(
        normalColor: Int,
        pressedColor: Int,
        cornerRadius: Float
    ): StateListDrawable {
        // 创建一个StateListDrawable
        val stateListDrawable = StateListDrawable()

        // 创建默认状态的Drawable
        val normalDrawable: Drawable = createRoundedRectangleDrawable(normalColor, cornerRadius)

        // 创建点击状态的Drawable
        val pressedDrawable: Drawable = createRoundedRectangleDrawable(pressedColor, cornerRadius)

        // 添加点击状态
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            pressedDrawable
        )

        // 添加默认状态
        stateListDrawable.addState(intArrayOf(), normalDrawable)

        // The pressed entry comes before the empty state set because StateListDrawable uses the
        // first entry that matches, and an empty set matches every state. In the reverse order,
        // the pressed colour would never appear.
        return stateListDrawable
    }

    /**
     * These values are compared with KeyInfo.btnType and with curBtnStyle. Only BTN_STYLE_CUSTOM
     * can be used outside this class.
     */
    companion object {
        private const val BTN_STYLE_BIG = 1
        private const val BTN_STYLE_SMALL = 2
        const val BTN_STYLE_CUSTOM = 3
    }
}
