/*
 * Binds a membership card row in one of three looks, chosen from the card item's type: writing,
 * SVIP or plain VIP. It also turns taps on the row into web page launches and statistics events.
 * bindData first resets the configuration fields to defaults and then overrides them by type and
 * status. It then fills the marquee banner adapter, and loadTextData pushes those fields into the
 * views. Attach and detach callbacks start and stop the button animation and point a lazily
 * created VipScreenVisibleHelper at this row. Exposure is logged at most once per VipCardData,
 * because the flag is stored on the data object rather than on the holder.
 */
package com.baidu.homework.activity.user.user_tab.holder

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.user.user_tab.VipCardData
import com.baidu.homework.activity.user.user_tab.helper.VipCardScrollObserver
import com.baidu.homework.activity.user.user_tab.helper.VipScreenVisibleHelper
import com.baidu.homework.activity.user.user_tab.widget.VipCardButtonLoadingView
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.adx.widget.XMarqueeView
import com.baidu.homework.adx.widget.XMarqueeViewAdapter
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard.CardsItem
import com.meituan.robust.ChangeQuickRedirect

import app.display2.DisplayUtils

import stats.LoginManager

import app.stat2.StatisticsLogger

import app.vipcard2.VipCardClickListener

/**
 * VIP AB实验卡片 ViewHolder
 */
class VipAbCardViewHolder(
    context: Context,
    view: View,
    val scrollObserver: VipCardScrollObserver?
) : BaseCardViewHolder(context, view), View.OnAttachStateChangeListener, VipScreenVisibleHelper.VisibleStateListener {

    /**
     * The last data bound with a non-null cardsItem, or null before the first such bind. The click
     * and statistics methods read card status and links from it.
     */
    var cardData: VipCardData? = null

    /**
     * These are set from cardsItem.type: "svip" sets isSvip and "write" sets isWriting. Any other
     * type leaves both false, which means a plain VIP card. They are never both true.
     */
    var isSvip = false
    var isWriting = false

    // ====================== 配置变量 ======================
    var iconResId: Int = 2131234318
    /**
     * bindData rewrites these configuration values on every bind and loadTextData reads them. The
     * colour strings must be in a format Color.parseColor accepts, or it throws.
     */
    var buttonBackgroundResId: Int = 2131234317
    var arrowResId: Int = 2131234304
    var titleText: String = "VIP会员中心"
    var titleColor = "#A35600"
    var rightTextColor = "#A35600"
    var defaultButtonText = ""


    // XMarqueeView 轮播视图
    val marqueeView: XMarqueeView? = itemView.findViewById(R.id.vip_card_title_marquee)
    val iconView: ImageView? = itemView.findViewById(R.id.vip_icon)
    val titleView: TextView? = itemView.findViewById(R.id.tv_card_title)
    /**
     * The right-hand text and the button share one handler, so both open the button URL and log
     * the button event.
     */
    val rightTextView: TextView? =
        itemView.findViewById<TextView?>(R.id.tv_card_right_text).apply {
            this?.setOnClickListener { onButtonClick() }
        }
    val buttonView: VipCardButtonLoadingView? =
        itemView.findViewById<VipCardButtonLoadingView?>(R.id.tv_card_button_text).apply {
            this?.setOnClickListener { onButtonClick() }
        }
    /**
     * Setting a click listener makes the arrow clickable. bindData then turns that off unless the
     * card is a writing card.
     */
    val arrowView: ImageView? = itemView.findViewById<ImageView?>(R.id.iv_card_arrow)
            .apply { this?.setOnClickListener { onWritingCardClick() } }


    // 左侧图片
    val leftImageView: RecyclingImageView? = itemView.findViewById(R.id.vip_card_left_image)

    // XMarqueeView 适配器
    var bannerAdapter: BannerAdapter2? = null

    /**
     * The helper is created on first use, which is the first attach or the first outside call to
     * getScreenVisibleHelper.
     */
    private val visibleHelper by lazy {
        VipScreenVisibleHelper(scrollObserver)
    }

    fun getScreenVisibleHelper(): VipScreenVisibleHelper {
        return visibleHelper
    }

    /**
     * Both listeners are registered once per holder and stay in place across rebinds.
     */
    init {
        // 整卡点击
        itemView.findViewById<View?>(2131300661)?.setOnClickListener { onCardClick() }
        // 监听视图附加到窗口的事件
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * If data or its cardsItem is null, the method returns before changing anything, so the row
     * keeps whatever it showed before.
     */
    override fun bindData(data: VipCardData?) {
        val cardItem = data?.cardsItem ?: return
        isSvip = cardItem.type == "svip"
        isWriting = cardItem.type == "write"
        // The arrow reacts to taps only on writing cards.
        arrowView?.isClickable = isWriting

        cardData = data

        // 配置参数表
        iconResId = 2131234318
        buttonBackgroundResId = 2131234317
        arrowResId = 2131234305
        titleText = "VIP会员中心"
        titleColor = "#A35600"
        rightTextColor = "#A35600"
        defaultButtonText = ""

        if (isWriting) {
            iconResId = 2131234324
            buttonBackgroundResId = 2131234323
            arrowResId = 2131234306
            titleColor = "#076633"
            rightTextColor = "#076633"
            // A non-empty showText wins. Otherwise status 1 and status 2 each pick their own
            // string, and any other status, including null, picks the third.
            titleText = cardItem.showText?.takeIf { it.isNotEmpty() } ?: itemView.context.getString(
                when (cardItem.status) {
                    1L -> 2131822621
                    2L -> 2131822622
                    else -> 2131822623
                }
            )
            defaultButtonText = itemView.context.getString(
                when (cardItem.status) {
                    1L -> 2131822612
                    2L -> 2131822613
                    else -> 2131822614
                }
            )
        } else {
            if (isSvip) {
                iconResId = 2131234310
                buttonBackgroundResId = 2131234309
                arrowResId = 2131234304
                titleColor = "#3627A3"
                rightTextColor = "#3627A3"
                // Status 0 and any unknown status both show the "open" wording. A plain VIP card
                // below changes only the title and keeps the default icon and colours.
                titleText = when (data.cardsItem?.status) {
                    0L -> "去开通SVIP"
                    2L -> "去恢复SVIP"
                    1L -> "SVIP会员"
                    else -> "去开通SVIP"
                }
            } else {
                titleText = when (data.cardsItem?.status) {
                    0L -> "去开通VIP"
                    2L -> "去恢复VIP"
                    1L -> "VIP会员"
                    else -> "去开通VIP"
                }
            }
        }

        // A missing content block is replaced by an empty one, so the reads that follow only ever
        // meet null fields, not a null object.
        val resourceVipMyCardContent = cardItem.resourceVipMyCardContent ?: CardsItem.ResourceVipMyCardContent()
        // For example, a writing card with status 2 and no banners gets one generated item using
        // the status-2 string. Non-writing cards with no banners get an empty list.
        val bannerList = resourceVipMyCardContent.bannerContent?.takeIf { it.isNotEmpty() }
            ?: if (isWriting) {
                listOf(CardsItem.ResourceVipMyCardContent.BannerContentItem().apply {
                    bannerDesc = itemView.context.getString(
                        when (cardItem.status) {
                            1L -> 2131822615
                            2L -> 2131822616
                            else -> 2131822617
                        }
                    )
                })
            } else {
                emptyList()
            }
        if (bannerList.isNotEmpty()) {
            // The adapter is created and attached to the marquee only on the first non-empty bind.
            // Later binds reuse it through setData.
            bannerAdapter?.setData(bannerList)
                ?: run {
                BannerAdapter2(context, bannerList).also { bannerAdapter = it }
                    .also { marqueeView?.setAdapter(it) }
            }
            // A single item stops flipping, and two or more items start it.
            if (bannerList.size < 2) {
                marqueeView?.stopFlipping()
            } else {
                marqueeView?.startFlipping()
            }
        } else {
            // This clears any adapter left from an earlier bind so old banners do not stay on
            // screen.
            bannerAdapter?.setData(emptyList())
            marqueeView?.stopFlipping()
        }

        loadTextData(resourceVipMyCardContent)

        // 如果itemView已经附加到窗口,启动按钮动画
        if (itemView.isAttachedToWindow) {
            // The attach callback does not fire again for a row that is already attached, so the
            // animation is started here instead.
            buttonView?.startAnimation()
        }
    }

    /**
     * 加载文本相关数据
     */
    private fun loadTextData(
        resourceVipMyCardContent: CardsItem.ResourceVipMyCardContent
    ) {
        // 加载图标
        iconView?.setImageResource(iconResId)

        // The button is always made visible, even when its text falls back to an empty
        // defaultButtonText.
        buttonView?.visibility = View.VISIBLE
        // 加载右侧箭头
        arrowView?.setImageResource(arrowResId)
        titleView?.run {
            text = titleText
            // The colour strings are fixed literals from bindData, so parseColor receives a known
            // format.
            setTextColor(Color.parseColor(titleColor))
        }

        // 加载右侧文本
        rightTextView?.apply {
            // A writing card with no right-hand content falls back to a status-based string. Other
            // cards show empty text instead.
            text =  if (isWriting) {
                resourceVipMyCardContent.myCardRightContent?.takeIf { it.isNotEmpty() }
                    ?: itemView.context.getString(
                        when (cardData?.cardsItem?.status) {
                            1L -> 2131822618
                            2L -> 2131822619
                            else -> 2131822620
                        }
                    )
            } else {
                resourceVipMyCardContent.myCardRightContent.orEmpty()
            }
            setTextColor(Color.parseColor(rightTextColor))
        }

        // 加载按钮文本
        buttonView?.apply {
            // Missing or empty button content falls back to defaultButtonText, which bindData sets
            // only for writing cards.
            text = (resourceVipMyCardContent.myCardButtonContent ?: "")
                .takeIf { it.isNotEmpty() }
                ?: defaultButtonText

            val textPaint = paint
            // The fake bold text style is set again on every bind, so a recycled writing button
            // does not stay bold.
            textPaint.isFakeBoldText = isWriting

            val btnBg = ResourcesCompat.getDrawable(
                context.resources,
                buttonBackgroundResId,
                context.theme
            )
            background = btnBg
            // A writing button gets a fixed width of 80dp and no padding. Other buttons wrap their
            // content with 14dp of horizontal padding. Calling setLayoutParams after changing the
            // width makes the new size take effect.
            val layoutParams = layoutParams
            if (isWriting) {
                layoutParams.width = DisplayUtils.dpToPx(AppContext.application, 80f)
                setPadding(0, 0, 0, 0)
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                setPadding(
                    DisplayUtils.dpToPx(AppContext.application, 14f),
                    0,
                    DisplayUtils.dpToPx(AppContext.application, 14f),
                    0
                )
            }
            setLayoutParams(layoutParams)
        }

        // 加载左侧图片（optional）
        leftImageView?.apply {
            val leftContent = resourceVipMyCardContent.leftContent
            // The image is hidden when leftContent is null or empty, so recycled rows do not show
            // a stale picture.
            if (!leftContent.isNullOrEmpty()) {
                visibility = View.VISIBLE
                bind(resourceVipMyCardContent.leftContent)
            } else {
                visibility = View.GONE
            }
        }
    }


    /**
     * Banner适配器
     */
    inner class BannerAdapter2(
        val context: Context?,
        datas: List<CardsItem.ResourceVipMyCardContent.BannerContentItem>?
    ) : XMarqueeViewAdapter<CardsItem.ResourceVipMyCardContent.BannerContentItem>(datas) {
        /**
         * Inflates one view per marquee item. onBindView fills it in.
         */
        override fun onCreateView(parent: XMarqueeView): View {
            return LayoutInflater.from(parent.context)
                .inflate(2131494362, parent, false)
        }

        override fun onBindView(parent: View, convertView: View?, position: Int) {
            // Without data or a view to fill, the method returns before setting any click
            // listener.
            if (mDatas.isNullOrEmpty() || convertView == null) return
            val bannerContentItem = mDatas[position]
            bannerContentItem?.also { item ->
                convertView.findViewById<TextView>(R.id.tv_text).apply {
                    setCompoundDrawablePadding(0)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // Banner text colour follows the card type, and the writing type takes
                    // precedence over SVIP.
                    when {
                        isWriting -> setTextColor(Color.parseColor("#009947"))
                        isSvip -> setTextColor(Color.parseColor("#6F3EFF"))
                        else -> setTextColor(Color.parseColor("#E77809"))
                    }
                    text = item.bannerDesc ?: ""
                }
            }

            // The listener receives this holder, the item (possibly null) and its position.
            convertView.setOnClickListener(VipCardClickListener(this@VipAbCardViewHolder, bannerContentItem, position))
        }
    }

    /**
     * 当视图绑定窗口时调用 - 启动按钮动画和可见性检测
     */
    override fun onViewAttachedToWindow(v: View) {
        // 启动按钮动画
        buttonView?.startAnimation()

        // 使用 ScreenVisibleHelper 统一管理可见性检测
        val helper = getScreenVisibleHelper()
        // Any earlier tracking is cleared before the helper is pointed at this row and its checker
        // is posted.
        helper.stopTracking()
        helper.targetView = itemView
        helper.cardHolder = this
        helper.handler.post(helper.visibilityChecker)
    }

    /**
     * 当视图从窗口解绑时调用 - 停止按钮动画和可见性检测
     */
    override fun onViewDetachedFromWindow(v: View) {
        // 停止按钮动画
        buttonView?.stopAnimation()

        // Stops visibility tracking while the row is off screen.
        getScreenVisibleHelper().stopTracking()
    }

    fun isExposed(): Boolean {
        // A null flag counts as not exposed.
        return cardData?.exposed ?: false
    }

    /**
     * Returns at once when there is no data, the data is already exposed or cardsItem is null.
     * Writing cards log H1J_014 with only card and status. SVIP cards log H1J004 and plain VIP
     * cards log H1J001, both adding uid (0 when no user is logged in), gradeId and planId. A null
     * plan id is sent as the string "null".
     */
    fun reportExposure() {
        val cardData = cardData ?: return
        if (cardData.exposed == true){
            return
        }

        val cardsItem = cardData.cardsItem ?: return

        if (isWriting) {
            StatisticsLogger.logEvent(
                "H1J_014",
                "card", "write",
                "status", cardsItem.status.toString()
            )
        } else {
            StatisticsLogger.logEvent(
                if (isSvip) "H1J004" else "H1J001",
                "status", cardsItem.status.toString(),
                "uid", (LoginManager.getInstance().getUser()?.uid ?: 0L).toString(),
                "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.b(),
                "planId", cardsItem.resourceVipMyCardContent?.vipPlanId.toString()
            )
        }

        // 标记为已曝光
        cardData.exposed = true
    }

    /**
     * Uses the same parameters as exposure but takes the event id from the caller. Position and
     * sequence are sent only for non-writing cards.
     */
    fun reportStat(logId: String, position: String, sequence: String = "0") {
        val cardData = cardData ?: return
        val cardsItem = cardData.cardsItem ?: return
        if (isWriting) {
            StatisticsLogger.logEvent(
                logId,
                "card", "write",
                "status", cardsItem.status.toString()
            )
        } else {
            StatisticsLogger.logEvent(
                logId,
                "status", cardsItem.status.toString(),
                "uid", (LoginManager.getInstance().getUser()?.uid ?: 0L).toString(),
                "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.b(),
                "planId", cardsItem.resourceVipMyCardContent?.vipPlanId.toString(),
                "position", position,
                "sequence", sequence
            )
        }
    }

    /**
     * A whole-card tap: on a writing card it opens its card link; any other card acts like its
     * button.
     */
    fun onCardClick() {
        if (isWriting) onWritingCardClick() else onButtonClick()
    }

    /**
     * The event is logged even when no page opens. That happens for a non-writing card whose
     * button URL is missing, which openUrl ignores. The ids are H1J_016 for writing, H1J_011 for
     * SVIP and H1J002 for plain VIP, all with position "1".
     */
    fun onButtonClick() {
        // 根据状态执行不同的操作
        openUrl(cardData?.cardsItem?.resourceVipMyCardContent?.myCardButtonUrl, "mycardvipjxhupper_viponcepage", "buttonRight")
        reportStat(if (isWriting) "H1J_016" else {if (isSvip) "H1J_011" else "H1J002"}, "1")

    }

    /**
     * For writing cards, openUrl ignores the from argument, so the empty string has no effect
     * here.
     */
    fun onWritingCardClick() {
        openUrl(cardData?.cardsItem?.linkUrl, "", "writingProCard")
        reportStat("H1J_015", "0")
    }

    /**
     * A writing card with a null or blank URL falls back to the buy page, with secondFrom
     * appended. Other cards with a null or blank URL open nothing. A page opens only when the
     * context is a BaseActivity.
     */
    fun openUrl(
        url: String?,
        from: String,
        secondFrom: String
    ) {
        // 写作卡无链接时打开默认购买页，其他卡片补充来源参数
        val linkUrl = if (isWriting) {
            url?.takeIf { !it.isBlank() }
                ?: ("zyb://vip-vue/page/vip-buy?hideNativeTitleBar=1&ZybScreenFull=1&originServiceId=80&from=myTab&secondFrom=" + secondFrom)
        } else {
            url?.takeIf { !it.isBlank() }?.let { appendFromParameter(it, from) }
        }
        // Both checks guard against a null, empty or blank link before an activity is started.
        if (!linkUrl.isNullOrEmpty() && !linkUrl.isBlank()) {
            (context as? BaseActivity)?.run {
                val intent = ZybWebActivity.createNoTitleBarIntent(this, linkUrl)
                startActivity(intent)
            }
        }
    }

    /**
     * 链接中没有 from 参数时追加来源
     */
    private fun appendFromParameter(url: String, from: String): String {
        // For example, a query of a=1 with from "abc" becomes a=1&from=abc. A URL that already has
        // any from value, even an empty one, is returned unchanged.
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        if (uri.getQueryParameter("from") == null && from.isNotEmpty()) {
            builder.appendQueryParameter("from", from)
        }
        return builder.build().toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
