/*
 * Renders a half-screen interstitial from a native unified ad and shows it in a full-screen,
 * non-cancelable Dialog. showAdView drives the flow: it stores the activity and listener, picks
 * one file material and inflates the layout, then runs dealView, showOtherView and
 * showImageOrVideo in that order. Loading the image through Glide or initialising the video
 * through the media view is asynchronous, and only the success path calls showDialog. showDialog
 * registers the ad event listener, shows the dialog and reports render success. Failures at any
 * step go to the listener's onAdRenderFail, and the close button runs dismissDialog, onAdClosed
 * and destroy, where destroy acts at most once through the hasDestroyed flag.
 */
package com.alrato.ylh.half.interstitial

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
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

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.ylh.R
import com.alrato.ylh.half.open.YlhBaseTemplate
import com.alrato.ylh.util.YlhAdViewUtil
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.common.model.InteractConfig
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.tool.AdViewBinder2
import com.homework.alrato.common.tool.BlurHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

import ad.frequency.AdClickLimiter

import com.homework.alrato.AdFormat
import debug.DebugConfig

import app.data.DisplayConfig

import listener.AdActionListener2

/**
 * Keeps per-show state in nullable fields that showAdView fills, and the private steps below rely
 * on those fields being set before they run.
 */
class YlhInterstitialV2 constructor(
    ad: NativeUnifiedADData,
    renderModel: RenderModel,
    adSlot: AdSlot
) : YlhBaseTemplate(ad, renderModel, adSlot) {

    /**
     * Looked up in dealView; showImageOrVideo makes exactly one of the image and media views
     * visible, depending on the material's fileType.
     */
    private var adImage: ImageView? = null
    private var mediaView: MediaView? = null
    /**
     * Created only in showDialog, and cleared by dismissDialog once it has dismissed a showing
     * dialog.
     */
    private var dialog: Dialog? = null
    private var activity: Activity? = null
    private var adActionListener: AdActionListener2? = null
    /**
     * The single material chosen by AlraToUtils.pickFileMaterial; its fileType selects image
     * rendering (1) or video rendering (2).
     */
    private var fileMaterial: AdMaterials.FileMaterials? = null
    /**
     * Lazy so that it is built with the activity stored by showAdView; its first access is in
     * dealView, after this.activity is set, so on that path the container never gets the initial
     * null.
     */
    private val mContainer by lazy { NativeAdContainer(activity) }

    /**
     * Puts the inflated adView inside the container that later becomes the dialog content and the
     * bind target in showOtherView.
     */
    private fun dealView() {
        mContainer.addView(adView)
        adImage = adView?.findViewById(R.id.iv_ad_image)
        mediaView = adView?.findViewById(R.id.media_view)
    }

    /**
     * Binds the static parts of the layout, decides the interaction mode and registers the
     * clickable views with the ad SDK; it must run after dealView because it reads adView and
     * mContainer.
     */
    private fun showOtherView() {

        //app信息
        AdViewBinder2.bindAppInfo(
            adView?.findViewById(R.id.app_info),
            renderModel.downloadType == 1,
            renderModel.downloadAppInfo,
            2131099821
        )

        //adn logo
        AdViewBinder2.bindAdnLogo(
            adView?.findViewById(R.id.iv_adn_logo),
            renderModel.adnLogo
        )

        //关闭按钮
        AdViewBinder2.bindClose(adView?.findViewById(R.id.btn_close),
            renderModel.waterfallConfig?.hotAreaClose ?: 3) {
            // Closing goes through closeAndDestroy, so the listener hears onAdClosed before the ad
            // is destroyed.
            closeAndDestroy()
        }

        //广告素材
        AdViewBinder2.bindAdMessage(
            adView?.findViewById(R.id.ll_content),
            adView?.findViewById(R.id.iv_icon),
            adView?.findViewById(R.id.tv_title),
            adView?.findViewById(R.id.tv_content),
            adView?.findViewById(R.id.tv_ration),
            renderModel.adOwner,
            renderModel.adMaterial?.title, renderModel.adMaterial?.desc
        )

        //抖动利器
        setShakeAnim(adView?.findViewById(R.id.tv_shake_guide))

        //热区
        var flAll = adView?.findViewById<FrameLayout>(R.id.fl_all)
        // Hit type 1 registers the whole adView as clickable; any other value, including the
        // default 2 used when there is no waterfall config, registers only fl_all, which is
        // skipped if that view is missing.
        if ((renderModel.waterfallConfig?.hotAreaHitType ?: 2) == 1) {
            adView?.let {
                clickList.add(it)
            }
        } else {
            flAll?.let {
                clickList.add(it)
            }
        }

        // bindAdToView receives the container, a zero-size layout params object and the click list
        // built above.
        ad.bindAdToView(activity, mContainer, FrameLayout.LayoutParams(0, 0), clickList)
    }

    /**
     * Shows the guide text, with one label for downloadType 1 and another for every other value,
     * then computes the interaction state.
     */
    private fun setShakeAnim(lookView: TextView?) {
        lookView?.visibility = View.VISIBLE
        if (renderModel.downloadType == 1) {
            lookView?.text = "立即下载"
        } else {
            lookView?.text = "查看详情"
        }
        showInteract()
    }

    /**
     * Sets either optimizeStatus = 1 or needDowngrade = true, never both. Example:
     * enableAdInteract 1, interact enable 1, type 2, isAdSlotShakeShield 0 and a click-limit
     * result of 1 give optimizeStatus 1. Type 1 or a nonzero shield value leads to needDowngrade
     * instead, and the exposure callback reads that flag later.
     */
    private fun showInteract() {
        var interactConfig: InteractConfig? = renderModel.interactConfig
        var config = AlraToStrategyConfig.getInstance()
        var enableInteractFlag = config.enableAdInteract == 1
            && interactConfig != null && interactConfig.enable == 1
        var shakeShieldFalg = renderModel.isAdSlotShakeShield == 0
        var interactTypeFlag = interactConfig != null && interactConfig.type == 2
        // Short-circuit order means AdClickLimiter is only consulted when the interact type is
        // 2 and the slot is not shake-shielded.
        var adClickLimit = interactTypeFlag && shakeShieldFalg && AdClickLimiter.checkClickLimit(
            adSlot, AdFormat.INTERSTITIAL,
            renderModel.strategyConfig
        ) == 1

        //普通插屏广告开启摇一摇，并且开启摇一摇跳转
        if (enableInteractFlag && interactTypeFlag && shakeShieldFalg && adClickLimit) {
            optimizeStatus = 1
        } else {
            needDowngrade = true
        }

    }

    /**
     * Records startLoadTime before loading, renders by fileType and calls showDialog only after a
     * successful load. materialLoadStatus gets the material kind (1 image, 2 video) and the
     * outcome (1 loaded, 2 failed).
     */
    private fun showImageOrVideo() {
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        if (fileMaterial?.fileType == 1) {
            adSlot.adCodePos.materialType = 1
            adImage?.visibility = View.VISIBLE
            mediaView?.visibility = View.GONE
            val imageUrl = fileMaterial?.url
            // An empty URL or a layout without iv_ad_image fails the render before any request is
            // made.
            if (TextUtils.isEmpty(imageUrl) || adImage == null) {
                adActionListener?.onAdRenderFail(1, "fileMaterials image url is null")
                return
            }
            adImage?.let {
                Glide.with(it.context)
                    .load(fileMaterial?.url)
                    .into(object : SimpleTarget<Drawable>() {
                        // On failure no dialog is shown, and the listener gets code 1.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (DebugConfig.debugEnabled) {
                                AlraToLog.logError("InterstitialAd load image error")
                            }
                            adActionListener?.onAdRenderFail(1, "InterstitialAd load image error")
                            materialLoadStatus(AdFormat.INTERSTITIAL, 1, 2)
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            it.setImageDrawable(resource)
                            materialLoadStatus(AdFormat.INTERSTITIAL, 1, 1)
                            showDialog()
                        }
                    })
            }

        } else if (fileMaterial?.fileType == 2) {
            adSlot.adCodePos.materialType = 2
            adImage?.visibility = View.GONE
            mediaView?.visibility = View.VISIBLE
            // The blurred preview backdrop is optional: with no preview URL the view stays as laid
            // out, and a failed load hides it. Neither outcome changes render success.
            adView?.findViewById<ImageView>(R.id.iv_video_blur)?.let { view ->
                if (!fileMaterial?.videoPreviewUrl.isNullOrEmpty()) {
                    Glide.with(view)
                        .asBitmap()
                        .load(fileMaterial?.videoPreviewUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                view.visibility = View.GONE
                            }

                            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                BlurHelper.applyBlur(view, bitmap)
                            }
                        })
                }
            }


            // Autoplay is muted, and the autoplay policy comes from the ad position.
            val videoOption: VideoOption = VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(YlhAdViewUtil.getVideoAutoPlayOption(adSlot.adPos))
                .setDetailPageMuted(true)
                .setNeedProgressBar(false)
                .build()

            ad.bindMediaView(mediaView, videoOption, object : NativeADMediaListener {
                override fun onVideoReady() {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoReady")
                    }
                }

                override fun onVideoLoading() {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoLoading")
                    }
                }

                override fun onVideoLoaded(i: Int) {

                }

                // A null error reports code 1, and Kotlin string concatenation then writes the
                // text null in place of the missing errorMsg.
                override fun onVideoError(adError: AdError?) {
                    adActionListener?.onAdRenderFail(adError?.errorCode
                        ?: 1, "video player error" + adError?.errorMsg)
                    materialLoadStatus(AdFormat.INTERSTITIAL, 2, 2)
                }

                override fun onVideoStart() {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoStart")
                    }
                }

                override fun onVideoPause() {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoPause")
                    }
                }

                override fun onVideoResume() {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoResume")
                    }
                }

                override fun onVideoCompleted() {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoCompleted")
                    }
                }

                // Video init counts as a successful load, so the dialog is shown here instead of
                // waiting for playback to start.
                override fun onVideoInit() {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoInit")
                    }
                    //视频初始化成功即可认为成功
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("onVideoLoaded")
                    }
                    materialLoadStatus(AdFormat.INTERSTITIAL, 2, 1)
                    showDialog()
                }

                override fun onVideoClicked() {

                }

                override fun onVideoStop() {

                }
            })
        } else {
            adActionListener?.onAdRenderFail(1, "fileMaterials type is not match:${fileMaterial?.fileType}")
        }
    }

    /**
     * Returns silently if the activity is missing, finishing or destroyed, so in that case no
     * render callback fires at all.
     */
    private fun showDialog() {
        if (activity == null || adView == null) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        // The listener is installed before the dialog is shown so that exposure and clicks are
        // reported from the first frame.
        ad.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                // needDowngrade was set by showInteract during showOtherView.
                if (needDowngrade) {
                    downgrade()
                }
                adActionListener?.onAdExposure()
            }

            override fun onADClicked() {
                // Example: when isOptimize() is true, the click updates the interstitial optimize
                // frequency and reports index 2 with visible true; otherwise it reports index 1
                // with visible false.
                var clickType = if (isOptimize()) {
                    updateOptimizeFreq(AdFormat.INTERSTITIAL)
                    2
                } else {
                    1
                }
                adActionListener?.onAdClick(
                    DisplayConfig(
                        index = clickType,
                        visible = isOptimize()
                    )
                )

                // downgrade runs after every click, whatever the click type.
                downgrade()
            }

            override fun onADError(adError: AdError?) {
                if (adError != null) {
                    adActionListener?.onAdRenderFail(adError.errorCode, adError.errorMsg)
                } else {
                    adActionListener?.onAdRenderFail(1, "ylh insert onADError")
                }
            }

            override fun onADStatusChanged() {

            }
        })
        // The non-null assertion holds because the guard above returns when the activity is null.
        dialog = Dialog(activity!!)
        dialog?.setContentView(mContainer)
        // Not cancelable, so back presses and outside touches leave it open, and the close button
        // is the way out.
        dialog?.setCancelable(false)
        dialog?.show()
        // Window attributes are read after show() and written back with full width and height, and
        // a transparent background ensures only the layout is drawn.
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (layoutParams != null) {
            dialog?.window?.attributes = layoutParams
        }
        // Render success is reported only once the dialog is on screen.
        adActionListener?.onAdRenderSuccess()
    }

    /**
     * Public entry point. Each early return reports onAdRenderFail with code 1 and stops before
     * any view is created or bound.
     */
    fun showAdView(activity: Activity?, adActionListener: AdActionListener2?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onAdRenderFail(1, "activity is null or finish")
            return
        }
        this.activity = activity
        this.adActionListener = adActionListener
        fileMaterial = AlraToUtils.pickFileMaterial(renderModel.adMaterial?.fileList)
        if (fileMaterial == null) {
            adActionListener?.onAdRenderFail(1, "无素材")
            return
        }
        // Inflated without a parent; a result that is not a ViewGroup counts as a failure.
        adView = LayoutInflater.from(activity)
            .inflate(R.layout.yl_interstitial_v2, null) as? ViewGroup
        if (adView == null) {
            adActionListener?.onAdRenderFail(1, "adView is null")
            return
        }
        // Order matters: dealView fills adImage and mediaView and builds mContainer, showOtherView
        // binds clicks on it, and showImageOrVideo finally triggers the dialog.
        dealView()
        showOtherView()
        showImageOrVideo()
    }

    /**
     * getAndSet makes this idempotent: the first call dismisses the dialog and destroys the ad,
     * and later calls return at once.
     */
    fun destroy() {
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        dismissDialog()
        ad.destroy()
    }

    /**
     * Dismisses only a dialog that is showing, then drops the dialog and adView references.
     */
    private fun dismissDialog() {
        // When the activity is null or destroyed, the dialog is not dismissed and the dialog and
        // adView references are kept.
        if (activity == null) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
            adView = null
        }
    }

    /**
     * dismissDialog runs before onAdClosed; destroy then calls dismissDialog again, which does
     * nothing once dialog has been set to null.
     */
    private fun closeAndDestroy() {
        dismissDialog()
        adActionListener?.onAdClosed()
        destroy()
    }
}
