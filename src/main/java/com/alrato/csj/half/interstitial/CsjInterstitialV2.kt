/*
 * Shows a feed ad from the CSJ SDK as a full-screen interstitial dialog. showAdView checks the
 * activity, picks one file material, inflates the layout and binds the app info, close button,
 * text and shake hint. It then loads the image through Glide or the video through the player. Only
 * when the material is ready does showDialog register the click views with the SDK and open the
 * Dialog, so the dialog never appears before its content has loaded. The close button runs
 * dismiss, then the closed callback, then destroy, and destroy runs at most once.
 */
package com.alrato.csj.half.interstitial

import android.app.Activity
import com.alrato.csj.R
import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.data.DisplayConfig
import ad.frequency.AdClickLimiter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.homework.fastad.common.AdSlot
import com.alrato.csj.half.open.CsjBaseTemplate
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.alrato.common.tool.AdViewBinder2
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.alrato.common.tool.BlurHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.AdFormat
import debug.DebugConfig
import listener.AdActionListener2

/**
 * ad is nullable and every SDK call on it goes through ?., so a null ad still renders, but no
 * interaction is registered and no video progress is reported.
 */
class CsjInterstitialV2(
    val ad: TTFeedAd?,
    private val renderModel: RenderModel,
    adSlot: AdSlot,
) : CsjBaseTemplate(adSlot) {

    /**
     * Stored by showAdView and read later by the asynchronous load callbacks and by showDialog,
     * which does nothing while this is null.
     */
    private var activity: Activity? = null
    private var adActionListener: AdActionListener2? = null
    /**
     * Picked once per showAdView; a fileType of 1 takes the image path, 2 takes the video path,
     * and any other value fails the render.
     */
    private var fileMaterial: AdMaterials.FileMaterials? = null
    private var dialog: Dialog? = null
    private var adImage: ImageView? = null
    private var videoView: BaseVideoPlayLayout? = null
    /**
     * Non-null only after setShakeAnim has started the shake frames; downgrade and destroy stop it
     * on frame 0.
     */
    private var animationDrawable: AnimationDrawable? = null

    fun showAdView(activity: Activity?, adActionListener: AdActionListener2?) {
        // Failure is reported with code 1 before anything is stored, so a later callback never
        // sees a dead activity.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onAdRenderFail(1, "activity is null or finish")
            return
        }

        this.activity = activity
        this.adActionListener = adActionListener

        // A null pick ends the render before any layout is inflated.
        fileMaterial = AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        if (fileMaterial == null) {
            adActionListener?.onAdRenderFail(1, "无素材")
            return
        }

        // Inflated with no parent because the view becomes the dialog content later; its window is
        // sized in showDialog.
        val view = LayoutInflater.from(activity).inflate(R.layout.fast_ad_view_csj_interstitial_v2, null)
        adView = view as? ViewGroup

        // showOtherView fills clickList and may set needDowngrade, and showDialog reads both, so
        // it runs before the material load that ends in showDialog.
        if (adView != null) {
            dealView()
            showOtherView()
            showImageOrVideo()
        } else {
            adActionListener?.onAdRenderFail(1, "adView is null")
        }
    }

    private fun dealView() {
        adImage = adView?.findViewById(R.id.fast_ad_interstitial2_image)
        videoView = adView?.findViewById(R.id.fast_ad_interstitial2_video)
    }

    private fun showImageOrVideo() {
        // The timestamp is taken just before the image or video request starts.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        // materialLoadStatus takes the material type and a status, with 1 for loaded and 2 for
        // failed, as used in both branches.
        if (fileMaterial?.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            adImage?.visibility = View.VISIBLE
            videoView?.visibility = View.GONE
            if (!TextUtils.isEmpty(fileMaterial?.url)) {
                val imageView = adImage
                if (imageView != null) {
                    Glide.with(imageView.context)
                        .load(fileMaterial?.url)
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                imageView.setImageDrawable(resource)
                                materialLoadStatus(AdFormat.INTERSTITIAL, 1, 1)
                                showDialog()
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (DebugConfig.debugEnabled) {
                                    AlraToLog.logError("InterstitialAd load image error")
                                }
                                adActionListener?.onAdRenderFail(1, "InterstitialAd load image error")
                                materialLoadStatus(AdFormat.INTERSTITIAL, 1, 2)
                            }
                        })
                    // The return skips the failure below, which is reached only when the URL is
                    // empty or the image view is missing.
                    return
                }
            }
            adActionListener?.onAdRenderFail(1, "fileMaterials image url is null")
        } else if (fileMaterial?.fileType == 2 && !fileMaterial?.url.isNullOrEmpty()) {
            adSlot.adCodePos.materialType = 2
            adImage?.visibility = View.GONE
            videoView?.visibility = View.VISIBLE
            // The blurred backdrop behind the video is filled from the first decoded frame.
            val view = adView?.findViewById<ImageView>(R.id.iv_video_blur)
            videoView?.setAdPosData(AdFormat.INTERSTITIAL, adSlot.adCodePos, adSlot.adPos)
            videoView?.setPreviewImageUrl(fileMaterial?.videoPreviewUrl)
            videoView?.setSourceUrl(fileMaterial?.url, object : VideoPlayListener {
                override fun onRenderStart() {
                }

                override fun onFirstBitmapCreated() {
                    BlurHelper.applyBlur(view, videoView?.frameBitmap)
                }

                override fun onVideoPrepared() {
                    materialLoadStatus(AdFormat.INTERSTITIAL, 2, 1)
                    // The dialog opens once the video is prepared, not when playback starts.
                    showDialog()
                }

                override fun onVideoPlayStart(duration: Int) {
                    ad?.customVideo?.reportVideoAutoStart()
                }

                override fun onVideoPlayProgress(current: Int, duration: Int) {
                }

                // finish and break are reported at most once in total
                private var hasCallEndOrBreak = false

                // For example, if playback ends and the player is then destroyed, only
                // reportVideoFinish is sent and the break report is skipped.
                override fun onVideoPlayEnd(playTime: Int) {
                    if (hasCallEndOrBreak) return
                    ad?.customVideo?.reportVideoFinish()
                    hasCallEndOrBreak = true
                }

                // An error does not set the flag, so a later destroy of the player can still
                // report a break.
                override fun onVideoPlayError(seconds: Int, errorCode: Int, extraCode: Int, message: String) {
                    adActionListener?.onAdRenderFail(1, "video player error:$message")
                    materialLoadStatus(AdFormat.INTERSTITIAL, 2, 2)
                }

                override fun onVideoPlayDestroy(playTime: Int) {
                    if (hasCallEndOrBreak) return
                    ad?.customVideo?.reportVideoBreak(playTime)
                    hasCallEndOrBreak = true
                }
            })
        } else {
            adActionListener?.onAdRenderFail(
                1,
                "fileMaterials type is not match:${fileMaterial?.fileType}"
            )
        }
    }

    private fun showOtherView() {
        val appInfoLayout = adView?.findViewById<AppInfoLayout>(R.id.ll_app_info)
        // downloadType 1 also decides the button text in setShakeAnim.
        val downloadApp = renderModel.downloadType == 1
        // last argument is a color resource id
        AdViewBinder2.bindAppInfo(appInfoLayout, downloadApp, renderModel.downloadAppInfo, 2131099821)
        AdViewBinder2.bindAdnLogo(adView?.findViewById(R.id.fast_ad_interstitial2_tv_adn_logo), renderModel.adnLogo)
        // The close hot area defaults to 3 when there is no waterfall config. Dismissing comes
        // first because destroy would otherwise find the dialog through a state it has already
        // cleared.
        AdViewBinder2.bindClose(adView?.findViewById(R.id.fast_ad_interstitial2_tv_close), renderModel.waterfallConfig?.hotAreaClose ?: 3) {
            dismissDialog()
            adActionListener?.onAdClosed()
            destroy()
        }
        AdViewBinder2.bindAdMessage(
            adView?.findViewById(R.id.iv_ad_image_or_icon),
            adView?.findViewById(R.id.iv_close_icon),
            adView?.findViewById(R.id.fast_ad_interstitial2_tv_ad_title),
            adView?.findViewById(R.id.fast_ad_interstitial2_tv_ad_desc),
            adView?.findViewById(R.id.fast_ad_interstitial2_app_info_layout_rb),
            renderModel.adOwner, renderModel.adMaterial?.title, renderModel.adMaterial?.desc
        )
        setShakeAnim(
            adView?.findViewById(R.id.fast_ad_interstitial2_shake_image),
            adView?.findViewById(R.id.fast_ad_interstitial2_shake_tv)
        )
        // hit type 1: the whole ad view is clickable, otherwise only the image area
        if ((renderModel.waterfallConfig?.hotAreaHitType ?: 2) == 1) {
            adView?.let { clickList.add(it) }
        } else {
            // If this frame is absent, clickList stays empty and showDialog falls back to the
            // whole ad view.
            adView?.findViewById<FrameLayout>(R.id.fl_image_root)?.let { clickList.add(it) }
        }
    }

    private fun setShakeAnim(animView: ImageView?, lookView: TextView?) {
        lookView?.visibility = View.VISIBLE
        if (renderModel.downloadType == 1) {
            lookView?.text = "立即下载"
        } else {
            lookView?.text = "查看详情"
        }
        // Shaking needs the global interaction switch and the per-ad enable to both be 1, interact
        // type 2, no shake shield, and the click limiter to return 1. For example, with global 1,
        // enable 1, type 2, shield 0 but a limiter result of 0, needDowngrade is set instead.
        val shakePO = AlraToStrategyConfig.getInstance().enableAdInteract == 1
        val isShake = shakePO && (renderModel.interactConfig?.enable ?: 0) == 1
        val interactAd = renderModel.interactConfig?.type == 2 &&
                renderModel.isAdSlotShakeShield == 0 &&
                AdClickLimiter.checkClickLimit(
                    adSlot,
                    AdFormat.INTERSTITIAL,
                    renderModel.strategyConfig
                ) == 1
        // optimizeStatus 1 marks the ad as showing the shake interaction until downgrade resets it
        // to 0.
        if (isShake && interactAd) {
            optimizeStatus = 1
            animView?.setImageResource(R.drawable.interstitial_shake_anim)
            animationDrawable = animView?.drawable as? AnimationDrawable
            animationDrawable?.start()
        } else {
            needDowngrade = true
        }
    }

    internal fun showDialog() {
        // These guards return before any registration, dialog or callback, so a late load result
        // after the activity has finished is dropped.
        if (activity == null || adView == null) return
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return

        adView?.let {
            // This fallback makes the whole view clickable when showOtherView added nothing.
            if (clickList.isEmpty()) {
                clickList.add(it)
            }
            // A registration failure is only logged, and only in debug, while the dialog is still
            // shown.
            try {
                ad?.registerViewForInteraction(it, clickList, null, null, object : TTNativeAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        // A click while the ad is optimized updates the frequency and reports
                        // index 2, otherwise it reports 1. downgrade runs after the report, so the
                        // report reflects the state before the click turned shaking off.
                        val index = if (isOptimize()) {
                            updateOptimizeFreq(AdFormat.INTERSTITIAL)
                            2
                        } else 1
                        adActionListener?.onAdClick(DisplayConfig(index, isOptimize()))
                        downgrade()
                    }

                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                        val index = if (isOptimize()) {
                            updateOptimizeFreq(AdFormat.INTERSTITIAL)
                            2
                        } else 1
                        adActionListener?.onAdClick(DisplayConfig(index, isOptimize()))
                        downgrade()
                    }

                    override fun onAdShow(ad: TTNativeAd?) {
                        adActionListener?.onAdExposure()
                    }
                })
            } catch (e: Throwable) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logError("CSJ interstitial registerViewForInteraction error: ${e.message}")
                }
            }
        }

        // The dialog is created only after registration, so the SDK already tracks the view when
        // it is shown.
        dialog = Dialog(activity!!)
        dialog?.setContentView(adView!!)
        dialog?.setCancelable(false)
        dialog?.show()
        // The attributes are read after show(); MATCH_PARENT width and height plus a transparent
        // background make the ad fill the screen.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (params != null) {
            dialog?.window?.attributes = params
        }
        // Ads that did not qualify for shaking are downgraded as soon as they are shown.
        if (needDowngrade) {
            downgrade()
        }
        adActionListener?.onAdRenderSuccess()
    }

    override fun downgrade() {
        // hasDowngraded makes this idempotent, so the repeated click callbacks and the show-time
        // call clear the shake image and stop the animation only once before the base class runs.
        if (hasDowngraded) return
        hasDowngraded = true
        optimizeStatus = 0
        adView?.findViewById<ImageView>(R.id.fast_ad_interstitial2_shake_image)?.apply {
            setImageResource(0)
            visibility = View.GONE
        }
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        super.downgrade()
    }

    private fun dismissDialog() {
        val currentActivity = activity
        // Nothing is dismissed once the activity is destroyed.
        if (currentActivity == null || currentActivity.isDestroyed) return
        // adView is cleared only when a showing dialog was actually dismissed.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
            adView = null
        }
    }

    fun destroy() {
        // getAndSet lets only the first caller through, whether that is the close button or an
        // outside caller.
        if (hasDestroyed.getAndSet(true)) return
        dismissDialog()
        videoView?.destroy()
        animationDrawable?.stop()
        animationDrawable?.selectDrawable(0)
        animationDrawable = null
    }
}
