/*
 * Builds a two-tile live-room feed ad from a TTFeedAd. generateAdView inflates the layout, reads
 * the live_room and coupon JSON from the ad's media extras, sizes the view, styles the coupon
 * area, sets up the interaction and the right-hand info, and fills the media area last. The
 * hasCoupon flag is set first and drives the later coupon branches: with a coupon, the coupon view
 * replaces the video and becomes the click target; without one, the SDK's video view is added. The
 * shake AnimationDrawable is shared with destroy and downgrade, which stop it and reset it to its
 * first frame.
 */
package com.alrato.csj.half.flow

import com.alrato.csj.R
import listener.AdActionListener
import com.homework.alrato.AdFormat
import app.splash2.AdViewBinder as FlowAdSizer
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.tool.AdViewBinder
import com.homework.fastad.common.view.CouponView
import app.display2.DisplayUtils
import org.json.JSONObject

/**
 * 俩瓦片模板 封面图或视频—广告和摇动区
 */
class CsjFlowTplV1LiveDouble(activity: Activity, ttAd: TTFeedAd, renderModel: RenderModel, adSlot: AdSlot) : CsjBaseFlowExpressTemplate(activity, ttAd, renderModel, adSlot) {

    /**
     * Live-room JSON from the ad's media extras, kept so showRightInfo can read the author
     * nickname; stays null when the extra is absent or not a JSONObject.
     */
    private var liveRoomInfo: JSONObject? = null
    private var couponInfo: JSONObject? = null
    /**
     * Stays false unless the coupon JSON has has_coupon set to true, so a missing or malformed
     * coupon extra falls back to the video layout.
     */
    private var hasCoupon: Boolean = false
    /**
     * Set only when hasCoupon is true and the layout holds R.id.coupon; showRightInfo uses its
     * presence to choose the click target.
     */
    private var adCoupon: CouponView? = null

    /**
     * 准备动画和广告view
     */
    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        //初始化 广告View
        this.adView = LayoutInflater.from(activity).inflate(R.layout.layout_express_middle_double_ad_live, null) as? ViewGroup
        // Order matters: hasCoupon must be read before the coupon steps, and dealAdView must set
        // totalHeight before showShake and showImageOrVideo use it to size views.
        dealBaseInfo()
        dealAdView()
        dealCouponMargin()
        showMore()
        showImageOrVideo()
    }

    private fun dealBaseInfo(){
        // The safe cast leaves the field null rather than throwing when the extra is missing or
        // has another type.
        liveRoomInfo = ttAd.mediaExtraInfo?.get("live_room") as? JSONObject
        couponInfo = ttAd.mediaExtraInfo?.get("coupon") as? JSONObject
        if (couponInfo?.optBoolean("has_coupon") == true) {
            hasCoupon = true
        }
    }

    private fun dealAdView() {
        // The returned pair gives width and height, stored as totalWidth and totalHeight for the
        // later size calculations.
        val size = FlowAdSizer.bindLayout(activity, adView, adSlot.width, adSlot.height,
            80f)
        totalWidth = size.first
        totalHeight = size.second
    }

    private fun dealCouponMargin(){
        //直播间会有领取优惠券的标记
        if (hasCoupon) {
            // The view is stored in the field so that showRightInfo can later register it as the
            // click view.
            adCoupon = adView?.findViewById(R.id.coupon)
            adCoupon?.apply{
                setTagWrap(true)
                // hasCoupon is only true when couponInfo was read, so the amount falls back to 0
                // only when the amount key is missing, e.g. "0".
                val amount = couponInfo?.optInt("amount",0).toString()
                setAmountText(amount)
                setValidText("")
                visibility = View.VISIBLE
            }
            val adText = adView?.findViewById<TextView>(R.id.ad_text)
            adText?.setTextColor(Color.WHITE)
            // Turns ad_text white and sets its top margin to 20dp when a coupon is shown.
            val coupon = adText?.layoutParams as? ViewGroup.MarginLayoutParams
            coupon?.topMargin = DisplayUtils.dpToPx(activity, 20f)
            adText?.layoutParams = coupon
        }
    }
    private fun showImageOrVideo() {
        // Taken from the monotonic clock as the start of material loading, before either branch
        // reports a status.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        val container = adView?.findViewById<ViewGroup>(R.id.video_container)
        val coupon = adView?.findViewById<View>(R.id.coupon)
        //有卡券的 使用图片 不要视频。
        if (hasCoupon) {
            // The image path records material type 1 and the video path records 2, and each branch
            // passes the same value to materialLoadStatus.
            adSlot.adCodePos.materialType = 1
            val cover = adView?.findViewById<CardView>(R.id.card_cover)
            cover?.setCardBackgroundColor(Color.BLACK)
            container?.visibility = View.GONE
            coupon?.visibility = View.VISIBLE
            val params = coupon?.layoutParams
            // Sizes the coupon view to the card height minus 44dp; for example, with totalHeight
            // 400px at density 2, the height is 400 - 88 = 312px.
            params?.height = totalHeight - DisplayUtils.dpToPx(activity, 44f)
            coupon?.layoutParams = params
            coupon?.invalidate()
            materialLoadStatus(AdFormat.FLOW, 1, 1)
            generated()
        } else {
            adSlot.adCodePos.materialType = 2
            coupon?.visibility = View.GONE
            container?.visibility = View.VISIBLE
            // The SDK's own ad view is placed in the container; if the container is missing,
            // nothing is added, but generated() is still called.
            container?.addView(ttAd.adView)
            materialLoadStatus(AdFormat.FLOW, 2, 1)
            generated()
        }
    }

    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)
        // flowStrategy is read after prepareInteractionStrategy runs; 2 shows shake, 3 builds a
        // flow cell on adView, and any other value adds no interaction.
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
        val adShakeLayout = adView?.findViewById<View>(R.id.lyt_shake)
        val shakeImage = adView?.findViewById<ImageView>(R.id.shake_image)
        val shakeText = adView?.findViewById<TextView>(R.id.shake_text)
        adShakeLayout?.visibility = View.VISIBLE
        if (shakeImage != null) {
            shakeImage.layoutParams.apply {
                //布局是3:8 需要设定图片大小
                height = (totalHeight - 10) / 8 * 3
                width = (totalHeight - 10) / 8 * 3
            }
            shakeImage.setImageResource(R.drawable.shake_animation)
            //显示图片动画
            animationDrawable = shakeImage.drawable as? AnimationDrawable
            animationDrawable?.start()
        }
        shakeText?.apply {
            visibility = View.VISIBLE
            text = "摇动了解更多"
        }
    }

    private fun showRightInfo() {
        val logo = adView?.findViewById<ImageView>(R.id.ad_logo)
        AdViewBinder.INSTANCE.loadImage(logo, renderModel.adnLogo)
        //广告主名字
        val authorName = adView?.findViewById<TextView>(R.id.title_text)
        // optString returns an empty string for a missing key, so the emptiness check also covers
        // an absent nickname; the 5dp bottom margin is only applied when a name is shown.
        val name = liveRoomInfo?.optString("author_nickname")
        if (authorName != null && (name?.isNotEmpty() == true)) {
            authorName.text = name
            val margin = authorName.layoutParams as ViewGroup.MarginLayoutParams
            val value = 5f
            margin.bottomMargin = DisplayUtils.dpToPx(activity, value)
            authorName.layoutParams = margin
        }
        //  优惠券找到的RL
        val couponRl = adCoupon
        // When a coupon view exists, only it is registered as clickable; otherwise the whole ad
        // view is.
        if (couponRl != null) {
            couponRl.let(clickList::add)
        } else {
            adView?.let(clickList::add)
        }
        // Fallback so the click list is never left empty when adView exists.
        if (clickList.isEmpty()) {
            adView?.let(clickList::add)
        }

    }

    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    override fun destroy() {
        // getAndSet makes the teardown run only on the first call, even if calls repeat.
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        animationDrawable?.stop()
        // Resetting to frame 0 after stopping leaves the image on its first frame.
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
        // Set before hiding the shake views; the hasDowngraded guard makes later calls return at
        // once.
        optimizeStatus = 0
        adView?.let { view ->
            view.findViewById<View>(R.id.lyt_shake)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.shake_image)?.apply {
                setImageResource(0)
                visibility = View.GONE
            }
        }
        // The reference is kept here, unlike in destroy, so a later destroy still stops and clears
        // it.
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        super.downgrade()
    }
}
