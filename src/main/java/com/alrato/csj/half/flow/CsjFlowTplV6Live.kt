/*
 * Builds a live-room tile ad with the SDK video and a bottom button. generateAdView inflates the
 * layout, fixes the height at 60dp, reads the live_room and coupon JSON, shows the coupon area,
 * then sets up interaction, author info and click targets, and adds the video last. Missing
 * follower or watch counts are replaced with random numbers for display. The hasCoupon flag
 * changes the avatar size, the margins and the button text, and allAreaClick decides whether the
 * whole view or only the button and coupon are clickable. The shake animation is stopped and reset
 * by destroy and downgrade.
 */
package com.alrato.csj.half.flow

import com.alrato.csj.R
import listener.AdActionListener
import com.homework.alrato.AdFormat
import app.splash2.AdViewBinder as FlowAdSizer
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.tool.AdViewBinder
import com.homework.fastad.common.view.CouponView
import app.display2.DisplayUtils
import org.json.JSONObject
import kotlin.random.Random

/**
 * 瓦片模板6 直播间视频+贴底按钮
 */
class CsjFlowTplV6Live(activity: Activity, ttAd: TTFeedAd, renderModel: RenderModel, adSlot: AdSlot):
        CsjBaseFlowExpressTemplate(activity,ttAd,renderModel,adSlot){
    /**
     * Source of the avatar URL, nickname, follower count and watch count; stays null when the
     * extra is missing or not a JSONObject.
     */
    private var liveRoomInfo : JSONObject? = null
    private var couponInfo : JSONObject? = null
    // 优惠券找到的RL
    private var adCoupon: CouponView? = null
    /**
     * Holds the container that receives the SDK's ad view.
     */
    private var videoContainer: ViewGroup? = null
    /**
     * True only when the coupon JSON has has_coupon set to true; it is read by dealCouponMargin
     * and showRightInfo.
     */
    private var hasCoupon: Boolean = false

    /**
     * 准备动画和广告view
     */
    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        //操作 广告View
        adView = LayoutInflater.from(activity).inflate(R.layout.layout_express_live6, null) as? ViewGroup
        adView?.setTag(R.id.ad_inflated, true)
        //直播间内容信息
        dealBaseInfo()
        // The height is fixed at 60dp in pixels before the view is fitted to the match width.
        totalHeight = DisplayUtils.dpToPx(activity,60f)
        FlowAdSizer.applyMatchWidth(totalHeight, adView)
        // 如果有卡券. 位置需要移动
        dealCouponMargin()
        // 包括 直播间信息 互动摇一摇信息
        showMore()
        // 视频
        showImageOrVideo()
    }

    private fun dealBaseInfo(){
        liveRoomInfo = ttAd.mediaExtraInfo?.get("live_room") as? JSONObject
        couponInfo = ttAd.mediaExtraInfo?.get("coupon") as? JSONObject
        if (couponInfo?.optBoolean("has_coupon") == true) {
            hasCoupon = true
        }
    }

    private fun dealCouponMargin(){
        //优惠券
        if (hasCoupon) {
            adCoupon = adView?.findViewById(R.id.coupon)
            adCoupon?.apply {
                // With hasCoupon true couponInfo is present, so the amount shows 0 only when the
                // amount key is missing.
                setAmountText(couponInfo?.optInt("amount",0).toString())//这里金额需要刷新
                val time = couponInfo?.optString("start_time")
                // The validity text joins the start and expire times around fixed labels, e.g.
                // "有效期" + start + "至" + expire.
                setValidText("有效期"+time +"至"+couponInfo?.optString("expire_time"))
            }
            // The coupon row becomes visible only in the coupon branch.
            adView?.findViewById<View>(R.id.coupon_rl)?.let {
                it.visibility = View.VISIBLE
            }
            val contentDesc = adView?.findViewById<View>(R.id.center_vertical)
            if (contentDesc != null) {
                // Removes the top margin of center_vertical so the content sits higher when the
                // coupon row is shown.
                val coupon = contentDesc.layoutParams as? ViewGroup.MarginLayoutParams
                coupon?.topMargin = 0
                contentDesc.layoutParams = coupon
            }
        }
    }
    private fun showImageOrVideo() {
        // The load start is taken from the monotonic clock just before the video is attached.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        // 定义容器view
        videoContainer = adView?.findViewById<ViewGroup>(R.id.video_container)
        // 视频
        adSlot.adCodePos.materialType = 2
        // Video is always used here, with material type 2 matching the status call below.
        videoContainer?.addView(ttAd.adView)
        materialLoadStatus(AdFormat.FLOW, 2, 1)
        generated()
    }


    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)
        // Interaction depends on flowStrategy after prepareInteractionStrategy: 2 shows shake, 3
        // builds a flow cell, and other values add nothing.
        when (flowStrategy) {
            2 -> {
                showShake()
            }
            3 -> {
                adView?.let(::createFlowAdCell)
            }
        }
    }

    /**
     * 摇动
     */
    private fun showShake() {
        val shakeImage = adView?.findViewById<ImageView>(R.id.shake_image)
        shakeImage?.let { image ->
            image.visibility = View.VISIBLE
            image.setImageResource(R.drawable.shake_animation)
            //显示图片动画
            animationDrawable = image.drawable as? AnimationDrawable
            animationDrawable?.start()
        }
    }

    private fun showRightInfo() {
        //品牌LOGO
        val logo = adView?.findViewById<ImageView>(R.id.ad_logo)
        AdViewBinder.INSTANCE.loadImage(logo, renderModel.adnLogo)
        //主播图像
        val avatar = adView?.findViewById<ImageView>(R.id.iv_author_avatar)
        val author = liveRoomInfo?.optString("avatar_url")
        // The avatar is loaded only when the URL is non-empty; optString returns an empty string
        // for a missing key.
        if (avatar != null && (author?.isNotEmpty() == true)) {
            //有优惠券时尺寸不一样
            if (hasCoupon) {
                // With a coupon, the avatar is resized to 15dp by 8dp before loading.
                val params = avatar.layoutParams
                params.apply {
                    width = (DisplayUtils.dpToPx(activity, 15f))
                    height = (DisplayUtils.dpToPx(activity, 8f))
                }
                avatar.layoutParams = params
            }
            Glide.with(avatar.context)
                    .load(author)
                    .into(avatar)
        }
        //主播昵称
        val authorName = adView?.findViewById<TextView>(R.id.title_text)
        val name = liveRoomInfo?.optString("author_nickname")
        if (authorName != null && (name?.isNotEmpty() == true)) {
            authorName.text = name
        }
        val watchCountTxt = adView?.findViewById<TextView>(R.id.tv_watchCount)
        // follower_count is shown as the fan count.
        var likeCount = liveRoomInfo?.optString("follower_count")
        //为空时使用随机数
        if (likeCount.isNullOrEmpty()) {
            // nextInt excludes its upper bound, so the fallback range is 1 to 100000.
            likeCount = Random.nextInt(1,100001).toString()
        }
        var watchCount = liveRoomInfo?.optString("watchCount")
        if (watchCount.isNullOrEmpty()) {
            // The fallback watch count ranges from 1000 to 5000.
            watchCount = Random.nextInt(1000,5001).toString()
        }
        // Produces text such as "粉丝:523 | 2400人正在观看".
        watchCountTxt?.text = "粉丝:${likeCount} | ${watchCount}人正在观看"

        // 有优惠券时去掉顶部间距
        if (hasCoupon) {
            val like = watchCountTxt?.layoutParams as? ViewGroup.MarginLayoutParams
            like?.topMargin = 0
            watchCountTxt?.layoutParams = like
        }
        val button = adView?.findViewById<LinearLayout>(R.id.life_btn)
        val buttonTxt = adView?.findViewById<TextView>(R.id.tv_button)
        //如果有优惠券
        if (hasCoupon) {
            buttonTxt?.text = "领券购买"
        } else {
            buttonTxt?.text = "去直播间"
        }
        //在开启全区域点击开关后，背景图层的点击距离被刷新为完整的容器view
        if(allAreaClick){
            adView?.let { clickList.add(it) }
        }else{
            button?.let { clickList.add(it) }
            adCoupon?.let { clickList.add(it) }
        }
        // Fallback so that adView is registered when neither the button nor the coupon was found.
        if (clickList.isEmpty()) {
            adView?.let { clickList.add(it) }
        }

    }

    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    override fun destroy() {
        // getAndSet makes the teardown run only once.
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
        super.destroy()
    }

    /**
     * 降级
     */
    override fun downgrade() {
        if (hasDowngraded) {
            return
        }
        hasDowngraded = true
        // Shake is turned off and the image cleared; the guard above makes repeat calls do
        // nothing.
        optimizeStatus = 0
        adView?.let { view ->
            view.findViewById<ImageView>(R.id.shake_image)?.apply {
                setImageResource(0)
                visibility = View.GONE
            }
        }
        // Stops the animation and returns it to frame 0 but keeps the reference, so destroy can
        // still clear it.
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        super.downgrade()
    }
}
