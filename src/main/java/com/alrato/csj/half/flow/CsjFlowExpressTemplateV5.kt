/*
 * Builds a feed ad view from a TTFeedAd and its render model: a 60dp row with download info,
 * title, description, logo, an optional shake animation, click targets and either an image or a
 * video as material. generateAdView inflates one of two layouts, then runs dealAdView,
 * showDownloadInfo, showMore and showImageOrVideo in that order, so clickList is filled before any
 * material load can finish. generated() registers the view with the SDK and reports render
 * success, and it runs only from the image-ready or video-prepared callbacks. Video lifecycle
 * events are forwarded to the SDK's custom video reporter, and the hasCallEndOrBreak flag lets
 * only the first of finish or break be reported. destroy tears the view down once, guarded by
 * hasDestroyed.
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

import androidx.cardview.widget.CardView

import adscene.AdSceneType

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
import com.homework.fastad.common.tool.DownloadInfoBinder
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.strategy.InteractStrategyHolder
import com.homework.fastad.util.FileMaterialPicker

import app.display2.DisplayUtils

class CsjFlowExpressTemplateV5(
    private val ttAd: TTFeedAd,
    private val sdkRenderAdModel: SdkRenderAdModel,
    csjAdSlot: AdSlot
) : CsjBaseFlowExpressTemplate(csjAdSlot) {

    private var videoLayout: CsjVideoPlayLayout? = null
    private var closeView: View? = null

    /**
     * Shared by onVideoPlayEnd and onVideoPlayDestroy. Whichever fires first reports and sets it,
     * so the other is skipped: a video that ends and is then destroyed reports finish and no
     * break.
     */
    var hasCallEndOrBreak = false
    private var animationDrawable: AnimationDrawable? = null

    /**
     * True only when waterfallConfig exists and hotAreaHitType is 1; a null config gives false.
     * When true, the whole adView is clickable; otherwise only the button layout is.
     */
    private val allAreaClick = sdkRenderAdModel.waterfallConfig?.hotAreaHitType == 1

    /**
     * The layouts are inflated with a null parent, so layoutParams is usually null here and new
     * ones are created. Existing params are edited in place rather than replaced, which keeps
     * their concrete type.
     */
    private fun dealAdView() {
        if (adView?.layoutParams == null) {
            adView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(60F)
            )
        } else {
            adView?.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = DisplayUtils.dpToPx(60F)
            }
        }
    }

    /**
     * Runs only after material is ready, so the SDK sees a view with its content loaded. The
     * listener is told of render success only after registration has been set up.
     */
    private fun generated() {
        adView?.let {
            ttAd.getDislikeDialog(activity).setDislikeInteractionCallback(
                object : TTAdDislike.DislikeInteractionCallback {
                    override fun onShow() {

                    }

                    // Picking any dislike option closes the ad and destroys it; the index and text
                    // of the choice are ignored.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        adActionListener?.onAdClose()
                        destroy()
                    }

                    override fun onCancel() {

                    }
                })
            // clickList comes from showRightInfo. Both click callbacks map to the same onAdClick,
            // and the SDK's show callback drives exposure.
            ttAd.registerViewForInteraction(it, clickList, null, closeView,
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
     * Only downloadType 1 shows and binds the download info. Every other value hides the view.
     */
    private fun showDownloadInfo() {
        val downloadInfoView: TextView? = adView?.findViewById(R.id.ad_flow_download_btn)
        if (sdkRenderAdModel.downloadType == 1) {
            downloadInfoView?.visibility = View.VISIBLE
            DownloadInfoBinder().bind(
                downloadInfoView,
                sdkRenderAdModel.downloadAppInfo
            )
        } else {
            downloadInfoView?.visibility = View.GONE
        }
    }

    private fun showImageOrVideo() {
        val materials = FileMaterialPicker.pick(sdkRenderAdModel.adMaterial?.fileList)
        // With no usable material the render fails with code 1 and generated() is never reached,
        // so the ad is not registered with the SDK.
        if (materials == null) {
            adActionListener?.onAdRenderFail(1, "图片和视频皆无")
            return
        }
        // Set only after a material was found, so the failure path above leaves the start time
        // unset.
        csjAdSlot.setStartLoadTime(SystemClock.elapsedRealtime())

        val imageLayout = adView?.findViewById<CardView>(R.id.cl_image)

        val image: ImageView? = adView?.findViewById(R.id.iv_image)
        videoLayout = adView?.findViewById(R.id.video_layout)
        val blurImage: ImageView? = adView?.findViewById(R.id.image_blur)
        // fileType 1 takes the image path and materialType 1; any other value takes the video path
        // and materialType 2. In materialLoadStatus the second argument matches that type, and the
        // third is 1 for success and 2 for failure.
        if (materials.fileType == 1) {
            csjAdSlot.getAdCodePos().materialType = 1
            videoLayout?.visibility = View.GONE
            image?.let {
                Glide.with(it.context)
                    .asBitmap()
                    .load(materials.url)
                    .into(object : SimpleTarget<Bitmap>() {
                        // A failed image reports failure and never calls generated().
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            adActionListener?.onAdRenderFail(1, "图片加载失败")
                            materialLoadStatus(AdSceneType.FLOW, 1, 2)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            materialLoadStatus(AdSceneType.FLOW, 1, 1)
                            it.setImageBitmap(resource)
                            // The same bitmap, blurred, fills the backdrop view behind the image.
                            BlurHelper.applyBlur(blurImage, resource)
                            generated()
                        }
                    })
            }
        } else {
            csjAdSlot.getAdCodePos().materialType = 2
            image?.visibility = View.GONE
            videoLayout?.let {
                it.setAdPosData(
                    AdSceneType.FLOW,
                    csjAdSlot.getAdCodePos(),
                    csjAdSlot.getAdPos()
                )
                it.setSourceUrl(materials.url)
                it.setPreviewImageUrl(materials.videoPreviewUrl)
                it.setVideoPlayListener(object : VideoPlayListener {
                    override fun onVideoPlayStart(position: Int) {
                        // Every start is reported as an auto start, whatever the position.
                        ttAd.getCustomVideo().reportVideoAutoStart()
                    }

                    override fun onFirstBitmapCreated() {
                        BlurHelper.applyBlur(blurImage, it.firstFrameBitmap)
                    }

                    override fun onVideoPlayError(
                        position: Int,
                        code: Int,
                        extra: Int,
                        message: String
                    ) {
                        // The player's Int values are widened to Long for the SDK reporter.
                        ttAd.getCustomVideo().reportVideoError(
                            position.toLong(), code.toLong(), extra.toLong()
                        )
                        adActionListener?.onAdRenderFail(code, message)

                        materialLoadStatus(AdSceneType.FLOW, 2, 2)
                    }

                    override fun onVideoPlayEnd(position: Int) {
                        if (hasCallEndOrBreak) {
                            return
                        }
                        ttAd.getCustomVideo().reportVideoFinish()
                        hasCallEndOrBreak = true
                    }

                    override fun onVideoPlayDestroy(position: Int) {
                        if (hasCallEndOrBreak) {
                            return
                        }
                        ttAd.getCustomVideo().reportVideoBreak(position.toLong())
                        hasCallEndOrBreak = true
                    }

                    // For video, load success and registration wait for prepare, not for playback
                    // start.
                    override fun onVideoPrepared() {
                        materialLoadStatus(AdSceneType.FLOW, 2, 1)
                        generated()
                    }
                })
            }
        }
    }

    private fun showMore() {
        showInteract()
        showRightInfo()
    }

    private fun showInteract() {
        val interactConfig = sdkRenderAdModel.interactConfig

        // Both the global interact switch and the ad's own enable flag must equal 1.
        val showShake = InteractStrategyHolder.getInstance().interactSwitch() == 1
                && interactConfig?.enable == 1
        // type 2 is the shake interaction, unless the ad slot shields shaking
        val hasShakeConfig = interactConfig != null && interactConfig.type == 2
                && sdkRenderAdModel.isAdSlotShakeShield == 0
        // The animation shows only when all four conditions hold: switch on, config enabled, type
        // 2 and the slot not shielding shake.
        if (!showShake || !hasShakeConfig) {
            return
        }
        if (hasShakeConfig) {
            val anim: ImageView? = adView?.findViewById(R.id.ad_flow_shark_layout_iv)
            anim?.let {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.shark_anim_draw)
                // The safe cast yields null if the resource is not an AnimationDrawable, and then
                // start is skipped.
                animationDrawable = it.drawable as? AnimationDrawable
                animationDrawable?.start()
            }
        }
    }

    private fun showRightInfo() {
        val tvTitle: TextView? = adView?.findViewById(R.id.tv_title)
        val tvDesc: TextView? = adView?.findViewById(R.id.tv_description)
        val adnLogo: ImageView? = adView?.findViewById(R.id.flow_logo)

        // Falls back to the default text when the title is null or empty. The same applies to the
        // description below. A missing adMaterial also falls back to the default text.
        tvTitle?.text = sdkRenderAdModel.adMaterial?.title.takeIf {
            !it.isNullOrEmpty()
        } ?: "抢先体验"

        tvDesc?.text = sdkRenderAdModel.adMaterial?.desc.takeIf {
            !it.isNullOrEmpty()
        } ?: "精彩内容，不容错过"

        // A non-null logo value is loaded by Glide. With no logo the view is hidden rather than
        // left empty.
        if (sdkRenderAdModel.adnLogo != null) {
            adnLogo?.let {
                it.visibility = View.VISIBLE
                Glide.with(it.context).load(sdkRenderAdModel.adnLogo).into(it)
            }
        } else {
            adnLogo?.visibility = View.GONE
        }

        val arrowDesc: LinearLayout? = adView?.findViewById(R.id.ad_flow_btn_layout)
        val btnLoadApp: TextView? = adView?.findViewById(R.id.btn_load_app)
        var ivArrow: ImageView?

        if (sdkRenderAdModel.downloadType == 1) {
            // With download type 1 no arrow view is looked up; otherwise the arrow is found and
            // hidden.
            btnLoadApp?.text = "立即下载"
            ivArrow = null
        } else {
            btnLoadApp?.text = "查看详情"
            ivArrow = adView?.findViewById(R.id.iv_right_arrow)
            ivArrow?.visibility = View.GONE
        }

        // clickList accumulates across calls and is never cleared here. It is read later by
        // registerViewForInteraction.
        if (allAreaClick) {
            adView?.let { clickList.add(it) }
        } else {
            arrowDesc?.let { clickList.add(it) }
        }

        // Fallback for when the button layout is missing from the inflated layout and allAreaClick
        // is false, so at least the whole view stays clickable.
        if (clickList.isEmpty()) {
            adView?.let { clickList.add(adView!!) }
        }
    }

    override fun destroy() {
        // getAndSet lets only the first call through. Both the dislike callback and the host may
        // call destroy, and the second call returns at once.
        if (hasDestroyed.getAndSet(true)) {
            return
        }

        animationDrawable?.stop()
        // Resets to the first frame so the stopped animation does not freeze mid-shake.
        animationDrawable?.selectDrawable(0)
        animationDrawable = null

        videoLayout?.destroy()
        super.destroy()
    }

    override fun generateAdView(
        activity: Activity,
        listener: CsjFlowExpressAdActionListener?
    ) {
        // The steps below read activity and adActionListener, which this class never assigns
        // itself, so the super call comes first.
        super.generateAdView(activity, listener)

        // isDoubleExpress picks the double layout. The steps below look up views by id, and any id
        // missing from the chosen layout becomes null and is skipped by the safe calls.
        adView = if (csjAdSlot.getAdCodePos().isDoubleExpress) {
            LayoutInflater.from(activity)
                .inflate(R.layout.cl_flow_ad_view_double, null) as? ViewGroup
        } else {
            LayoutInflater.from(activity)
                .inflate(R.layout.cl_flow_ad_view, null) as? ViewGroup
        }

        dealAdView()
        showDownloadInfo()
        showMore()
        // Material loading runs last, because its callbacks may call generated(), and that needs
        // clickList to be filled already.
        showImageOrVideo()
    }
}
