/*
 * Builds a single-image or video flow ad card around a KS native ad. generateAdView inflates a
 * one- or two-column layout, then showMore binds the text, logo and download views, registers
 * click regions and sets up the interaction, and showImageOrVideo loads the material. The fields
 * videoLayout and animationDrawable hold the player and the shake animation so that destroy and
 * downgrade can stop them later. The load callbacks report their status through materialLoadStatus
 * and call generated() once the material is ready.
 */
package com.alrato.ks.half.flow

import android.app.Activity
import com.alrato.ks.R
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
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.util.AlraToUtils
import com.kwad.sdk.api.KsNativeAd
import com.homework.alrato.AdFormat
import listener.AdActionListener
import app.splash2.AdViewBinder
import app.display2.DisplayUtils

class KsFlowExpressTemplateV5(activity: Activity, ksAd: KsNativeAd, renderModel: RenderModel, adSlot: AdSlot) :
    KsBaseFlowExpressTemplate(activity, ksAd, renderModel, adSlot) {

    /**
     * Elvis binds tighter than ==, so this reads (hotAreaHitType ?: 2) == 1: a missing config
     * falls back to 2 and turns whole-card clicks off.
     */
    private val allAreaClick: Boolean = renderModel.waterfallConfig?.hotAreaHitType ?: 2 == 1
    private var videoLayout: BaseVideoPlayLayout? = null
    private var animationDrawable: AnimationDrawable? = null

    private fun showImageOrVideo() {
        // Only the single material picked here is shown; with none, rendering fails at once and no
        // view is filled.
        val materials = AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        if (materials == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        val image = adView?.findViewById<ImageView>(R.id.ai_image_bg)
        videoLayout = adView?.findViewById(R.id.ai_video_layout)
        val blurImage = adView?.findViewById<ImageView>(R.id.ai_blurred_background)
        // The image branch passes 1 as the second materialLoadStatus argument and the video branch
        // passes 2, matching the materialType set for each. The third argument is 1 on success and
        // 2 on failure.
        if (materials.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            videoLayout?.visibility = View.GONE
            image?.let {
                val width = activity.resources.getDimensionPixelSize(R.dimen.fast_ad_flow_express_position_width)
                // The bitmap is requested at a 3:2 box based on the dimension; for example, width
                // 200 gives an override of 300x200. AT_LEAST keeps the decoded bitmap no smaller
                // than that box.
                GlideListHelper.a(it).asBitmap().load(materials.url).override(width * 3 / 2, width).downsample(DownsampleStrategy.AT_LEAST)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(1, "图片加载失败")
                            materialLoadStatus(AdFormat.FLOW, 1, 2)
                        }

                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            materialLoadStatus(AdFormat.FLOW, 1, 1)
                            it.setImageBitmap(bitmap)
                            BlurHelper.applyBlur(blurImage, bitmap)
                            // generated() runs only after the bitmap is set and the blur is
                            // applied, so a failed image load never reaches it.
                            generated()
                        }
                    })
            }
        } else {
            adSlot.adCodePos.materialType = 2
            image?.visibility = View.GONE
            videoLayout?.setAdPosData(AdFormat.FLOW, adSlot.adCodePos, adSlot.adPos)
            videoLayout?.setPreviewImageUrl(materials.videoPreviewUrl)
            videoLayout?.setSourceUrl(materials.url, object : VideoPlayListener {
                override fun onRenderStart() {

                }

                override fun onVideoPrepared() {
                    materialLoadStatus(AdFormat.FLOW, 2, 1)
                    // For video, readiness means prepared rather than the first frame being drawn.
                    generated()
                }

                override fun onVideoPlayStart(seconds: Int) {
                    ksAd.reportAdVideoPlayStart()
                }

                override fun onVideoPlayProgress(seconds: Int, progress: Int) {

                }

                override fun onVideoPlayEnd(seconds: Int) {
                    ksAd.reportAdVideoPlayEnd()
                }

                override fun onVideoPlayError(seconds: Int, errorCode: Int, extraCode: Int, message: String) {
                    adActionListener?.onAdRenderFail(errorCode, message)
                    materialLoadStatus(AdFormat.FLOW, 2, 2)
                }

                override fun onVideoPlayDestroy(seconds: Int) {

                }

                // The blurred backdrop is taken from the player's first decoded frame, because a
                // video has no bitmap loaded up front.
                override fun onFirstBitmapCreated() {
                    BlurHelper.applyBlur(blurImage, videoLayout?.frameBitmap)
                }

            })
        }
    }

    private fun showInteract() {
        prepareInteractionStrategy(renderModel, activity)
        // flowStrategy is set by prepareInteractionStrategy just above. For any value other than 2
        // or 3, no interaction is added.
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
        val titleView = adView?.findViewById<TextView>(R.id.ai_title)
        val descView = adView?.findViewById<TextView>(R.id.ai_desc)
        val logoImage = adView?.findViewById<ImageView>(R.id.ai_adn_logo)
        AdViewBinder.bindTitles(titleView, descView, renderModel.adMaterial?.title, renderModel.adMaterial?.desc)
        AdViewBinder.bindImage(logoImage, renderModel.adnLogo)
        val buttonLayout = adView?.findViewById<LinearLayout>(R.id.ai_btn)
        val downloadText = adView?.findViewById<TextView>(R.id.ai_download_text)
        val downloadImage = adView?.findViewById<ImageView>(R.id.ai_download_image)
        AdViewBinder.bindTextImage(downloadText, downloadImage, renderModel.downloadType == 1)
        // In double-column layouts or whole-area mode the entire card is the click target.
        // Otherwise only the button row is.
        if (allAreaClick || adSlot.adCodePos.isDoubleExpress) {
            adView?.let {
                clickMap.put(it, 3)
            }
        } else {
            buttonLayout?.let {
                clickMap.put(it, 3)
            }
        }
    }

    private fun showShake() {
        val splash = adView?.findViewById<ImageView>(R.id.ai_splash)
        splash?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.fast_ad_sensor_animation)
            // The safe cast leaves animationDrawable null if the resource is not an animation
            // list, and then nothing is started.
            animationDrawable = it.drawable as? AnimationDrawable
            animationDrawable?.start()
        }
    }

    override fun destroy() {
        // getAndSet makes teardown run once even if destroy is called again.
        if (hasDestroyed.getAndSet(true)) return
        animationDrawable?.stop()
        // Rewinding to frame 0 leaves the splash showing its first frame rather than a frame from
        // the middle of the animation.
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
        videoLayout?.destroy()
        super.destroy()
    }

    override fun downgrade() {
        if (hasDowngraded) return
        hasDowngraded = true
        optimizeStatus = 0
        adView?.let {
            val splash = it.findViewById<ImageView>(R.id.ai_splash)
            splash?.let {
                it.setImageResource(0)
                it.visibility = View.GONE
            }
        }
        // Unlike destroy, the animation reference is kept, so a later destroy can still stop it.
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        super.downgrade()
    }

    override fun generateAdView(adActionListener: AdActionListener?) {
        // The super call runs first, before any view exists. Then adView is replaced by the
        // inflated layout, which has no parent.
        super.generateAdView(adActionListener)
        val isDoubleExpress = adSlot.adCodePos.isDoubleExpress
        adView = if (isDoubleExpress) {
            LayoutInflater.from(activity).inflate(R.layout.ai_ks_flow_express_template_v5_double_column, null) as? ViewGroup
        } else {
            LayoutInflater.from(activity).inflate(R.layout.ai_ks_flow_express_template_v5, null) as? ViewGroup
        }
        adView?.setTag(R.id.fast_ad_flow_disable_gesture_area, true)
        totalHeight = DisplayUtils.dpToPx(activity, 60F)
        AdViewBinder.applyMatchWidth(totalHeight, adView)
        AdViewBinder.bindDownloadState(adView?.findViewById(R.id.ai_download_click), renderModel.downloadType, renderModel.downloadAppInfo)
        // Text, click regions and interaction are set up before loading begins, because the image
        // or video callbacks can call generated() asynchronously.
        showMore()
        showImageOrVideo()
    }
}
