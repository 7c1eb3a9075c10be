/*
 * Builds a double-column live-room flow ad view for a TTFeedAd. generateAdView inflates the layout
 * and reads live-room and coupon data from the ad's media extra info. It then fills the image area
 * with either a coupon block or the SDK's own ad view, and reports the material state. hasCoupon,
 * couponInfo, liveRoomInfo and adCoupon are filled first and read by the later steps, so the call
 * order inside generateAdView matters. destroy and downgrade each do their work only once, and
 * both stop the shake animation that showShake starts.
 */
package com.alrato.csj.half.flow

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
import com.alrato.csj.R
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.tool.AdViewBinder as CommonAdViewBinder
import com.homework.fastad.common.view.CouponView

import com.homework.alrato.AdFormat

import org.json.JSONObject

import listener.AdActionListener

import app.splash2.AdViewBinder as ViewSizeHelper

import app.display2.DisplayUtils

class CsjFlowTplV6LiveDouble(
    activity: Activity,
    ttAd: TTFeedAd,
    renderModel: RenderModel,
    adSlot: AdSlot
) :
    CsjBaseFlowExpressTemplate(
        activity, ttAd, renderModel, adSlot
    ) {

    /**
     * Set only in dealBaseInfo, and never reset to false, so it picks between the coupon path and
     * the image/video path for the rest of this template's life.
     */
    private var hasCoupon: Boolean = false
    private var couponInfo: JSONObject? = null
    private var liveRoomInfo: JSONObject? = null
    /**
     * Stays null when there is no coupon, which makes showRightInfo register the whole adView as
     * the click target instead.
     */
    private var adCoupon: CouponView? = null

    /**
     * Must run before the other steps in generateAdView, since they read the fields it fills. A
     * missing or non-JSONObject entry leaves the field null instead of throwing.
     */
    private fun dealBaseInfo() {
        liveRoomInfo = ttAd.mediaExtraInfo?.get("live_room") as? JSONObject
        couponInfo = ttAd.mediaExtraInfo?.get("coupon") as? JSONObject

        // A coupon counts only when the "has_coupon" flag is true; optBoolean gives false for a
        // missing key.
        if (couponInfo != null && couponInfo!!.optBoolean("has_coupon")) {
            hasCoupon = true
        }
    }

    /**
     * Does nothing without a coupon. With one, it fills and shows the coupon view, then turns the
     * title white and gives it a 5dp top margin.
     */
    private fun dealCouponMargin() {
        if (hasCoupon) {
            adCoupon = adView?.findViewById(R.id.ad_coupon)
            adCoupon?.let {
                it.setTagWrap(true)
                // A missing "amount" falls back to 0, so the coupon shows "0" rather than "null"
                // when the key is absent but couponInfo exists.
                it.setAmountText("${couponInfo?.optInt("amount", 0)}")
                it.setValidText("")
                it.visibility = View.VISIBLE
            }

            val titleView = adView?.findViewById<TextView>(R.id.ad_title)
            titleView?.setTextColor(Color.WHITE)

            val layoutParams = titleView?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = DisplayUtils.dpToPx(activity, 5f)
            titleView?.layoutParams = layoutParams
        }
    }

    /**
     * Records the load start time, then picks one of two layouts. The coupon layout blacks out the
     * card and hides the image container. The other layout puts the SDK's ad view in the
     * container. Either way it ends by calling generated().
     */
    private fun showImageOrVideo() {
        adSlot.startLoadTime = SystemClock.elapsedRealtime()

        val imageRY = adView?.findViewById<ViewGroup>(R.id.ad_image_container)
        val couponContainer = adView?.findViewById<View>(R.id.ad_coupon)

        if (hasCoupon) {
            // The materialType written here, 1 for coupon and 2 otherwise, is the same number
            // passed to materialLoadStatus below.
            adSlot.adCodePos.materialType = 1
            adView?.findViewById<CardView>(R.id.ad_cardview_image)?.setCardBackgroundColor(Color.BLACK)
            imageRY?.visibility = View.GONE
            couponContainer?.visibility = View.VISIBLE

            materialLoadStatus(AdFormat.FLOW, 1, 1)
            generated()
        } else {
            adSlot.adCodePos.materialType = 2
            couponContainer?.visibility = View.GONE
            imageRY?.visibility = View.VISIBLE
            // The SDK-provided view is added here, so calling this twice would add it twice;
            // generateAdView calls it once.
            imageRY?.addView(ttAd.adView)

            materialLoadStatus(AdFormat.FLOW, 2, 1)
            generated()
        }
    }

    /**
     * flowStrategy is read after prepareInteractionStrategy sets up the strategy from renderModel.
     * Value 2 shows the shake animation, 3 adds a flow ad cell over adView, and any other value
     * adds nothing.
     */
    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)
        when(flowStrategy) {
            2 -> {
                showShake()
            }

            3 -> {
                adView?.let {
                    createFlowAdCell(it)
                }
            }
        }
    }

    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    /**
     * Loads the ADN logo and shows the live-room author name with a 5dp bottom margin when the
     * name is non-empty. It then registers the click target: the coupon view if there is one,
     * otherwise the whole adView.
     */
    private fun showRightInfo() {
        CommonAdViewBinder.INSTANCE.loadImage(
            adView?.findViewById<ImageView>(R.id.ad_adn_logo),
            renderModel.adnLogo
        )
        val authorName = adView?.findViewById<TextView>(R.id.ad_text_bottom)
        val author = liveRoomInfo?.optString("author_nickname")
        if (authorName != null && !author.isNullOrEmpty()) {
            authorName.text = author

            val layoutParams = authorName.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DisplayUtils.dpToPx(activity, 5f)
            authorName.layoutParams = layoutParams
        }
        adCoupon?.let {
            clickList.add(it)
        } ?: run {
            adView?.let {
                clickList.add(it)
            }
        }

        // Only adds adView when nothing above was added, for example when adCoupon is null and
        // adView is also null.
        if (clickList.isEmpty()) {
            adView?.let {
                clickList.add(it)
            }
        }
    }

    /**
     * Swaps the animation resource into the image view and keeps the resulting AnimationDrawable,
     * so that destroy and downgrade can stop it later.
     */
    private fun showShake() {
        adView?.findViewById<ImageView>(R.id.ad_shake_bg)?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.ad_shake_bg_animate)
            animationDrawable = it.drawable as? AnimationDrawable?
            animationDrawable?.start()
        }
    }

    override fun destroy() {
        // getAndSet returns the previous value, so only the first call gets past this check and
        // later calls return at once.
        if (hasDestroyed.getAndSet(true)) {
            return
        }

        animationDrawable?.stop()
        // Stopping alone leaves the current frame on screen; selecting frame 0 resets the
        // animation to its first frame before the reference is dropped.
        animationDrawable?.selectDrawable(0)
        animationDrawable = null

        super.destroy()
    }

    /**
     * Clears the shake background and stops the animation, but keeps animationDrawable so a later
     * destroy can still stop and release it.
     */
    override fun downgrade() {
        if (hasDowngraded) {
            return
        }
        hasDowngraded = true

        optimizeStatus = 0
        adView?.findViewById<ImageView>(R.id.ad_shake_bg)?.let {
            it.setImageResource(0)
            it.visibility = View.GONE
        }
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)

        super.downgrade()
    }

    /**
     * Steps run in a fixed order. dealBaseInfo fills the fields, the size is applied, and
     * dealCouponMargin sets adCoupon, which showMore then needs for the click list.
     * showImageOrVideo goes last because it calls generated().
     */
    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)

        // Inflated with a null parent, so the root's layout params are not set from a parent here;
        // the size is applied separately below.
        adView = LayoutInflater.from(activity).inflate(
            R.layout.ad_live_double_flow_template_v6,
            null
        ) as? ViewGroup?
        adView?.setTag(R.id.ad_view_tag, true)

        dealBaseInfo()

        // The 60dp height is kept in totalHeight and passed with adView to
        // ViewSizeHelper.applyMatchWidth.
        totalHeight = DisplayUtils.dpToPx(activity, 60f)
        ViewSizeHelper.applyMatchWidth(totalHeight, adView)

        dealCouponMargin()
        showMore()
        showImageOrVideo()
    }

}
