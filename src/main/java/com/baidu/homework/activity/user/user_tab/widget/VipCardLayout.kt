/*
 * Shows a VIP membership card: a status title, a renew button, a right-side link, an optional
 * activity icon and a rotating banner marquee. bindVipCardData picks the first card of type "vip",
 * or a built-in default card when none arrive, and fills the views from its content. It stores
 * that content in resourceVipMyCardContent, which onClick and clickLog then read. Banner rotation
 * is started and stopped through startFlipping and stopFlipping, which share the isStart flag and
 * the runnable. Attach, detach and visibility changes also call these two methods.
 */
package com.baidu.homework.activity.user.user_tab.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.core.parser.StatTextHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.adx.widget.XMarqueeViewAdapter
import com.baidu.homework.adx.widget.XMarqueeView
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent
import com.dradenor.parent.R
import com.dradenor.parent.ext.id
import com.dradenor.parent.stat.log

import stats.LoginManager
import vipcard.VipBannerClickListener

class VipCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Created on the first bind that has banners, and updated with setData on later binds, so the
     * marquee keeps one adapter.
     */
    private var marqueeViewAdapter: BannerAdapter2? = null
    /**
     * Null until a card with content is bound; while null, clicks open nothing and clickLog logs
     * nothing.
     */
    private var resourceVipMyCardContent: ResourceVipMyCardContent? = null
    /**
     * Holds the bound card's status as text, or "null" when no "vip" card was found.
     */
    private var vipStatus = ""

    private val vipCardTopLayout: LinearLayout by id(R.id.vip_card_top_layout)
    private val userTitleVip: TextView by id(R.id.user_title_vip)
    private val userRenewVip: VipCardButtonLoadingView by id(R.id.user_renew_vip)
    private val userVipContent: TextView by id(R.id.user_vip_content)
    private val vipCardActivityIcon: RecyclingImageView by id(R.id.vip_card_activity_icon)
    private val marqueeView: XMarqueeView by id(R.id.marqueeView)
    private var buttonBgDefault = R.drawable.vip_card_button_bg
    /**
     * True while a first flip is posted or running; it keeps repeated startFlipping calls from
     * posting the runnable more than once.
     */
    private var isStart: Boolean = false

    /**
     * The layout is inflated into this view before the listeners are set, because the three
     * clicked views come from that layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.vip_card_layout, this, true)
        vipCardTopLayout.setOnClickListener(this)
        userRenewVip.setOnClickListener(this)
        userVipContent.setOnClickListener(this)
    }

    /**
     * A null or empty url opens nothing.
     */
    private fun jumpToVipWebActivity(url: String?, orderFrom: String?) {
        if (!url.isNullOrEmpty()) {
            context.startActivity(ZybWebActivity.createNoTitleBarIntent(context, url.appendFrom(orderFrom)))
        }
    }

    fun String.appendFrom(from: String? = null): String {
        val uri = Uri.parse(this)
        val uriBuilder = uri.buildUpon()

        if (uri.getQueryParameter("from") == null && !from.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("from", from)
        }
        return uriBuilder.build().toString()
    }

    /**
     * Logs only when card content is bound, and sends uid "0" when no user is logged in.
     */
    fun clickLog(event: String, from: String, position: String, sequence: String = "0") {
        resourceVipMyCardContent?.let {
            log(
                id = event,
                "status", vipStatus,
                "uid", LoginManager.getInstance().user?.uid?.toString() ?: "0",
                "gradeId", StatTextHelper.b(),
                "planId", it.vipPlanId.toString(),
                "from", from,
                "position", position,
                "sequence", sequence)
        }
    }

    /**
     * A null input, or one with no cards, is replaced by a one-card default with status 0 and two
     * banners.
     */
    fun bindVipCardData(vipCard: Viponline_knowledge_mycard?) {
        var card = vipCard
        if (card?.cards.isNullOrEmpty()) {
            // 没获取到数据的情况下，用默认数据
            card = Viponline_knowledge_mycard().apply {
                status = 0
                cards = ArrayList<Viponline_knowledge_mycard.CardsItem>().apply {
                    add(Viponline_knowledge_mycard.CardsItem().apply {
                        status = 0
                        type = "vip"
                        resourceVipMyCardContent = ResourceVipMyCardContent().apply {
                            vipPlanId = -1
                            myCardButtonContent = "新客特惠"
                            myCardButtonUrl =
                                "https://vip.example/static/hy/vip-vue/vip-buy.html?hideNativeTitleBar=1&ZybScreenFull=1"
                            myCardRightContent = "开通会员立享多重权益"
                            myCardRightUrl =
                                "https://vip.example/static/hy/vip-vue/vip-buy.html?hideNativeTitleBar=1&ZybScreenFull=1"
                            bannerContent =
                                ArrayList<ResourceVipMyCardContent.BannerContentItem>().apply {
                                    add(ResourceVipMyCardContent.BannerContentItem().apply {
                                        bannerDesc = "今日精讲视频已上新，快来瞅瞅>>"
                                        bannerUrl =
                                            "https://vip.example/static/hy/vip-vue/vip-buy.html?hideNativeTitleBar=1&ZybScreenFull=1"
                                    })
                                    add(ResourceVipMyCardContent.BannerContentItem().apply {
                                        bannerDesc = "开通会员即享精讲视频、VIP问答>>"
                                        bannerUrl =
                                            "https://vip.example/static/hy/vip-vue/vip-buy.html?hideNativeTitleBar=1&ZybScreenFull=1"
                                    })
                                }
                        }
                    })
                }
            }
        }
        // Only the first card whose type is "vip" is used; if none matches, it is null, the title
        // takes the else text and resource-based setup is skipped.
        val it = card!!.cards!!.find {
            it.type == "vip"
        }

        vipStatus = it?.status.toString()
        // Status 1 gives the member title; 0, 2 and any other value give prompts to open or
        // restore VIP.
        val statusText = when (it?.status) {
            0L -> {
                "去开通VIP"
            }

            1L -> {
                "VIP会员"
            }

            2L -> {
                "去恢复VIP"
            }

            else -> {
                "去开通VIP"
            }
        }
        userTitleVip.text = statusText

        resourceVipMyCardContent = it?.resourceVipMyCardContent
        // The button background is reset to the default drawable on every bind.
        resourceVipMyCardContent?.let { resource ->
            if (userRenewVip != null) {
                userRenewVip?.visibility = View.VISIBLE
            }
            userRenewVip.text = resource.myCardButtonContent
            userRenewVip.background = ResourcesCompat.getDrawable(
                context.resources,
                buttonBgDefault,
                context.theme
            )

            userVipContent.text = resource.myCardRightContent
            if (!resource.leftContent.isNullOrEmpty()) {
                vipCardActivityIcon.visibility = View.VISIBLE
                vipCardActivityIcon.bind(resource.leftContent)
            } else {
                vipCardActivityIcon.visibility = View.GONE
            }

            // Flipping is stopped before the data changes so that a stale delayed runnable cannot
            // flip over the old list, then it is restarted for the new one.
            if (!resource.bannerContent.isNullOrEmpty()) {
                stopFlipping()
                if (marqueeViewAdapter == null) {
                    marqueeViewAdapter = BannerAdapter2(context, resource.bannerContent, this)
                    marqueeView?.setAdapter(marqueeViewAdapter)
                } else {
                    // Turned off on rebinds, so the new first banner is not animated in.
                    marqueeView.animateFirstView = false
                    marqueeViewAdapter?.setData(resource.bannerContent)
                }
                startFlipping()
            }
            // Logs an exposure event on each bind that has content.
            log(
                id = "H1J001",
                "status", it?.status.toString(),
                "uid", LoginManager.getInstance().user?.uid?.toString() ?: "0",
                "gradeId", StatTextHelper.b(),
                "planId",resource.vipPlanId.toString()
            )
        }
        // Runs on every bind, even when no content was found.
        userRenewVip.startAnimation()
    }

    /**
     * Needs more than one banner. The first flip waits one marquee interval after the call.
     */
    private fun startFlipping() {
        if ((marqueeViewAdapter?.itemCount ?: 0) > 1) {
            if (!isStart) {
                isStart = true
                marqueeView.postDelayed(runnable, marqueeView.interval.toLong())
            }
        }
    }

    /**
     * Both the marquee and any pending runnable are cancelled, so a later startFlipping can post
     * again.
     */
    private fun stopFlipping() {
        marqueeView.stopFlipping()
        marqueeView.removeCallbacks(runnable)
        isStart = false
    }

    // Flips only when there is more than one banner
    private val runnable = Runnable {
        // If the marquee is not flipping yet, showNext advances one item at once; startFlipping
        // then continues the rotation. With one item or none, flipping is stopped instead.
        if ((marqueeViewAdapter?.itemCount ?: 0) > 1) {
            if (!marqueeView.isFlipping) {
                marqueeView.showNext()
            }
            marqueeView.startFlipping()
        } else {
            marqueeView.stopFlipping()
        }
    }

    /**
     * Restarts rotation when the view returns to a window, because onDetachedFromWindow stopped
     * it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startFlipping()
    }

    /**
     * The top area and the renew button open the button url, and the right text opens the right
     * url; each call adds its own from value and logs a click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vip_card_top_layout, R.id.user_renew_vip -> {
                jumpToVipWebActivity(resourceVipMyCardContent?.myCardButtonUrl, "mycardvipjxhupper_viponcepage")
                clickLog("H1J002", "", "mycardvipjxhupper_viponcepage", "1")
            }
            R.id.user_vip_content -> {
                jumpToVipWebActivity(resourceVipMyCardContent?.myCardRightUrl, "mycardvipjxhmid_viponcepage")
                clickLog("H1J_010", "mycardvipjxhmid_viponcepage", "2")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlipping()
    }

    /**
     * Any change other than to VISIBLE, such as INVISIBLE or GONE, stops rotation.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startFlipping()
        } else {
            stopFlipping()
        }
    }

    /**
     * Inflates one banner row per item and keeps a reference to the card layout for the click
     * listener.
     */
    class BannerAdapter2 constructor(val context: Context, list: List<ResourceVipMyCardContent.BannerContentItem>, val cardLayout: VipCardLayout) :
        XMarqueeViewAdapter<ResourceVipMyCardContent.BannerContentItem>(list) {

        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }

        override fun onCreateView(parent: XMarqueeView): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.item_vip_card_banner, parent, false)
        }

        /**
         * Returns early for an empty list, a missing view or an out-of-range position, so the row
         * is left unbound.
         */
        override fun onBindView(parent: View, view: View?, position: Int) {
            if (mDatas.isNullOrEmpty() == true) {
                return
            }
            if (view == null) {
                return
            }
            if (position < 0 || position >= mDatas.size) {
                return
            }
            val resource = mDatas[position]
            resource?.let {
                val bannerTextView = view.findViewById<TextView>(R.id.vip_banner_desc)
                bannerTextView.text = it.bannerDesc ?: ""
            }

            // The listener gets the item, the adapter, the card layout and the position of the
            // banner that was clicked.
            view.setOnClickListener(VipBannerClickListener(resource, this, cardLayout, position))
        }
    }
}
