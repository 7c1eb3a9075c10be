/*
 * Builds one feed ad card and runs it until it is destroyed. generateAdView inflates a single or
 * double layout, binds the text, logo, download button and click areas, and sets up the
 * interaction that flowStrategy selects. It then loads the chosen image or video. Render success
 * and exposure tracking start only in generated(), which runs once the image bitmap arrives or the
 * video is prepared; load failures go to onAdRenderFail instead. The shake detectors, animation
 * and video layout are kept in fields so that downgrade() can replace a ShakeAdTrigger with a
 * downgraded ComplianceShake and destroy() can release everything.
 */
package com.alrato.api.express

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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.api.R
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.alrato.api.util.AdExposurePost
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.alrato.common.tool.AdViewBinder2
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.common.tool.ComplianceShake
import com.homework.alrato.common.tool.ShakeAdTrigger
import com.homework.alrato.common.tool.TouchGestureHelper
import com.homework.alrato.model.local.ShakeStartConfig
import com.homework.alrato.util.MainThreadUtil
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.AdFormat
import listener.AdActionListener
import sensor.data.AccData
import sensor.data.ClickMotionData
import app.splash2.AdViewBinder
import app.display2.dpToPx

/**
 * The card depends on the base class for adView, flowAdCell, adActionListener, flowStrategy and
 * the click and status helpers, and it fills adView in generateAdView.
 */
class FlowExpressTemplateV5(activity: Activity, apiAdModel: RenderModel, apiAdSlot: AdSlot) :
    BaseFlowExpressTemplate(activity, apiAdModel, apiAdSlot) {

    /**
     * True only when hotAreaHitType is exactly 1. A missing waterfallConfig or hit type falls back
     * to 2, so the click area is limited to the button row unless the layout is the double
     * variant.
     */
    private val allAreaClick: Boolean = (apiAdModel.waterfallConfig?.hotAreaHitType ?: 2) == 1
    private var videoLayout: BaseVideoPlayLayout? = null
    // imageview的动画
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Only one of shakePhone and complianceShake is created in showShake, depending on
     * flowStrategy. downgradeShake can later move from the first to the second.
     */
    private var shakePhone: ShakeAdTrigger? = null
    private var complianceShake: ComplianceShake? = null

    /**
     * Does nothing unless a ShakeAdTrigger exists and is not yet destroyed. A null shakePhone
     * yields null, which is not false, so strategy 1 cards and cards without a shake icon skip
     * this.
     */
    private fun downgradeShake() {
        if (shakePhone?.destroyed == false) {
            shakePhone?.run {
                // Clears the callback set in showShake before destroy(), so the icon-removal
                // lambda is detached from the old trigger.
                onDestroy = null
                destroy()
            }
            shakePhone = null
            // Looked up before the replacement is built, so that its onRemoveAnimation lambda can
            // hide the same shake icon.
            val imageView = adView?.findViewById<ImageView>(R.id.iv_flow_shake)
            // The result of start()?.applyDowngrade() is stored, so destroy() releases the
            // downgraded detector rather than the old trigger.
            complianceShake = ComplianceShake(activity, apiAdModel.interactConfig, adView,
                onYaoOneYao = { accData: AccData ->
                    onAdClickAction(
                        2,
                        3,
                        accData = accData,
                    )
                },
                onRemoveAnimation = {
                    imageView?.run {
                        setImageResource(0)
                        visibility = View.GONE
                    }
                }
            ).start()?.applyDowngrade()
        }
    }

    /**
     * Called only from the image-ready and video-prepared callbacks, so success is reported only
     * after the material is shown. Exposure tracking is attached to adView and forwards to
     * onAdExposure.
     */
    private fun generated() {
        // Reports flowAdCell when strategy 3 created one, and otherwise the raw adView.
        adActionListener?.onAdRenderSuccess(flowAdCell ?: adView)
        adView?.run {
            mAdExposurePost = AdExposurePost(AdFormat.FLOW, this, apiAdSlot.adCodePos)
            mAdExposurePost?.startPostExposure {
                adActionListener?.onAdExposure()
            }
        }
    }

    private fun showImageOrVideo() {
        // If no usable image or video entry is found, rendering stops here with a failure, and no
        // success or exposure is ever reported.
        val fileMaterial = AlraToUtils.pickFileMaterial(apiAdModel.adMaterial?.fileList)
        if (fileMaterial == null) {
            adActionListener?.onAdRenderFail(
                1,
                "\u56fe\u7247\u548c\u89c6\u9891\u7686\u65e0"
            )
            return
        }
        // Checked before Glide.with(activity), which throws for a destroyed activity.
        if (MainThreadUtil.isActivityDestroyed(activity)) {
            adActionListener?.onAdRenderFail(
                1,
                "\u52a0\u8f7d\u56fe\u7247\u9875\u9762\u88ab\u9500\u6bc1"
            )
            return
        }
        // Load timing starts here, just before the image request or video setup.
        apiAdSlot.startLoadTime = SystemClock.elapsedRealtime()
        val iv = adView?.findViewById<ImageView>(R.id.iv_flow_image)
        videoLayout = adView?.findViewById(R.id.vpl_flow_video)
        val ivFlowBlurBackground = adView?.findViewById<ImageView>(R.id.iv_flow_blur_background)
        // A fileType of 1 takes the image path and hides the video layout. Any other type is
        // treated as video and hides the image view.
        if (fileMaterial.fileType == 1) {
            apiAdSlot.adCodePos.materialType = 1
            videoLayout?.visibility = View.GONE
            if (iv != null) {
                // The request is sized to a 3:2 box based on this dimension. For example, 224 px
                // gives override(336, 224), and AT_LEAST keeps the decoded bitmap at least that
                // large.
                val width =
                    activity.resources.getDimensionPixelSize(R.dimen.dynamic_block_size_224dp)
                Glide.with(activity).asBitmap().load(fileMaterial.url)
                    .override(width * 3 / 2, width)
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(
                                1,
                                "\u56fe\u7247\u52a0\u8f7d\u5931\u8d25"
                            )
                            // Failure is reported to both the listener and the material status
                            // call, with 1 for the image type and 2 for the outcome.
                            materialLoadStatus(
                                AdFormat.FLOW,
                                1,
                                2
                            )
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            materialLoadStatus(
                                AdFormat.FLOW,
                                1,
                                1
                            )
                            // The bitmap is set before generated() runs, so the view already shows
                            // the image when render success is reported.
                            iv.setImageBitmap(resource)
                            // The same bitmap is blurred into the background view behind the
                            // image.
                            BlurHelper.applyBlur(ivFlowBlurBackground, resource)
                            generated()
                        }

                    })
            }
        } else {
            // 视频
            apiAdSlot.adCodePos.materialType = 2
            iv?.visibility = View.GONE
            videoLayout?.run {
                val adType = AdFormat.FLOW
                // Position data and report URLs are set before setSourceUrl, so the player has
                // them when playback starts.
                setAdPosData(adType, apiAdSlot.adCodePos, apiAdSlot.adPos)
                setPreviewImageUrl(fileMaterial.videoPreviewUrl)
                setVideoPlayReportUrls(
                    apiAdModel.reportInfo?.videoPlay,
                    apiAdModel.adnId,
                    adType
                )
                setSourceUrl(fileMaterial.url, object : VideoPlayListener {
                    override fun onRenderStart() {
                    }

                    override fun onVideoPlayStart(playTime: Int) {
                    }

                    override fun onVideoPlayDestroy(progress: Int) {
                    }

                    override fun onVideoPlayError(
                        progress: Int,
                        errorCode: Int,
                        extraCode: Int,
                        errorMsg: String,
                    ) {
                        // A player error fails the render, with the same status call as the image
                        // path but with type 2.
                        adActionListener?.onAdRenderFail(
                            1,
                            "video player error"
                        )
                        materialLoadStatus(
                            AdFormat.FLOW,
                            2,
                            2
                        )
                    }

                    override fun onVideoPlayEnd(progress: Int) {
                    }

                    override fun onVideoPlayProgress(progress: Int, duration: Int) {
                    }

                    // Preparation counts as the successful load for video, so render success does
                    // not wait for the first frame.
                    override fun onVideoPrepared() {
                        materialLoadStatus(
                            AdFormat.FLOW,
                            2,
                            1
                        )
                        generated()
                    }

                    override fun onFirstBitmapCreated() {
                        // The first decoded frame is blurred into the background, as the image
                        // path does with its bitmap.
                        BlurHelper.applyBlur(ivFlowBlurBackground, frameBitmap)
                    }
                })
            }
        }
    }

    private fun showInteract() {
        // The 60dp value matches the width margin used in generateAdView. flowStrategy is read
        // only after this call.
        prepareInteractionStrategy(activity.dpToPx(60f))
        if (flowStrategy == 1
            || flowStrategy == 2
        ) {
            // Strategies 1 and 2 both show the shake icon; showShake then picks the detector.
            // Strategy 3 wraps adView in a flow cell instead. Any other value adds no interaction.
            showShake()
        } else if (flowStrategy == 3) {
            adView?.run { createFlowAdCell(this) }
        }
    }

    /**
     * Interaction is set up before the click areas, so that strategy 3 has created flowAdCell
     * before touch handlers are bound.
     */
    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    private fun showRightInfo() {
        com.homework.fastad.common.tool.AdViewBinder.INSTANCE.setTexts(
            adView?.findViewById(R.id.tv_flow_title),
            adView?.findViewById(R.id.tv_flow_desc),
            apiAdModel.adMaterial?.title,
            apiAdModel.adMaterial?.desc
        )
        // The logo is bound only while the activity is alive. Title and description are set either
        // way.
        if (!MainThreadUtil.isActivityDestroyed(activity)) {
            val ivFlowLogo = adView?.findViewById<ImageView>(R.id.iv_flow_logo)
            AdViewBinder2.bindAdnLogo(ivFlowLogo, apiAdModel.adnLogo)
        }
        val layoutButton = adView?.findViewById<LinearLayout>(R.id.ll_buttons)
        val tvAction = adView?.findViewById<TextView>(R.id.tv_flow_download)
        val ivAction = adView?.findViewById<ImageView>(R.id.iv_flow_download)
        // The download text and icon variant is chosen by downloadType == 1.
        AdViewBinder.bindTextImage(tvAction, ivAction, apiAdModel.downloadType == 1)
        // With full-area clicks or the double layout, the whole card is touchable. Otherwise only
        // the button row is, and the second argument changes from 1 to 0 accordingly.
        if (allAreaClick || apiAdSlot.adCodePos.isDoubleExpress) {
            TouchGestureHelper.setupTouch(adView) { clickMotion: ClickMotionData ->
                onAdClickAction(1, 1, clickMotion = clickMotion)
            }
        } else {
            TouchGestureHelper.setupTouch(layoutButton) { clickMotion: ClickMotionData ->
                onAdClickAction(1, 0, clickMotion = clickMotion)
            }
        }

    }

    /**
     * The order matters: inflate, tag, size, bind the download state, set up the interaction and
     * info views, then start the material load, which finishes asynchronously through generated().
     */
    override fun generateAdView(adActionListener: AdActionListener?) {
        super.generateAdView(adActionListener)
        // The double-express slot gets its own layout and always uses full-area clicks in
        // showRightInfo.
        adView = if (apiAdSlot.adCodePos.isDoubleExpress) {
            LayoutInflater.from(activity)
                .inflate(R.layout.dynamic_ad_flow_5_double, null) as ViewGroup
        } else {
            LayoutInflater.from(activity)
                .inflate(R.layout.dynamic_ad_flow_5, null) as ViewGroup
        }
        // Marks the inflated root as an ad view under the adView key.
        adView?.setTag(R.id.adView, true)
        AdViewBinder.applyMatchWidth(activity.dpToPx(60f), adView)
        AdViewBinder.bindDownloadState(
            adView?.findViewById(R.id.tv_flow_download_state),
            apiAdModel.downloadType,
            apiAdModel.downloadAppInfo
        )
        showMore()
        showImageOrVideo()
    }

    private fun showShake() {
        // Without the shake view in the layout, no detector is created, and the card has no shake
        // interaction.
        val iv: ImageView? = adView?.findViewById(R.id.iv_flow_shake)
        if (iv != null) {
            iv.visibility = View.VISIBLE
            iv.setImageResource(R.drawable.dynamic_shake_anim)
            // The safe cast leaves animationDrawable null if the resource is not a frame
            // animation, so start(), stop() and reset are skipped.
            animationDrawable = iv.drawable as? AnimationDrawable
            animationDrawable?.start()
            // Both detector types share these two lambdas, so a shake reports the same click and
            // the icon is cleared the same way.
            val onYaoOneYao = { accData: AccData ->
                onAdClickAction(2, 3, accData = accData)
            }
            val onRemoveAnimation = {
                iv.setImageResource(0)
                iv.visibility = View.GONE
            }
            // Strategy 1 uses ComplianceShake and strategy 2 uses ShakeAdTrigger. Only the
            // ShakeAdTrigger can later be downgraded.
            if (flowStrategy == 1) {
                complianceShake = ComplianceShake(
                    activity = activity,
                    shakeConfig = apiAdModel.interactConfig,
                    adView = adView,
                    onYaoOneYao = onYaoOneYao,
                    onRemoveAnimation = onRemoveAnimation
                ).start()
            } else {
                shakePhone =
                    ShakeAdTrigger(
                        activity = activity,
                        attachedView = adView,
                        onShake = onYaoOneYao,
                        onDestroy = onRemoveAnimation,
                        position = optimizeStatus,
                        config = ShakeStartConfig(
                            alraToType = AdFormat.FLOW,
                            adSlot = apiAdSlot,
                            interactConfig = apiAdModel.interactConfig,
                            strategyConfig = apiAdModel.strategyConfig?.clickStrategyConfig
                        )
                    ).attach()
            }
        }
    }

    override fun destroy() {
        // getAndSet makes the cleanup run at most once, even if destroy() is called again.
        if (!hasDestroyed.getAndSet(true)) {
            super.destroy()
            animationDrawable?.stop()
            // Resets the animation to its first frame after stopping it, before the reference is
            // dropped.
            animationDrawable?.selectDrawable(0)
            animationDrawable = null
            videoLayout?.destroy()
            complianceShake?.release()
            // Either call is a no-op when its field is null, so both detectors are released
            // whichever one was used.
            shakePhone?.destroy()
        }
    }

    /**
     * Runs the base downgrade first, then turns off the flow cell's extra area, then swaps the
     * shake detector.
     */
    override fun downgrade() {
        super.downgrade()
        flowAdCell?.disableExtraArea()
        downgradeShake()
    }
}
