package com.alrato.ks.half.splash

import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.ks.R
import com.alrato.ks.half.open.KsBaseTemplate
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.player.BaseVideoPlayLayout
import com.homework.alrato.common.player.VideoPlayListener
import com.homework.alrato.common.tool.AdViewBinder2
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.common.tool.PulseAnimatorFactory
import com.homework.alrato.splash.tool.SplashContainerHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.kwad.sdk.api.KsNativeAd

import app.data.DisplayConfig

import ad.frequency.AdClickLimiter

import com.homework.alrato.AdFormat
import debug.DebugConfig

import listener.AdActionListener3

import app.splash2.AdInteractLayouts
import app.splash2.SplashInteractionRenderState
import app.splash2.SplashSkipLayout

/**
 * Renders a KsNativeAd as a splash screen. showAdView inflates the layout and reads the material,
 * beforeShowMainView sets up the logo, interaction area and skip controls, and dealMainView picks
 * the target views. showImageOrVideo then loads the material, and only a ready image or a prepared
 * video leads through dealWithOther to attaching the view, registering clicks and starting the
 * countdown.
 */
class KsSplashAd(
    val ad: KsNativeAd?,
    private val renderModel: RenderModel,
    adSlot: AdSlot
) : KsBaseTemplate(adSlot) {

    companion object {
        /**
         * This is the default display time; beforeShowMainView replaces splashDuration with
         * SplashSkipLayout.getShowDuration(renderModel) before the countdown can start.
         */
        const val SPLASH_DURATION = 5_000 // 毫秒
    }

    private var splashDuration = SPLASH_DURATION
    /**
     * The handler is bound to the main looper, so the countdown runnable runs on the UI thread;
     * destroy removes countDownRun from it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var fileMaterial: AdMaterials.FileMaterials? = null
    /**
     * Holds the state returned by AdInteractLayouts.buildInteractViews; destroy runs its cleanup
     * actions and drops it.
     */
    private var interactionRenderState: SplashInteractionRenderState? = null
    internal var videoView: BaseVideoPlayLayout? = null
    /**
     * Chooses the branch in showImageOrVideo: 1 loads mainUrl as a bitmap, 2 plays it as a video,
     * and any other value reports a render failure.
     */
    internal var fileType: Int = 1  // 图片 1 视频 2
    private var animationDrawable: AnimationDrawable? = null // 摇一摇动画资源
    /**
     * Pulse animators come from PulseAnimatorFactory; destroy cancels only the first two elements
     * and strips their listeners, leaving the third untouched.
     */
    private var waveAnim: Triple<ValueAnimator?, ValueAnimator?, Any?>? = null
    private var skipView: TextView? = null
    /**
     * Keeps the view and the runnable posted to it, so a pending pulse setup can be removed before
     * it runs.
     */
    private var waveAnimPost: Pair<View, Runnable>? = null
    /**
     * Becomes non-null once the countdown starts, and startSkipCountDown uses it to refuse a
     * second start.
     */
    private var countDownRun: Runnable? = null
    private var useIcon = false
    /**
     * Set to 2 only on the shake path and otherwise left at 0; it is passed as splashType when the
     * interaction views are built.
     */
    private var trueInteractionType = 0
    private var templateId = ""
    internal var imageView: ImageView? = null
    internal var imageViewBackGround: ImageView? = null
    internal var mainUrl: String? = null
    internal var adActionListener: AdActionListener3? = null
    /**
     * Assigned in showAdView; the Glide load, dealWithOther and dealOver read it, and all of them
     * are reached only after that assignment.
     */
    private lateinit var activity: Activity

    /**
     * Called from the image-ready and video-prepared callbacks; the activity may have finished
     * while the material loaded, so it is checked again before attaching.
     */
    internal fun dealWithOther() {
        // After destroy() a late load callback attaches and reports nothing.
        if (hasDestroyed.get()) return
        if (activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onRenderFail(1, "activity is null or finish")
            return
        }
        dealOver()
    }

    /**
     * Removes a queued pulse-setup runnable from the view it was posted on, and does nothing if
     * none is queued.
     */
    private fun cancelWaveAnimPost() {
        waveAnimPost?.let { it.first.removeCallbacks(it.second) }
        waveAnimPost = null
    }

    /**
     * getAndSet makes every call after the first return at once. The set flag also stops the
     * queued pulse runnable, is the countdown's destroyed check, and ends late load callbacks in
     * dealWithOther.
     */
    fun destroy() {
        if (hasDestroyed.getAndSet(true)) return
        cancelWaveAnimPost()
        animationDrawable?.let { it.stop(); it.selectDrawable(0) }
        animationDrawable = null
        // Each animator is cancelled and stripped of its listeners so it no longer drives the halo
        // views after teardown.
        waveAnim?.let { ta -> ta.first?.let { a -> a.cancel(); a.removeAllUpdateListeners(); a.removeAllListeners() } }
        waveAnim?.let { ta -> ta.second?.let { a -> a.cancel(); a.removeAllUpdateListeners(); a.removeAllListeners() } }
        waveAnim = null
        interactionRenderState?.runCleanupActions()
        interactionRenderState = null
        countDownRun?.let { handler.removeCallbacks(it) }
        videoView?.destroy()
    }

    /**
     * Runs at most once. It clears the shake image, hides the click area and rewinds the shake
     * animation to its first frame before the base downgrade runs. It is called after every click
     * and from dealOver when needDowngrade is set.
     */
    override fun downgrade() {
        if (hasDowngraded) return
        hasDowngraded = true
        // Undoes the optimizeStatus = 1 that dealInteractionView sets on the shake path.
        optimizeStatus = 0
        adView?.findViewById<ImageView>(R.id.iv_interact)?.setImageResource(0)
        adView?.findViewById<View>(R.id.ll_clickRoot)?.visibility = View.GONE
        animationDrawable?.let { it.stop(); it.selectDrawable(0) }
        super.downgrade()
    }

    /**
     * Entry point: every early exit reports onRenderFail with code 1, and success is reported
     * later from dealOver.
     */
    fun showAdView(
        activity: Activity?,
        adActionListener: AdActionListener3?,
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onRenderFail(1, "activity is null or finish")
            return
        }
        this.adActionListener = adActionListener
        this.activity = activity
        // Inflated without a parent; SplashContainerHelper.attachSplashView attaches it in
        // dealOver once the material has loaded.
        adView = LayoutInflater.from(activity).inflate(R.layout.n_window_splash_gdt, null, false) as? ViewGroup
        if (adView == null) {
            adActionListener?.onRenderFail(1, "adView is null")
            return
        }
        // Messages passed to the callback are reported as render failures, and a null result stops
        // rendering here.
        val renderMaterial = SplashSkipLayout.buildMaterialInfo(renderModel) { message ->
            adActionListener?.onRenderFail(1, message)
        } ?: return
        fileMaterial = renderMaterial.fileMaterial
        fileType = renderMaterial.fileType
        mainUrl = renderMaterial.mainUrl
        useIcon = renderMaterial.useIcon
        adSlot.adCodePos.materialType = fileType
        templateId = renderMaterial.templateId
        // Order matters: beforeShowMainView sets trueInteractionType and splashDuration before the
        // material load in dealMainView can lead to attaching the view and starting the countdown.
        beforeShowMainView()
        dealMainView()
    }

    private fun beforeShowMainView() {
        splashDuration = SplashSkipLayout.getShowDuration(renderModel)
        val iv = adView?.findViewById<ImageView>(R.id.ad_logo) // 广告logo
        val adnLogo = renderModel.adnLogo
        AdViewBinder2.bindAdnLogo(iv, adnLogo)
        dealInteractionView()
        AdViewBinder2.bindAppInfo(
            adView?.findViewById<AppInfoLayout>(R.id.app_info_layout),
            renderModel.downloadType == 1,
            renderModel.downloadAppInfo,
            R.drawable.ip_ic_ad_app,
        )
        prepareSplashControlViews()
    }


    /**
     * Shake is chosen only when four things hold: enableAdInteract == 1, interactConfig.enable ==
     * 1, type == 2 with isAdSlotShakeShield == 0, and checkClickLimit returning 1. For example,
     * type 2 with a limiter result of 0 takes the pulse-wave path and sets needDowngrade.
     */
    private fun dealInteractionView() {
        val enableAdInteract = AlraToStrategyConfig.getInstance().enableAdInteract == 1
        val interactConfig = renderModel.interactConfig
        val enableInteractConfig = interactConfig?.enable == 1
        val shouldInteract = enableAdInteract && enableInteractConfig

        val isShake =
            interactConfig != null && interactConfig.type == 2 && renderModel.isAdSlotShakeShield == 0
        val clickLimit =
            isShake && AdClickLimiter.checkClickLimit(adSlot, AdFormat.SPLASH, renderModel.strategyConfig) == 1

        if (shouldInteract && isShake && clickLimit) {
            trueInteractionType = 2
            val clRoot = adView?.findViewById<View>(R.id.ll_clickRoot)
            val ivInteract = adView?.findViewById<ImageView>(R.id.iv_interact)
            clRoot?.visibility = View.VISIBLE
            // Views entered into clickMap with value 2 are handed to registerViewForInteraction in
            // dealOver.
            ivInteract?.let { clickMap[it] = 2 }
            optimizeStatus = 1
            clRoot?.setBackgroundResource(R.drawable.ip_bg_gradient_r100_f3f8ff_ffffff)
            ivInteract?.setImageResource(R.drawable.ip_splash_shake_anim)
            // The safe cast gives null if the resource is not an AnimationDrawable, and then no
            // animation starts and nothing is stopped later.
            animationDrawable = ivInteract?.drawable as? AnimationDrawable
            animationDrawable?.start()
            val tvInteract = adView?.findViewById<TextView>(R.id.tv_interact)
            tvInteract?.let {
                val textContent = renderModel.interactConfig?.title ?: ""
                tvInteract.text = textContent
            }
        } else {
            // needDowngrade makes dealOver call downgrade right after the view is attached.
            needDowngrade = true
            val bgView = adView?.findViewById<View>(R.id.root_wave_background)
            val img = adView?.findViewById<View>(R.id.img_interact)
            val pulseHalo1 = adView?.findViewById<View>(R.id.pulse_halo_1)
            val pulseHalo2 = adView?.findViewById<View>(R.id.pulse_halo_2)
            bgView?.visibility = View.VISIBLE
            img?.let { clickMap[it] = 2 }
            if (img != null) {
                // Drops any earlier queued setup so that at most one pulse runnable is pending.
                cancelWaveAnimPost()
                // Posted to img so it runs after layout, when measuredWidth and measuredHeight
                // hold real sizes. It clears waveAnimPost first and builds no animators if the ad
                // was destroyed or a halo view is missing.
                val post = Runnable {
                    waveAnimPost = null
                    if (hasDestroyed.get() || pulseHalo1 == null || pulseHalo2 == null) return@Runnable
                    waveAnim = PulseAnimatorFactory.createPulseAnimators(
                        pulseHalo1, pulseHalo2, img.measuredWidth, img.measuredHeight
                    )
                }
                waveAnimPost = img to post
                img.post(post)
            }
        }
    }

    /**
     * Under "10003", the main_image_bg view serves as the background for video and as the main
     * image for pictures. An unmatched templateId reports a failure and starts no load.
     */
    private fun dealMainView() {
        when (templateId) {
            "10001" -> {
                adView?.findViewById<View>(R.id.rl_simple_splash)?.visibility = View.VISIBLE
                imageView = adView?.findViewById(R.id.main_image) // 广告主图
                // Icons are scaled to fit inside the view without cropping.
                if (useIcon) imageView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageViewBackGround = adView?.findViewById(R.id.main_image_bg)
                videoView = adView?.findViewById(R.id.video_player_mp)
                showImageOrVideo()
            }
            "10003" -> {
                if (fileType == 2) {
                    imageViewBackGround = adView?.findViewById(R.id.main_image_bg)
                } else {
                    imageView = adView?.findViewById(R.id.main_image_bg) // 广告主图
                }
                videoView = adView?.findViewById(R.id.video_player)
                showImageOrVideo()
            }
            else -> {
                adActionListener?.onRenderFail(1, "template id not match")
            }
        }
    }

    // 显示图片或视频
    private fun showImageOrVideo() {
        adSlot.setStartLoadTime(SystemClock.elapsedRealtime())

        // Each branch needs its target view, so a null imageView or videoView falls through to the
        // mismatch failure.
        if (fileType == 1 && imageView != null) {
            imageView?.visibility = View.VISIBLE
            videoView?.visibility = View.GONE
            imageViewBackGround?.visibility = View.VISIBLE
            // Glide.with(activity) ties the request to that activity's lifecycle.
            Glide.with(activity)
                .asBitmap()
                .load(mainUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        // Every success callback passes 1 and every failure callback passes 2 as
                        // the load status.
                        materialLoadStatus(
                            AdFormat.SPLASH,
                            fileType,
                            1
                        )
                        imageView?.setImageBitmap(resource)
                        // Blurs the bitmap into the background view, and the lambda sets a dark
                        // gradient background resource on it.
                        BlurHelper.applyBlur(imageViewBackGround, resource) {
                            imageViewBackGround?.setBackgroundResource(R.drawable.bg_gradient_dark_up)
                        }
                        // Only this callback and onVideoPrepared go on to attach the view; a
                        // failed load stops after reporting.
                        dealWithOther()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (DebugConfig.debugEnabled) AlraToLog.logError("SplashAd load image error")
                        adActionListener?.onRenderFail(
                            1,
                            "SplashAd load image error $mainUrl"
                        )
                        materialLoadStatus(
                            AdFormat.SPLASH,
                            fileType,
                            2
                        )
                    }
                })
        } else if (fileType == 2 && videoView != null) {
            imageView?.visibility = View.GONE
            videoView?.visibility = View.VISIBLE
            imageViewBackGround?.visibility = View.VISIBLE
            // The player gets the slot positions and the preview image before its source is set.
            videoView?.setAdPosData(AdFormat.SPLASH, adSlot.adCodePos, adSlot.adPos)
            videoView?.setPreviewImageUrl(fileMaterial?.videoPreviewUrl)
            videoView?.setSourceUrl(mainUrl, object : VideoPlayListener {
                override fun onRenderStart() {}
                override fun onFirstBitmapCreated() {
                    // The background is blurred from the player's first frame, matching the image
                    // path.
                    BlurHelper.applyBlur(imageViewBackGround, videoView?.frameBitmap) {
                        imageViewBackGround?.setBackgroundResource(R.drawable.bg_gradient_dark_up)
                    }
                }

                override fun onVideoPlayProgress(totalDuration: Int, processDuration: Int) {

                }

                override fun onVideoPlayStart(totalDuration: Int) {
                    // Start and end of playback are forwarded to the SDK ad object.
                    ad?.reportAdVideoPlayStart()
                }

                override fun onVideoPlayDestroy(totalDuration: Int) {

                }

                override fun onVideoPlayEnd(totalDuration: Int) {
                    ad?.reportAdVideoPlayEnd()
                }

                override fun onVideoPlayError(
                    totalDuration: Int,
                    what: Int,
                    extra: Int,
                    msg: String,
                ) {
                    // Reports the player message as a render failure along with a load status of
                    // 2.
                    adActionListener?.onRenderFail(
                        1,
                        "video player error:$msg"
                    )
                    materialLoadStatus(
                        AdFormat.SPLASH,
                        fileType,
                        2
                    )
                }

                override fun onVideoPrepared() {
                    materialLoadStatus(
                        AdFormat.SPLASH,
                        fileType,
                        1
                    )
                    // A prepared video leads to attaching the view, as a loaded image does.
                    dealWithOther()
                }
            })
        } else {
            adActionListener?.onRenderFail(
                1,
                "fileMaterials type is not match:$fileType"
            )
        }
    }


    // 显示其他视图
    private fun dealOver() {
        // The countdown starts first, then clicks are registered, the view is attached and success
        // is reported; a repeat call does not start a second countdown.
        startSkipCountDown()
        adView?.let {
            ad?.registerViewForInteraction(
                activity, it, clickMap, object : KsNativeAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, ksNativeAd: KsNativeAd?) {
                        // A click counts as type 2 when isOptimize() holds, which also updates the
                        // optimize frequency, and as type 1 otherwise; downgrade runs after every
                        // click but acts only once.
                        val interactionType = if (isOptimize()) {
                            updateOptimizeFreq(AdFormat.SPLASH)
                            2
                        } else 1
                        adActionListener?.onAdClick(DisplayConfig(interactionType, isOptimize()))
                        downgrade()
                    }

                    override fun onAdShow(ksNativeAd: KsNativeAd?) {
                        adActionListener?.onAdExposure()
                    }

                    override fun onDownloadTipsDialogShow() {
                    }

                    override fun handleDownloadDialog(clickListener: DialogInterface.OnClickListener?): Boolean {
                        // Returns true for every download dialog and never calls clickListener.
                        return true
                    }

                    override fun onDownloadTipsDialogDismiss() {
                    }
                })
        }
        SplashContainerHelper.attachSplashView(activity, adView)
        // On the pulse-wave path, downgrade runs right after attach, so success is reported with
        // the shake area already hidden.
        if (needDowngrade) downgrade()
        adActionListener?.onRenderSuccess()
    }

    /**
     * Builds the skip view and interaction views and registers the action, notification and coupon
     * views in clickMap. It then adds the VIP label, lines up neighbouring views with the skip
     * view, and raises the skip view last so it sits above them.
     */
    private fun prepareSplashControlViews() {
        val skipLayout = SplashSkipLayout
        skipView = skipLayout.createSkipView(activity, renderModel)
        // 在 adView 上构建并添加互动视图
        val renderState = AdInteractLayouts.buildInteractViews(
            container = adView,
            skipView = skipView,
            model = renderModel,
            codePos = adSlot.adCodePos,
            splashType = trueInteractionType,
        )
        interactionRenderState = renderState
        renderState.adActionView?.let { clickMap[it] = 2 }
        renderState.notificationView?.let { clickMap[it] = 2 }
        renderState.couponButtonView?.let { clickMap[it] = 2 }
        // showType falls back to 0 when behavioralConfig is null.
        skipLayout.addSkipLabel(
            container = adView,
            anchor = skipView,
            showType = adSlot.adPos.behavioralConfig?.enableVipAdFree ?: 0,
            text = adSlot.adPos.behavioralConfig?.vipAdFreeBtnText,
            onClick = { adActionListener?.onVipAdFreeClick() }
        )
        skipLayout.alignCornerViewWithSkip(skipView)
        skipLayout.arrangeAdjacentViews(
            parent = adView?.findViewById(R.id.app_info_layout),
            anchor = skipView,
        )
        skipLayout.bringSkipToFront(skipView)
    }

    private fun startSkipCountDown() {
        // destroy removes the runnable from the handler but keeps the field set, so a countdown is
        // never started again.
        if (countDownRun != null) return
        countDownRun = SplashSkipLayout.startCountdown(
            skipView,
            handler,
            splashDuration,
            { hasDestroyed.get() },
            {
                // The countdown runnable is removed before onSkippedAd is reported, so it no
                // longer fires after a skip; the last lambda reports onAdShowOver.
                countDownRun?.let { handler.removeCallbacks(it) }
                adActionListener?.onSkippedAd()
            },
            { adActionListener?.onAdShowOver() },
        )
    }

}
