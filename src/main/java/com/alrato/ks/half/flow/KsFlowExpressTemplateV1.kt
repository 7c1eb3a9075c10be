/*
 * Renders the first layout of the flow ad: generateAdView inflates and sizes the view, binds the
 * download button, then computes the card height from the space left. Next it sets up the
 * interaction hint for the current flowStrategy, fills the text and click areas, and loads either
 * an image or a video. Only a loaded bitmap or a prepared video calls generated(), so the ad is
 * registered for clicks only after its material is shown. A missing file, a failed image or a
 * video error goes to onAdRenderFail instead. destroy() and downgrade() each run at most once,
 * through their own flags.
 */
package com.alrato.ks.half.flow

import com.alrato.ks.R
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.GlideListHelper
import androidx.cardview.widget.CardView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.common.tool.CardHeightCalculator
import com.homework.fastad.util.AlraToUtils
import com.kwad.sdk.api.KsNativeAd
import com.homework.alrato.AdFormat
import listener.AdActionListener
import app.splash2.AdViewBinder

class KsFlowExpressTemplateV1(
    activity: Activity,
    ksAd: KsNativeAd,
    renderModel: RenderModel,
    adSlot: AdSlot
) : KsBaseFlowExpressTemplate(activity, ksAd, renderModel, adSlot) {

    //全区点击配置
    private val allAreaClick = (renderModel.waterfallConfig?.hotAreaHitType ?: 2) == 1

    /**
     * Kept so that destroy() can release the player; it stays null when the material is an image.
     */
    private var videoLayout: BaseVideoPlayLayout? = null
    /**
     * Height of the download button row. It is set before dealOtherView because the card height is
     * computed from it.
     */
    private var appInfoHeight: Int = 0
    /**
     * Used to size the shake icon and the image request, so it must be set before showMore and
     * showImageOrVideo.
     */
    private var cardViewHeight: Int = 0
    /**
     * Kept so that both destroy() and downgrade() can stop the shake animation and reset it to
     * frame 0.
     */
    private var animationDrawable: AnimationDrawable? = null

    /**
     * The order matters: the slot size feeds the button binding, the button height feeds the card
     * height, and the click map must be filled before loading can reach generated().
     */
    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        adView = LayoutInflater.from(activity).inflate(R.layout.ad_slot_ks_flow_view_v1, null) as ViewGroup
        dealAdView()
        appInfoHeight = AdViewBinder.bindDownloadButton(
            adView?.findViewById(R.id.ad_slot_flow_download),
            renderModel.downloadType,
            renderModel.downloadAppInfo,
            totalWidth
        )
        dealOtherView()
        showImageOrVideo()
    }

    private fun dealAdView() {
        // Width and height come back from the binder as a pair and become the template totals; the
        // lambda supplies LinearLayout params for them.
        val (width, height) = AdViewBinder.bindLayout(
            activity,
            adView,
            adSlot.width,
            adSlot.height
        ) { w, h -> LinearLayout.LayoutParams(w, h) }
        totalWidth = width
        totalHeight = height
    }

    private fun dealOtherView() {
        val cardView = adView?.findViewById<CardView>(R.id.ad_slot_flow_content)
        cardViewHeight = CardHeightCalculator.computeHeight(totalWidth, totalHeight, appInfoHeight, cardView)
        showMore()
    }

    private fun showImageOrVideo() {
        // With no usable file, failure code 1 is reported and nothing is registered.
        val file = AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        if (file == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        val materialImage = adView?.findViewById<ImageView>(R.id.ad_slot_flow_image)
        videoLayout = adView?.findViewById(R.id.ad_slot_flow_video)
        val mirror = adView?.findViewById<ImageView>(R.id.ad_play_bg)
        // File type 1 is an image; any other type is treated as video, and the unused view is
        // hidden.
        if (file.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            videoLayout?.visibility = View.GONE
            materialImage?.also {
                GlideListHelper
                    .a(it)
                    .load_5(file.url)
                    .override(cardViewHeight * 3 / 2, cardViewHeight)
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(1, "图片加载失败")
                            // The second argument follows the material type, 1 for image and 2 for
                            // video. The third is 1 on the success paths and 2 on the failure
                            // paths.
                            materialLoadStatus(AdFormat.FLOW, 1, 2)
                        }

                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            materialLoadStatus(AdFormat.FLOW, 1, 1)
                            materialImage.setImageBitmap(bitmap)
                            // The blurred copy of the same bitmap fills the background view behind
                            // the material.
                            BlurHelper.applyBlur(mirror, bitmap)
                            generated()
                        }
                    })
            }
        } else {
            adSlot.adCodePos.materialType = 2
            materialImage?.visibility = View.GONE
            videoLayout?.also {
                it.setAdPosData(AdFormat.FLOW, adSlot.adCodePos, adSlot.adPos)
                it.setPreviewImageUrl(file.videoPreviewUrl)
                it.setSourceUrl(file.url, object : VideoPlayListener {
                    override fun onFirstBitmapCreated() {
                        // Here `it` is the video layout, so the blurred background comes from its
                        // first frame.
                        BlurHelper.applyBlur(mirror, it.frameBitmap)
                    }

                    override fun onVideoPrepared() {
                        materialLoadStatus(AdFormat.FLOW, 2, 1)
                        // Registration waits until the video is prepared.
                        generated()
                    }

                    override fun onVideoPlayStart(playProgress: Int) {
                        ksAd.reportAdVideoPlayStart()
                    }

                    override fun onVideoPlayProgress(duration: Int, playProgress: Int) {
                    }

                    override fun onVideoPlayEnd(playProgress: Int) {
                        ksAd.reportAdVideoPlayEnd()
                    }

                    override fun onVideoPlayError(seconds: Int, errorCode: Int, extraCode: Int, message: String) {
                        adActionListener?.onAdRenderFail(errorCode, message)
                        materialLoadStatus(AdFormat.FLOW, 2, 2)
                    }

                    override fun onRenderStart() {
                    }

                    override fun onVideoPlayDestroy(position: Int) {}
                })
            }
        }
    }

    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    private fun showInteract() {
        // The switch reads flowStrategy after prepareInteractionStrategy has run with this render
        // model. Strategy 2 shows the shake hint, 3 builds a flow cell on adView, and any other
        // value adds nothing.
        prepareInteractionStrategy(renderModel, activity)
        when (flowStrategy) {
            2 -> showShake()
            3 -> {
                adView?.also { view -> createFlowAdCell(view) }
            }
            else -> {
            }
        }
    }

    private fun showRightInfo() {
        AdViewBinder.bindCardContent(
            cardTitle = adView?.findViewById(R.id.ad_slot_flow_advertiser_name),
            cardLogo = adView?.findViewById(R.id.ad_slot_flow_advertiser_img),
            cardContent = adView?.findViewById(R.id.ad_slot_flow_content_text),
            cardVip = adView?.findViewById(R.id.ad_slot_flow_vip),
            content = renderModel.adMaterial?.desc,
            title = renderModel.adMaterial?.title,
            defaultLogo = renderModel.adnLogo,
            isApp = renderModel.downloadType == 1
        )
        val cardContentArea = adView?.findViewById<LinearLayout>(R.id.ad_slot_flow_content_area)
        // hotAreaHitType 1 makes the whole ad view clickable. Any other value, or a missing config
        // (which defaults to 2), limits clicks to the content area.
        if (allAreaClick) {
            adView?.let {
                clickMap[it] = 3
            }
        } else {
            cardContentArea?.also {
                clickMap[it] = 3
            }
        }
    }

    private fun showShake() {
        val container = adView?.findViewById<View>(R.id.ad_slot_shake_area)
        val imageView = adView?.findViewById<ImageView>(R.id.ad_slot_shake_icon)
        val textView = adView?.findViewById<TextView>(R.id.ad_slot_shake_text)
        container?.visibility = View.VISIBLE
        imageView?.run {
            // The icon is a square of half the card height; for example, 400 gives 200 by 200.
            layoutParams.height = cardViewHeight / 2
            layoutParams.width = cardViewHeight / 2
            setImageResource(R.drawable.shake_gesture_icon)
            // If the drawable is not an AnimationDrawable, the field stays null and no animation
            // is started or stopped.
            animationDrawable = drawable as? AnimationDrawable
            animationDrawable?.start()
        }
        textView?.run {
            visibility = View.VISIBLE
            text = "摇动了解更多"
        }
    }

    override fun destroy() {
        // getAndSet makes repeated calls return at once. It also sets the flag that generated()
        // checks, so late material callbacks do nothing.
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
        videoLayout?.destroy()
        super.destroy()
    }

    override fun downgrade() {
        // Clicks call downgrade() every time; this flag makes only the first call change the view.
        if (hasDowngraded) {
            return
        }
        hasDowngraded = true
        optimizeStatus = 0
        adView?.findViewById<View>(R.id.ad_slot_shake_area)?.visibility = View.GONE
        adView?.findViewById<ImageView>(R.id.ad_slot_shake_icon)?.run {
            setImageResource(0)
            visibility = View.GONE
        }
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        // The base step then disables the flow area and the shake gate, and clears needDowngrade.
        super.downgrade()
    }
}
