/*
 * Builds the view for a feed ad promoting a live room from a TTFeedAd, inflating a fixed layout
 * and filling it from the ad's media extra info. generateAdView runs the steps in a set order:
 * dealBaseInfo reads the live room and coupon objects and sets hasCoupon, dealAdView sizes the
 * video card and stores cardViewHeight, then the coupon, interaction, right-side info and video
 * steps read those fields. The right-side step registers the views that take clicks in clickList.
 * destroy and downgrade stop any shake animation and then defer to the base template.
 */
package com.alrato.csj.half.flow

import com.alrato.csj.R
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.tool.AdViewBinder as AdImageLoader
import com.homework.fastad.common.view.CouponView

import com.homework.alrato.AdFormat

import app.splash2.AdViewBinder
import app.display2.DisplayUtils
import listener.AdActionListener

import kotlin.random.Random

import org.json.JSONObject

/**
 * 穿山甲信息流直播模板
 */
class CsjFlowTplV1Live(
    activity: Activity, ttAd: TTFeedAd, renderModel: RenderModel, adSlot: AdSlot
) : CsjBaseFlowExpressTemplate(activity, ttAd, renderModel, adSlot) {
    /**
     * Set by dealAdView and read by showShake to size the shake icon, so dealAdView must run
     * before showMore.
     */
    private var cardViewHeight: Int = 0
    private var liveRoomInfo: JSONObject? = null
    private var couponInfo: JSONObject? = null
    /**
     * Stays false unless the coupon object exists and its has_coupon flag is true; drives the
     * coupon view, avatar size, margins and button text.
     */
    private var hasCoupon: Boolean = false
    private var videoContainer: ViewGroup? = null

    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        adView = LayoutInflater.from(activity).inflate(R.layout.alrato_livie_coupon, null) as? ViewGroup
        // Must run first: the later steps read liveRoomInfo, couponInfo and hasCoupon.
        dealBaseInfo()
        dealAdView()
        dealCouponMargin()
        showMore()
        showImageOrVideo()
    }

    private fun dealAdView() {
        // bindLayout returns the width and height as a pair, which become totalWidth and
        // totalHeight.
        val layoutSize = AdViewBinder.bindLayout(activity, adView, adSlot.width, adSlot.height)
        totalWidth = layoutSize.first
        totalHeight = layoutSize.second
        val cardViewVideo = adView?.findViewById<CardView>(R.id.card_view_video)
        cardViewVideo?.let {
            // 减去 8dp 的间距
            cardViewHeight = totalHeight - DisplayUtils.dpToPx(activity, 8F)
            // Caps the card so 1.5 times its height is at most a third of the width, all in
            // integer division. With totalWidth 900 and cardViewHeight 376, 564 > 300, so the
            // height becomes 900 / 3 * 2 / 3 = 200, and 200 * 3 / 2 = 300 no longer exceeds 300.
            if (cardViewHeight * 3 / 2 > totalWidth / 3) {
                // 根据比例重新计算一下
                cardViewHeight = totalWidth / 3 * 2 / 3
            }
            it.layoutParams.height = cardViewHeight
        }
    }

    private fun dealBaseInfo() {
        // A missing key or a value that is not a JSONObject leaves the field null, because the
        // safe cast gives null.
        liveRoomInfo = ttAd.mediaExtraInfo?.get("live_room") as? JSONObject
        couponInfo = ttAd.mediaExtraInfo?.get("coupon") as? JSONObject

        // optBoolean gives false when the key is missing, so a coupon object without the flag
        // counts as no coupon.
        if (couponInfo != null && couponInfo!!.optBoolean("has_coupon")) {
            hasCoupon = true
        }
    }

    private fun dealCouponMargin() {
        // Without a coupon the coupon view keeps its layout visibility and the cover keeps its
        // layout margin.
        if (!hasCoupon) {
            return
        }
        adView?.findViewById<CouponView>(R.id.coupon_view)?.let {
            // hasCoupon implies couponInfo is non-null here, so the amount defaults to "0" only
            // when the key is missing.
            it.setAmountText(couponInfo?.optInt("amount", 0).toString())
            val startTime = couponInfo?.optString("start_time")
            val expireTime = couponInfo?.optString("expire_time")
            it.setValidText("有效期${startTime}至${expireTime}")
            it.setDividerFromRight(DisplayUtils.dpToPx(activity, 48.57143F))
            it.actionPaint.textSize = 20F
            it.visibility = View.VISIBLE
        }

        val coverLayout = adView?.findViewById<View>(R.id.image_view_video_cover)
        // If the cover's params are not margin params, the cast gives null and the margin is left
        // unchanged.
        val liveInfoMargin = coverLayout?.layoutParams as? ViewGroup.MarginLayoutParams
        liveInfoMargin?.apply {
            topMargin = DisplayUtils.dpToPx(activity, 13F)
        }
        coverLayout?.layoutParams = liveInfoMargin
    }

    private fun showImageOrVideo() {
        // Marks when loading starts, just before the ad's own view is added and generated() is
        // called.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()

        videoContainer = adView?.findViewById(R.id.video_container)
        adSlot.adCodePos.materialType = 2

        videoContainer?.addView(ttAd.adView)
        materialLoadStatus(AdFormat.FLOW, 2, 1)
        generated()
    }

    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)

        // Only strategies 2 and 3 add an interaction; prepareInteractionStrategy must run first
        // because it is what leaves flowStrategy set.
        when (flowStrategy) {
            2 -> {
                showShake()
            }
            3 -> {
                adView?.let { createFlowAdCell(it) }
            }
        }
    }

    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    private fun showRightInfo() {
        // logo
        val logoIv = adView?.findViewById<ImageView>(R.id.image_view_logo)
        AdImageLoader.INSTANCE.loadImage(logoIv, renderModel.adnLogo)

        // 头像
        val imgIv = adView?.findViewById<ImageView>(R.id.image_view_user)
        val imgUrl = liveRoomInfo?.optString("avatar_url")
        if (imgIv != null && imgUrl != null && imgUrl.isNotEmpty()) {
            // With a coupon the avatar is shrunk to 15dp by 8dp before the image is loaded.
            if (hasCoupon) {
                val imgIvLayout = imgIv.layoutParams
                imgIvLayout.width = DisplayUtils.dpToPx(activity, 15F)
                imgIvLayout.height = DisplayUtils.dpToPx(activity, 8F)
                imgIv.layoutParams = imgIvLayout
            }
            Glide.with(imgIv.context).load(imgUrl).into(imgIv)
        }

        // 昵称
        val userNickTv = adView?.findViewById<TextView>(R.id.text_view_user_nick)
        val userNick = liveRoomInfo?.optString("author_nickname")
        if (userNickTv != null && userNick != null && userNick.isNotEmpty()) {
            userNickTv.text = userNick
        }

        // 粉丝数 | 观看数
        val liveInfoTv = adView?.findViewById<TextView>(R.id.text_view_live_info)
        var fansCount = liveRoomInfo?.optString("follower_count")
        if (fansCount == null || fansCount.isEmpty()) {
            fansCount = Random.nextInt(1, 100000 + 1).toString()
        }
        var watchCount = liveRoomInfo?.optString("watchCount")
        if (watchCount == null || watchCount.isEmpty()) {
            watchCount = Random.nextInt(1000, 5000 + 1).toString()
        }
        liveInfoTv?.text = "粉丝:$fansCount | ${watchCount}人正在观看"

        // 直播信息上边距
        if (hasCoupon) {
            // With a coupon the top margin of the info text is set to 0.
            val liveInfoLayout = liveInfoTv?.layoutParams as? ViewGroup.MarginLayoutParams
            liveInfoLayout?.apply {
                topMargin = 0
            }
            liveInfoTv?.layoutParams = liveInfoLayout
        }

        // 点击
        val textViewBottomLayout = adView?.findViewById<LinearLayout>(R.id.text_view_bottom_layout)
        val clickIv = adView?.findViewById<TextView>(R.id.text_view_click)
        if (hasCoupon) {
            // 领取
            clickIv?.text = "领劵购买"
        } else {
            // 去直播间
            clickIv?.text = "去直播间"
        }
        // Either the whole root view or only the bottom layout takes clicks.
        if (allAreaClick) {
            adView?.let { clickList.add(it) }
        } else {
            if (textViewBottomLayout != null) {
                clickList.add(textViewBottomLayout)
            }
        }

        // If the bottom layout is missing and whole-area clicks are off, the root view is used so
        // the list is never left empty.
        if (clickList.isEmpty() && adView != null) {
            clickList.add(adView!!)
        }
    }

    private fun showShake() {
        val layout = adView?.findViewById<View>(R.id.image_view_interact_layout)
        val img = adView?.findViewById<ImageView>(R.id.image_view_interact_anim)
        val text = adView?.findViewById<TextView>(R.id.image_view_interact_text)
        layout?.visibility = View.VISIBLE

        if (img != null) {
            // The icon is a square half the card height; with a card height of 200 it is 100 by
            // 100.
            img.layoutParams.height = cardViewHeight / 2
            img.layoutParams.width = cardViewHeight / 2
            img.setImageResource(R.drawable.ic_shake_me)

            // The cast gives null when the drawable is not an AnimationDrawable, and then nothing
            // is started.
            animationDrawable = img.drawable as? AnimationDrawable
            animationDrawable?.start()
        }

        if (text != null) {
            text.visibility = View.VISIBLE
            text.text = "摇动了解更多"
        }
    }

    /**
     * ——————————————————————————————————————————————————————————————————————
     * ——————————————————提供给外部调用的函数——————————————————————————————
     * ——————————————————————————————————————————————————————————————————————
     */
    override fun destroy() {
        // The flag is read and set in one call, so only the first destroy does the cleanup and
        // reaches super.destroy.
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        // Resetting to frame 0 and clearing the reference stops the animation from running after
        // destroy.
        if (animationDrawable != null) {
            animationDrawable!!.stop()
            animationDrawable!!.selectDrawable(0)
            animationDrawable = null
        }
        super.destroy()
    }

    override fun downgrade() {
        // Repeated calls return early, so the views are hidden and super.downgrade runs only once.
        if (hasDowngraded) {
            return
        }
        hasDowngraded = true
        optimizeStatus = 0

        val layout = adView?.findViewById<View>(R.id.image_view_interact_layout)
        layout?.visibility = View.GONE

        val img = adView?.findViewById<ImageView>(R.id.image_view_interact_anim)
        if (img != null) {
            // Resource 0 clears the icon's image before the view is hidden.
            img.setImageResource(0)
            img.visibility = View.GONE
        }

        // Unlike destroy, this keeps the animationDrawable reference after stopping it.
        if (animationDrawable != null) {
            animationDrawable!!.stop()
            animationDrawable!!.selectDrawable(0)
        }

        super.downgrade()
    }
}
