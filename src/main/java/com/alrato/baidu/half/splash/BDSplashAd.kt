/*
 * Shows a Baidu native ad as a full-screen splash view. showAdView inflates the layout and reads
 * the material info. beforeShowMainView binds the logo and app info, picks a shake or a
 * pulsing-button interaction, and builds the skip controls. dealMainView then picks the template's
 * views and loads an image through Glide or a video through XNativeView. When the material is
 * ready, dealOver starts the countdown, registers clickList for interaction, attaches the view and
 * reports success. hasDestroyed, set once by destroy, stops animations and late callbacks that
 * arrive after teardown.
 */
package com.alrato.baidu.half.splash

import com.baidu.homework.R
import com.homework.alrato.AdFormat
import debug.DebugConfig
import app.data.DisplayConfig
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mobads.sdk.api.INativeVideoListener
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrato.baidu.half.open.BaiduBaseTemplate
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.tool.AdViewBinder2
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.alrato.common.tool.BlurHelper
import com.homework.fastad.common.tool.PulseAnimatorFactory
import com.homework.alrato.splash.tool.SplashContainerHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import app.display2.DisplayUtils
import ad.frequency.AdClickLimiter
import listener.AdActionListener3
import app.splash2.AdInteractLayouts
import app.splash2.SplashInteractionRenderState
import app.splash2.SplashSkipLayout

class BDSplashAd(ad: NativeResponse, renderModel: RenderModel, adSlot: AdSlot) :
    BaiduBaseTemplate(ad, renderModel, adSlot) {

    //activity
    private lateinit var activity: android.app.Activity

    //总布局
    private var splashView: ViewGroup? = null

    //主题图片
    internal var imageView: ImageView? = null

    //图片视频加载回调
    internal var adActionListener: AdActionListener3? = null

    /**
     * Bound to the main looper so the countdown runnables run on the UI thread; destroy and the
     * skip action remove callbacks from this same handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    //跳过
    private var skipView: TextView? = null

    //跳过的倒计时时间
    private var splashDuration: Int = SPLASH_DURATION

    //文件类型，1-图片，2-视频，其他-无效类型
    internal var fileType = 1

    //      图片素材中用到，文件下载地址
    internal var imageUrl: String? = null

    //图片背景
    internal var imageViewBackGround: ImageView? = null

    //视频播放控件
    private var xNativeView: XNativeView? = null

    //模板id
    private var templateId: String? = ""

    /**
     * Kept from buildMaterialInfo; here only its videoPreviewUrl is read, to fill the video
     * background.
     */
    private var fileMaterial: AdMaterials.FileMaterials? = null

    /**
     * Runnable returned by startCountdown; once it is non-null, later calls to startSkipCountDown
     * return at once, so the countdown starts only once.
     */
    private var countDownRun: Runnable? = null

    /**
     * Holds the views built by buildInteractViews and the cleanup actions that destroy runs.
     */
    private var interactionRenderState: SplashInteractionRenderState? = null

    /**
     * Pulse animators for the two wave views; destroy cancels and clears only the first two
     * elements.
     */
    private var waveAnim: Triple<ValueAnimator?, ValueAnimator?, Any?>? = null
    /**
     * The button and the runnable posted to it, kept so a pending post can be removed before it
     * runs.
     */
    private var waveAnimPost: Pair<View, Runnable>? = null
    /**
     * Read by buildInteractViews, so dealInteractionView must set it before
     * prepareSplashControlViews runs.
     */
    private var trueInteractionType: Int = 0 // 0无 2摇一摇
    private var useIcon = false // 是否用icon做闪屏底图

    companion object {
        /**
         * Only the starting value of splashDuration; beforeShowMainView replaces it with
         * getShowDuration before any countdown starts.
         */
        const val SPLASH_DURATION = 5000
    }

    /**
     * The interaction views built here are added to clickList, so they become click targets when
     * dealOver registers the list.
     */
    private fun prepareSplashControlViews() {
        skipView = SplashSkipLayout.createSkipView(activity, renderModel)
        interactionRenderState = AdInteractLayouts.buildInteractViews(
            splashView, skipView, renderModel, adSlot.adCodePos, trueInteractionType
        )
        interactionRenderState?.adActionView?.also { clickList.add(it) }
        interactionRenderState?.notificationView?.also { clickList.add(it) }
        interactionRenderState?.couponButtonView?.also { clickList.add(it) }

        // enableVipAdFree falls back to 0 when behavioralConfig is null; a tap on the label goes
        // to onVipAdFreeClick.
        SplashSkipLayout.addSkipLabel(
            splashView, skipView,
            adSlot.adPos.behavioralConfig?.enableVipAdFree ?: 0,
            adSlot.adPos.behavioralConfig?.vipAdFreeBtnText,
        ) {
            adActionListener?.onVipAdFreeClick()
        }
        // Aligns the corner view, lays out the app info next to the skip view, then raises the
        // skip view above the rest.
        SplashSkipLayout.alignCornerViewWithSkip(skipView)
        SplashSkipLayout.arrangeAdjacentViews(splashView?.findViewById<View>(R.id.fl_app_info), skipView)
        SplashSkipLayout.bringSkipToFront(skipView)
    }

    private fun dealMainView() {
        // Template 10001 shows its own root with its own image and video views. Template 10003
        // uses imageViewBackGround3 as either the background (video) or the main image. Any other
        // id reports a render failure and loads nothing.
        when (templateId) {
            "10001" -> {
                splashView?.findViewById<View>(R.id.rl_root_1)?.apply {
                    visibility = View.VISIBLE
                }
                xNativeView = splashView?.findViewById(R.id.xNativeView1)
                imageView = splashView?.findViewById(R.id.imageView1)
                // CENTER_INSIDE keeps an icon used as the splash image from being cropped.
                if (useIcon) {
                    imageView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                imageViewBackGround = splashView?.findViewById(R.id.imageViewBackGround3)
                showImageOrVideo()
            }

            "10003" -> {
                xNativeView = splashView?.findViewById(R.id.xNativeView3)
                // For an image on 10003 the main image goes into the background view, and
                // imageViewBackGround stays null.
                if (fileType == 2) {
                    imageViewBackGround =
                        splashView?.findViewById(R.id.imageViewBackGround3)
                } else {
                    imageView =
                        splashView?.findViewById(R.id.imageViewBackGround3)
                }
                showImageOrVideo()
            }

            else -> {
                adActionListener?.onRenderFail(1, "template id not match")
            }
        }
    }

    /**
     * The shake view is shown only when all of these hold: the global enableAdInteract is 1,
     * interactConfig.enable is 1, its type is 2, the slot is not shake-shielded, the SDK returns a
     * shake view, and the click limiter returns 1. For example, enableAdInteract 0 makes
     * interactNeedShow false, and the pulsing button is used.
     */
    private fun dealInteractionView() {
        val interactConfig = renderModel.interactConfig
        var interactNeedShow = false
        if (AlraToStrategyConfig.getInstance().enableAdInteract == 1) {
            interactNeedShow = interactConfig != null && interactConfig.enable == 1
        }
        var shakeNeedShow = false
        if (interactConfig != null) {
            if (interactConfig.type == 2 && renderModel.isAdSlotShakeShield == 0) {
                shakeNeedShow = true
            }
        }
        // The shake view is a 330dp square in pixels.
        val shakeSize = DisplayUtils.dpToPx(activity, 330F)
        // The lambda clears the shake state when the SDK hides the view, so clicks after that are
        // counted as type 1.
        val shakeView = ad.renderShakeView(shakeSize, shakeSize) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logError("baidu shakeView gone")
            }
            shakeContainerView = null
            optimizeStatus = 0
        }
        // The click limiter is consulted only when the shake view would otherwise be shown.
        if (shakeNeedShow && shakeView != null) {
            shakeNeedShow = AdClickLimiter.checkClickLimit(
                adSlot, AdFormat.SPLASH, renderModel.strategyConfig
            ) == 1
        }
        if (!interactNeedShow || !shakeNeedShow || shakeView == null) {
            splashView?.findViewById<View>(R.id.detail_view)?.apply {
                visibility = View.VISIBLE
            }
            splashView?.findViewById<View>(R.id.btn)?.also { btn ->
                val wave1 = splashView?.findViewById<View>(R.id.wave1)
                val wave2 = splashView?.findViewById<View>(R.id.wave2)
                clickList.add(btn)
                // Drops any earlier pending post so a second call does not leave two runnables
                // queued.
                cancelWaveAnimPost()
                // Posted so that btn has been measured when its width and height are read; it
                // checks hasDestroyed because it can run after destroy.
                val runnable = Runnable {
                    waveAnimPost = null
                    if (!hasDestroyed.get() && wave1 != null && wave2 != null) {
                        waveAnim = PulseAnimatorFactory.createPulseAnimators(
                            wave1, wave2, btn.measuredWidth, btn.measuredHeight
                        )
                    }
                }
                waveAnimPost = Pair(btn, runnable)
                btn.post(runnable)
            }
        } else {
            // In the shake path the whole interact_layout becomes a click target, and
            // optimizeStatus 1 marks its clicks as optimized.
            trueInteractionType = 2
            val btn =
                splashView?.findViewById<View>(R.id.shake_btn)
            val ll =
                splashView?.findViewById<FrameLayout>(R.id.interact_layout)
            btn?.visibility = View.VISIBLE
            ll?.also { clickList.add(it) }
            btn?.setBackgroundResource(R.drawable.splash_shake_button_bg)
            optimizeStatus = 1
            shakeContainerView = shakeView
            ll?.addView(shakeView)
            (shakeView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
            if (DebugConfig.debugEnabled) {
                AlraToLog.logError("baidu shakeView show")
            }
        }
    }

    private fun cancelWaveAnimPost() {
        waveAnimPost?.also {
            it.first.removeCallbacks(it.second)
        }
        waveAnimPost = null
    }

    /**
     * Does nothing when no shake view is attached. Otherwise it resets optimizeStatus, removes the
     * view from its parent and then calls the base downgrade. onAdClick calls it after each click,
     * so only the first click counts as optimized.
     */
    override fun downgrade() {
        if (shakeContainerView == null) {
            return
        }
        optimizeStatus = 0
        (shakeContainerView?.parent as? ViewGroup)?.also {
            it.removeView(shakeContainerView)
        }
        shakeContainerView = null
        super.downgrade()
    }

    private fun beforeShowMainView() {
        // Set before the countdown can start, because startSkipCountDown reads splashDuration.
        splashDuration = SplashSkipLayout.getShowDuration(renderModel)
        val topLeftLogoView: ImageView? = splashView?.findViewById(R.id.fl_adFlag)
        AdViewBinder2.bindAdnLogo(topLeftLogoView, renderModel.adnLogo)
        val appInfoLayout =
            splashView?.findViewById<AppInfoLayout>(R.id.fl_app_info)
        AdViewBinder2.bindAppInfo(
            appInfoLayout, renderModel.downloadType == 1, renderModel.downloadAppInfo,
            R.color.splash_app_info_text
        )
        // Runs before prepareSplashControlViews, which needs trueInteractionType and the views
        // added here.
        dealInteractionView()
        prepareSplashControlViews()
    }

    /**
     * 加载图片或者视频
     */
    private fun showImageOrVideo() {
        // Load start time is stamped before either image or video loading begins.
        adSlot.startLoadTime = SystemClock.elapsedRealtime()
        // Each branch also needs its view to have been found; for example, fileType 2 with no
        // xNativeView falls through to the render failure.
        if (fileType == 1 && imageView != null) {
            imageView?.visibility = View.VISIBLE
            xNativeView?.visibility = View.GONE
            imageViewBackGround?.visibility = View.VISIBLE
            // The catch covers only exceptions thrown while the request is set up; a failed
            // download arrives in onLoadFailed instead.
            try {
                Glide.with(activity).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logDebug("SplashAd load image error")
                        }
                        adActionListener?.onRenderFail(
                            1, "SplashAd load image error $imageUrl"
                        )
                        // Status 2 is passed on failure and 1 on success.
                        materialLoadStatus(
                            AdFormat.SPLASH, fileType, 2
                        )
                    }

                    override fun onResourceReady(
                        bitmap: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        materialLoadStatus(
                            AdFormat.SPLASH, fileType, 1
                        )
                        imageView?.setImageBitmap(bitmap)
                        // The lambda passed to applyBlur sets the default background drawable.
                        BlurHelper.applyBlur(imageViewBackGround, bitmap) {
                            imageViewBackGround?.setBackgroundResource(
                                R.drawable.def_splash_510_810
                            )
                        }
                        // For images, dealOver waits until the bitmap has loaded, so the splash is
                        // attached only with its picture.
                        dealOver()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                adActionListener?.onRenderFail(
                    1, "fileMaterials type is not match:$fileType"
                )
            }
        } else if (fileType == 2 && xNativeView != null) {
            xNativeView?.visibility = View.VISIBLE
            imageView?.visibility = View.GONE
            imageViewBackGround?.visibility = View.VISIBLE
            imageViewBackGround?.let {
                // The default drawable is used only for a non-null empty preview URL; a null URL
                // is still passed to Glide.
                if (fileMaterial?.videoPreviewUrl != null && fileMaterial?.videoPreviewUrl?.isEmpty() == true) {
                    imageViewBackGround?.setBackgroundResource(
                        R.drawable.def_splash_510_810
                    )
                } else Glide.with(it).asBitmap().load(fileMaterial?.videoPreviewUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            imageViewBackGround?.setBackgroundResource(
                                R.drawable.def_splash_510_810
                            )
                        }

                        override fun onResourceReady(
                            bitmap: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            BlurHelper.applyBlur(it, bitmap) {
                                imageViewBackGround?.setBackgroundResource(
                                    R.drawable.def_splash_510_810
                                )
                            }
                        }
                    })
            }
            // The video is muted with no progress bar, and dealOver runs right after render
            // without waiting for the first frame.
            xNativeView?.let { videoView ->
                videoView.setVideoMute(true)
                videoView.setShowProgress(false)
                videoView.setUseDownloadFrame(false)
                videoView.setNativeItem(ad)
                videoView.setNativeVideoListener(object : INativeVideoListener {
                    override fun onError() {
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logDebug("baidu 视频播放错误")
                        }
                    }

                    override fun onCompletion() {}
                    override fun onPause() {}

                    override fun onResume() {
                        // Re-renders the video when playback resumes.
                        videoView.render()
                    }

                    override fun onRenderingStart() {
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logDebug("baidu 视频开始播放")
                        }
                        if (autoPlayLimited) { // 如果项目要求限制视频自动播放，则停止广告内的视频
                            xNativeView?.stop()
                        }
                    }
                })
                xNativeView?.render()
                dealOver()
            }
        } else {
            adActionListener?.onRenderFail(
                1, "fileMaterials type is not match:$fileType"
            )
        }
    }

    internal fun dealOver() {
        // After destroy() a late load callback attaches and reports nothing.
        if (hasDestroyed.get()) return
        // Checked again here because loading can finish after the activity has started finishing.
        if (activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onRenderFail(
                1, "activity is null or finish"
            )
            return
        }
        startSkipCountDown()
        // When splashView is null, nothing is registered, attached or reported.
        splashView?.also {
            ad.registerViewForInteraction(
                it, clickList, null, object : NativeResponse.AdInteractionListener {
                    override fun onAdUnionClick() {
                    }

                    override fun adActRewardSuccess() {
                    }

                    override fun adActReward(p0: Int) {
                    }

                    override fun onADExposureFailed(code: Int) {
                        adActionListener?.onRenderFail(code, "")
                    }

                    override fun onADStatusChanged() {
                    }

                    override fun onAdClick() {
                        // With optimizeStatus 1 the click is type 2: updateOptimizeFreq runs and
                        // DisplayConfig(2, true) is sent. downgrade then resets optimizeStatus to
                        // 0, so the next click sends DisplayConfig(1, false).
                        val clickType =
                            if (optimizeStatus != 0) 2
                            else 1

                        if (optimizeStatus != 0) {
                            updateOptimizeFreq(AdFormat.SPLASH)
                        }
                        adActionListener?.onAdClick(
                            DisplayConfig(clickType, optimizeStatus != 0)
                        )
                        downgrade()
                    }

                    override fun onADExposed() {
                        adActionListener?.onAdExposure()
                    }
                },
            )

            // Attached only after registration, and success is reported last.
            SplashContainerHelper.attachSplashView(activity, splashView)
            adActionListener?.onRenderSuccess()
        }
    }

    private fun startSkipCountDown() {
        if (countDownRun != null) {
            return
        }
        // The first lambda reports whether destroy has run. The second removes the countdown
        // runnable and reports a skip. The third reports that the show is over.
        countDownRun = SplashSkipLayout.startCountdown(
            skipView, handler, splashDuration,
            { hasDestroyed.get() },
            {
                countDownRun?.also {
                    handler.removeCallbacks(it)
                }
                adActionListener?.onSkippedAd()
            },
            {
                adActionListener?.onAdShowOver()
            },
        )
    }

    fun destroy() {
        // getAndSet makes the teardown run only once, and it marks the instance destroyed before
        // pending posts and load callbacks check the flag.
        if (hasDestroyed.getAndSet(true)) {
            return
        }
        cancelWaveAnimPost()
        waveAnim?.first?.also {
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        waveAnim?.second?.also {
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        waveAnim = null
        interactionRenderState?.runCleanupActions()
        interactionRenderState = null
        countDownRun?.also {
            handler.removeCallbacks(it)
        }
        // Stops the video only when a player view was found.
        xNativeView?.stop()
    }

    fun showAdView(
        activity: Activity?, autoPlayLimited: Boolean, adActionListener: AdActionListener3?
    ) {
        // Must succeed before any other method runs, because activity is a lateinit field. On
        // failure the listener argument is used, since the field is not yet set.
        if (null == activity || activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onRenderFail(
                1, "activity is null or finish"
            )
            return
        }
        this.adActionListener = adActionListener
        this.activity = activity
        this.autoPlayLimited = autoPlayLimited
        // Inflated without a parent; attachSplashView adds it to the activity later, in dealOver.
        splashView = (LayoutInflater.from(activity)
            .inflate(R.layout.view_splash, null, false) as? ViewGroup)
        if (splashView == null) {
            adActionListener?.onRenderFail(
                1, "splashView is null"
            )
            return
        }

        // The error lambda reports buildMaterialInfo's failures, so a null result returns here
        // without a second report.
        val fm = SplashSkipLayout.buildMaterialInfo(renderModel, true) {
            adActionListener?.onRenderFail(1, it)
        }
        if (fm != null) {
            fileMaterial = fm.fileMaterial
            fileType = fm.fileType
            imageUrl = fm.mainUrl
            useIcon = fm.useIcon
            adSlot.adCodePos.materialType = fileType
            templateId = fm.templateId
        } else {
            return
        }

        // Controls and interaction are set up before the main view, so clickList is complete when
        // a load callback calls dealOver.
        beforeShowMainView()
        dealMainView()
    }

}
