/*
 * Builds a self-rendered feed ad view from a TTFeedAd and its render model: it sizes the root
 * view, fills in the text, brand, button and optional shake hint, and then loads either an image
 * or a video. generateAdView fixes the call order. dealAdView must run first, because showInteract
 * reads totalHeight. showMore fills clickList before showImageOrVideo starts loading. Only a
 * successful image load or a prepared video calls generated(), which registers clickList with the
 * ad SDK and reports render success. The shared hasDestroyed flag makes destroy run once and turns
 * any later generated() call into a no-op.
 */
package com.alrato.csj.half.flow

import com.alrato.csj.R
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

import scene.AdSceneType

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.homework.fastad.common.AdSlot
import com.homework.alrato.common.player.VideoPlayListener
import com.alrato.csj.half.player.CsjVideoPlayLayout
import com.homework.fastad.common.model.SdkRenderAdModel
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.strategy.InteractStrategyHolder
import com.homework.fastad.util.FileMaterialPicker

import app.display2.DisplayUtils

class CsjFlowExpressTemplateV4(
    private val ttAd: TTFeedAd,
    private val sdkRenderAdModel: SdkRenderAdModel,
    csjAdSlot: AdSlot
) : CsjBaseFlowExpressTemplate(csjAdSlot) {
    private var totalWidth = 0
    private var totalHeight = 0
    private var animationDrawable: AnimationDrawable? = null
    private var videoLayout: CsjVideoPlayLayout? = null
    /**
     * True only when hotAreaHitType is 1. A missing config or field falls back to 2, so by default
     * only the button area is clickable.
     */
    private val allAreaClick =
        (sdkRenderAdModel.waterfallConfig?.hotAreaHitType ?: 2) == 1

    /**
     * Set by whichever of the end or destroy callbacks fires first, so the SDK receives only one
     * of reportVideoFinish or reportVideoBreak per ad.
     */
    var hasCallEndOrBreak = false

    private var closeView: View? = null
    /**
     * A slot width of 0 means the full screen width in pixels, and a height of 0 means 80dp. Other
     * values are taken as dp, so a height of 100 becomes dpToPx(100). The template is inflated
     * with a null root, so the first call normally has no layoutParams and creates new ones.
     */
    private fun dealAdView() {
        val layoutParams = adView?.layoutParams
        totalWidth = (if (csjAdSlot.width == 0) DisplayUtils.getScreenMetrics().widthPixels else DisplayUtils.dpToPx(csjAdSlot.width.toFloat()))
        totalHeight = if (csjAdSlot.height == 0) DisplayUtils.dpToPx(80F) else DisplayUtils.dpToPx(csjAdSlot.height.toFloat())

        if (layoutParams == null) {
            adView?.layoutParams = ViewGroup.LayoutParams(totalWidth, totalHeight)
        } else {
            layoutParams.width = totalWidth
            layoutParams.height = totalHeight
            adView?.layoutParams = layoutParams
        }
    }

    /**
     * Runs only after the material has shown, from the image or video callbacks. A dislike
     * selection reports onAdClose and tears the ad down. Both click callbacks map to onAdClick,
     * and onAdShow maps to exposure. Render success is reported last, and nothing happens if
     * adView is null.
     */
    internal fun generated() {
        if (hasDestroyed.get()) return
        adView?.let {
            val dislikeDialog = ttAd.getDislikeDialog(activity)
            dislikeDialog.setDislikeInteractionCallback(object :
                TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    adActionListener?.onAdClose()
                    destroy()
                }

                override fun onCancel() {}

                override fun onShow() {}
            })
            closeView?.setOnClickListener {
                dislikeDialog.showDislikeDialog()
            }
            ttAd.registerViewForInteraction(
                it,
                clickList,
                null,
                closeView,
                object : TTNativeAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        adActionListener?.onAdClick()
                    }

                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                        adActionListener?.onAdClick()
                    }

                    override fun onAdShow(ad: TTNativeAd?) {
                        adActionListener?.onAdExposure()
                    }
                })
            adActionListener?.onAdRenderSuccess(it)
        }
    }

    /**
     * If the picker finds no usable file, render fails with code 1 and nothing loads. A fileType
     * of 1 takes the image path, and any other value is treated as video. The materialLoadStatus
     * calls pass the material kind (1 image, 2 video) and then the result (1 loaded, 2 failed).
     */
    private fun showImageOrVideo() {
        val adMaterial = sdkRenderAdModel.adMaterial
        val materials = FileMaterialPicker.pick(adMaterial?.fileList)
        if (materials == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        // The start time is stamped just before the image or video starts loading.
        csjAdSlot.startLoadTime = SystemClock.elapsedRealtime()
        val ivImage = adView?.findViewById<ImageView>(R.id.iv_image)
        videoLayout = adView?.findViewById(R.id.video_layout)
        val ivRootImage = adView?.findViewById<ImageView>(R.id.iv_root_image)
        if (materials.fileType == 1) {
            //图片
            csjAdSlot.adCodePos.materialType = 1
            videoLayout?.visibility = View.GONE
            ivImage?.let {
                Glide.with(it.context)
                    .asBitmap()
                    .load(materials.url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(1, "图片加载失败")
                            materialLoadStatus(
                                AdSceneType.FLOW,
                                1, 2
                            )
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            materialLoadStatus(
                                AdSceneType.FLOW,
                                1, 1
                            )
                            it.setImageBitmap(resource)
                            // The same bitmap, blurred, fills iv_root_image as the backdrop behind
                            // the foreground image.
                            BlurHelper.applyBlur(ivRootImage, resource)
                            // Success is reported only after the bitmap is on screen. A failed
                            // load never reaches generated(), so no interaction is registered.
                            generated()
                        }
                    })
            }
        } else {
            csjAdSlot.adCodePos.materialType = 2
            ivImage?.visibility = View.GONE
            videoLayout?.let {
                it.setAdPosData(
                    AdSceneType.FLOW,
                    csjAdSlot.adCodePos,
                    csjAdSlot.adPos
                )
                it.setSourceUrl(materials.url)
                it.setPreviewImageUrl(materials.videoPreviewUrl)
                it.setVideoPlayListener(object : VideoPlayListener {
                    override fun onVideoPlayDestroy(currentPlayTime: Int) {
                        if (hasCallEndOrBreak){
                            return
                        }
                        // Reports a break at the current play time, unless a finish or break was
                        // already reported.
                        ttAd.customVideo.reportVideoBreak(currentPlayTime.toLong())
                        hasCallEndOrBreak = true
                    }

                    override fun onVideoPlayEnd(currentPlayTime: Int) {
                        if (hasCallEndOrBreak){
                            return
                        }
                        ttAd.customVideo.reportVideoFinish()
                        hasCallEndOrBreak = true
                    }

                    override fun onVideoPlayError(
                        currentPlayTime: Int,
                        errorCode: Int,
                        extraCode: Int,
                        message: String
                    ) {
                        // An error is passed to the SDK and also surfaced as a render failure with
                        // the player's own code and message. It does not set hasCallEndOrBreak, so
                        // a later end or destroy still reports.
                        ttAd.customVideo.reportVideoError(
                            currentPlayTime.toLong(),
                            errorCode,
                            extraCode
                        )
                        adActionListener?.onAdRenderFail(errorCode, message)
                        materialLoadStatus(
                            AdSceneType.FLOW,
                            2,
                            2
                        )
                    }

                    override fun onVideoPrepared() {
                        materialLoadStatus(
                            AdSceneType.FLOW,
                            2,
                            1
                        )
                        // Render success comes at prepare time, before playback starts, so the
                        // view can be registered while the video is still loading frames.
                        generated()
                    }

                    override fun onFirstBitmapCreated() {
                        // Video ads take their blurred backdrop from the first decoded frame
                        // rather than from the preview image.
                        BlurHelper.applyBlur(ivRootImage, it.firstFrameBitmap)
                    }

                    override fun onVideoPlayStart(currentPlayTime: Int) {
                        ttAd.customVideo.reportVideoAutoStart()
                    }
                })
            }
        }
    }

    /**
     * The shake hint shows only when the global strategy type is 1, the config is enabled (1), the
     * type is 2 and the slot is not shake-shielded (0). If any check fails, the tips area keeps
     * its layout default.
     */
    private fun showInteract() {
        val interactConfig = sdkRenderAdModel.interactConfig
        val interactEnable =
            InteractStrategyHolder.instance.strategyType() == 1 && interactConfig?.enable == 1
        // type 2 is the shake interaction
        val showInteract = interactConfig?.type == 2 && sdkRenderAdModel.isAdSlotShakeShield == 0
        if (!interactEnable || !showInteract) {
            return
        }
        if (showInteract) {
            val llTipsArea = adView?.findViewById<View>(R.id.ll_tips_area)
            val ivShake = adView?.findViewById<ImageView>(R.id.iv_shake)
            val tvShakeText = adView?.findViewById<TextView>(R.id.tv_shake_text)
            llTipsArea?.visibility = View.VISIBLE
            ivShake?.let {
                val layoutParams = ivShake.layoutParams
                // The icon is a square sized from the ad height with integer division. For
                // example, totalHeight 240 gives (230 / 8) * 3 = 28 * 3 = 84 px.
                layoutParams.height = (totalHeight - 10) / 8 * 3
                layoutParams.width = (totalHeight - 10) / 8 * 3
                ivShake.setImageResource(R.drawable.anim_shake_reward)
                val drawable = ivShake.drawable
                // The animation is started only if the resource inflates to an AnimationDrawable.
                // The reference is kept so that destroy can stop it.
                animationDrawable = if (drawable is AnimationDrawable) {
                    drawable
                } else {
                    null
                }
                animationDrawable?.start()
            }
            tvShakeText?.let {
                it.visibility = View.VISIBLE
                tvShakeText.text = "摇动了解更多"
            }

        }
    }

    /**
     * Runs before the material loads, so clickList is already filled when generated() registers
     * it.
     */
    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    private fun showRightInfo() {
        val tvTitle = adView?.findViewById<TextView>(R.id.tv_title)
        val ivBrand = adView?.findViewById<ImageView>(R.id.iv_brand)

        // The description is preferred, then the title, then an empty string, so the text view is
        // always overwritten.
        val showText = if (sdkRenderAdModel.adMaterial.desc?.isNotEmpty() == true) {
            sdkRenderAdModel.adMaterial.desc
        } else if (sdkRenderAdModel.adMaterial.title?.isNotEmpty() == true) {
            sdkRenderAdModel.adMaterial.title
        } else {
            ""
        }
        tvTitle?.text = showText
        if (sdkRenderAdModel.adnLogo != null) {
            ivBrand?.let {
                it.visibility = View.VISIBLE
                Glide.with(it.context)
                    .load(sdkRenderAdModel.adnLogo)
                    .into(it)
            }
        } else {
            ivBrand?.visibility = View.GONE
        }

        val clBtn = adView?.findViewById<LinearLayout>(R.id.cl_btn)
        val tvBtnText = adView?.findViewById<TextView>(R.id.tv_btn_text)
        // A downloadType of 1 shows the download label. Every other value shows the details label
        // and hides iv_icon.
        if (sdkRenderAdModel.downloadType == 1) {
            tvBtnText?.text = "立即下载"
        } else {
            tvBtnText?.text = "查看详情"
            adView?.findViewById<ImageView>(R.id.iv_icon)?.visibility = View.GONE
        }
        // The whole ad view or only the button becomes the click target, depending on the hot-area
        // setting.
        if (allAreaClick) {
            adView?.let { clickList.add(it) }
        } else {
            clBtn?.let { clickList.add(it) }
        }
        // If nothing was added, for example because the layout has no cl_btn, the whole view
        // becomes clickable so the ad is never registered without a target.
        if (clickList.isEmpty()) {
            adView?.let { clickList.add(it) }
        }
    }

    override fun destroy() {
        // getAndSet lets only the first call proceed. The flag also stops a late image or video
        // callback from registering the view.
        if (hasDestroyed.getAndSet(true)) return

        animationDrawable?.stop()
        // The animation is rewound to its first frame after stopping, so it is not left on an
        // arbitrary frame.
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
        videoLayout?.destroy()
        super.destroy()
    }

    override fun formatCloseTemplate() {
        // Double-close is reported only while the view is still attached to a parent.
        if (adView?.parent != null) adActionListener?.onDoubleClose()
    }

    override fun generateAdView(
        activity: Activity,
        listener: CsjFlowExpressAdActionListener?
    ) {
        super.generateAdView(activity, listener)
        // Inflating with a null root leaves the view without layoutParams, which dealAdView then
        // supplies.
        adView = LayoutInflater.from(activity).inflate(R.layout.template_flow_4,null) as ViewGroup
        dealAdView()
        showMore()
        showImageOrVideo()
    }
}
