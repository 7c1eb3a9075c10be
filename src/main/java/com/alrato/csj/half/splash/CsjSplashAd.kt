/*
 * Renders a splash ad from a feed ad and its render model, and reports each outcome to an
 * AdActionListener3. showAdView inflates the layout and resolves the material. beforeShowMainView
 * then sets up the logo, the interaction style, the app info and the skip controls. dealMainView
 * picks the template and loads an image through Glide or a video through the player. When the
 * material is ready, dealWithOther and dealOver start the countdown, register clickList with the
 * SDK, attach the view and report success. clickList gathers clickable views across these steps,
 * and hasDestroyed guards every asynchronous callback against running after destroy.
 */
package com.alrato.csj.half.splash

import com.alrato.csj.R
import android.animation.ValueAnimator
import android.app.Activity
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
import com.homework.fastad.common.tool.PulseAnimatorFactory
import com.homework.alrato.splash.tool.SplashContainerHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog

import app.data.DisplayConfig

import ad.frequency.AdClickLimiter

import com.homework.alrato.AdFormat
import debug.DebugConfig

import listener.AdActionListener3

import app.splash2.AdInteractLayouts
import app.splash2.SplashInteractionRenderState
import app.splash2.SplashSkipLayout

/**
 * Pangle SDK交互转接
 */
class CsjSplashAd(
    val ad: TTFeedAd?,
    private val renderModel: RenderModel,
    adSlot: AdSlot
) :
    CsjBaseTemplate(adSlot) {
    /**
     * Created in prepareSplashControlViews and later driven by startSkipCountDown, so the
     * countdown only has a view once the controls are prepared.
     */
    private var skipView: TextView? = null
    var adActionListener: AdActionListener3? = null
    /**
     * Assigned only in showAdView. dealWithOther and showImageOrVideo read it, so calling them
     * before showAdView throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * 1 selects the image path and 2 the video path in showImageOrVideo. Any other value ends in a
     * render failure.
     */
    var fileType = 1
    var mainUrl: String? = null
    private var fileMaterial: AdMaterials.FileMaterials? = null

    /**
     * Compared against "10001" and "10003" in dealMainView. The empty default, or any other value,
     * makes rendering fail.
     */
    private var templateId: String? = ""

    var imageView: ImageView? = null
    var videoView: BaseVideoPlayLayout? = null
    var imageViewBackGround: ImageView? = null
    /**
     * When true, the main image in the 10001 template is scaled CENTER_INSIDE instead of using the
     * layout's scale type.
     */
    private var useIcon = false

    /**
     * Replaced by SplashSkipLayout.getShowDuration in beforeShowMainView, which runs before
     * startSkipCountDown reads it.
     */
    private var splashDuration = SPLASH_DURATION
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the view and runnable posted for the ripple, so cancelWaveAnimPost can remove a post
     * that has not run yet.
     */
    private var waveAnimPost: Pair<View?, Runnable?>? = null
    /**
     * destroy cancels the first and second animators; the third element is not touched in this
     * class.
     */
    private var waveAnim: Triple<ValueAnimator?, ValueAnimator?, Any?>? =
        null
    /**
     * Built in prepareSplashControlViews; destroy runs its cleanup actions and then drops it.
     */
    private var interactionRenderState: SplashInteractionRenderState? = null
    /**
     * Non-null once the countdown has started, which makes later startSkipCountDown calls return
     * early.
     */
    private var countDownRun: Runnable? = null
    /**
     * Stays 0 unless the fingerprint branch sets it to 2. It is passed to buildInteractViews, so
     * dealInteractionView must run before prepareSplashControlViews.
     */
    private var trueInteractionType = 0

    // 系统指纹交互
    private var animationDrawable: AnimationDrawable? = null

    /**
     * The order matters: dealInteractionView sets trueInteractionType and fills clickList before
     * prepareSplashControlViews reads them.
     */
    private fun beforeShowMainView() {
        SplashSkipLayout.let {
            splashDuration = it.getShowDuration(renderModel) // 闪屏时长
        }
        // 渠道Logo
        AdViewBinder2.bindAdnLogo(adView?.findViewById(R.id.image_logo), renderModel.adnLogo)
        // 处理交互方式
        dealInteractionView()
        // 下载广告标识
        AdViewBinder2.bindAppInfo(adView?.findViewById<AppInfoLayout>(R.id.tv_app_info), renderModel.downloadType == 1, renderModel.downloadAppInfo, R.color.cs_splash_app_info_text)
        // 跳过按钮等控制视图
        prepareSplashControlViews()
    }

    /**
     * 处理互动方式
     */
    private fun dealInteractionView() {
        // 服务端开关
        val enableAdInteract = AlraToStrategyConfig.getInstance().enableAdInteract == 1
        // 物料开关
        val materialHitStatus = renderModel.interactConfig?.enable == 1
        // 服务端与物料均开启交互
        val hitDegrade = materialHitStatus && enableAdInteract
        // 是否是系统交互
        val isSystemInteract = renderModel.interactConfig != null && renderModel.interactConfig?.type == 2
        // 未屏蔽且未超频
        val adClickCheckRet =
            isSystemInteract && renderModel.isAdSlotShakeShield == 0 &&
                AdClickLimiter.checkClickLimit(adSlot, AdFormat.SPLASH, renderModel.strategyConfig) == 1
        // 校验未通过,降级(切换web交互)
        if (!hitDegrade || !adClickCheckRet) {
            // Reached unless both switches are on, the type is 2, the shake shield is 0 and the
            // limiter returns 1. For example, if enable is 1 but the limiter returns 0, the ad
            // falls back here. needDowngrade makes dealOver call downgrade after attaching the
            // view.
            needDowngrade = true
            val adInteractionFl = adView?.findViewById<View>(R.id.adinteraction_fl)
            val adinteraction = adView?.findViewById<View>(R.id.adinteraction)
            val adinteractionCircle = adView?.findViewById<View>(R.id.adinteraction_circle)
            val adinteractionCircleBig = adView?.findViewById<View>(R.id.adinteraction_circle_big)
            adInteractionFl?.visibility = View.VISIBLE
            adinteraction?.let {
                // The fallback interaction view becomes a click target registered later in
                // dealOver.
                clickList.add(it)
            }
            if (adinteraction != null) {
                // The ripple needs the interaction view for its measured size; the two circles are
                // null-checked inside the posted runnable.
                renderAdRipple(adinteractionCircle, adinteractionCircleBig, adinteraction)
            }
        }
        // 系统交互方式
        else {
            // Read by prepareSplashControlViews to build the matching interaction views.
            trueInteractionType = 2

            // 系统指纹
            val shakeContainer: View? = adView?.findViewById(R.id.fl_fingerprint_container)
            val fingerprintBottomTv: TextView? = adView?.findViewById(R.id.tv_fingerprint_text)
            val fingerprintImg: ImageView? = adView?.findViewById(R.id.iv_fingerprint_img)
            if (fingerprintImg != null) {
                // The fingerprint image itself becomes a click target for the SDK registration.
                clickList.add(fingerprintImg)
            }

            // Marks the fingerprint interaction as active; downgrade resets it to 0.
            optimizeStatus = 1
            shakeContainer?.visibility = View.VISIBLE
            shakeContainer?.setBackgroundResource(R.drawable.cs_splash_ad_fingerprint_bg2)
            fingerprintImg?.setImageResource(R.drawable.cs_splash_ad_fingerprint_pic)
            // The safe cast leaves the field null when the drawable is not an AnimationDrawable,
            // so no animation starts and destroy or downgrade have nothing to stop.
            animationDrawable = fingerprintImg?.drawable as? AnimationDrawable
            animationDrawable?.start()

            val interactConfig = renderModel.interactConfig
            // Shows an empty label when the config or its title is missing.
            fingerprintBottomTv?.text = interactConfig?.title ?: ""
        }
    }

    /**
     * Removes the pending ripple runnable from the view it was posted to, so it cannot start
     * animators after destroy or a re-render.
     */
    private fun cancelWaveAnimPost() {
        waveAnimPost?.let { postPair ->
            postPair.first?.removeCallbacks(postPair.second)
        }
        waveAnimPost = null
    }

    // 点击区域波纹动画
    private fun renderAdRipple(adinteractionCircle: View?, adinteractionCircleBig: View?, adinteraction: View) {
        // Cancelling first keeps at most one ripple post pending.
        cancelWaveAnimPost()
        // Posting defers the work until after layout, so measuredWidth and measuredHeight are set.
        // The hasDestroyed check covers a runnable that runs after destroy.
        val postRunnable = Runnable {
            // Once the runnable runs there is nothing left to cancel.
            waveAnimPost = null
            if (!hasDestroyed.get() && adinteractionCircle != null && adinteractionCircleBig != null) {
                waveAnim = PulseAnimatorFactory.createPulseAnimators(
                    adinteractionCircle,
                    adinteractionCircleBig,
                    adinteraction.measuredWidth,
                    adinteraction.measuredHeight,
                )
            }
        }
        // Stored before posting so a cancel issued at any later point can find it.
        waveAnimPost = Pair(adinteraction, postRunnable)
        adinteraction.post(postRunnable)
    }

    private fun dealMainView() {
        // In the image-text template, cover_image serves as the blurred background behind
        // image_file or video_file.
        if (templateId == "10001") {//图文模板
            adView?.findViewById<View>(R.id.layout_file)?.visibility = View.VISIBLE
            imageView = adView?.findViewById(R.id.image_file)
            if (useIcon) {
                imageView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            imageViewBackGround = adView?.findViewById(R.id.cover_image)
            videoView = adView?.findViewById(R.id.video_file)
            showImageOrVideo()
        } else if (templateId == "10003") {//视频模板
            // In the video template, cover_image becomes the blurred background for a video and
            // the main image otherwise.
            if (fileType == 2) {
                imageViewBackGround = adView?.findViewById(R.id.cover_image)
            } else {
                imageView = adView?.findViewById(R.id.cover_image)
            }
            videoView = adView?.findViewById(R.id.video_file_two)
            showImageOrVideo()
        } else {
            // With an unknown template nothing is loaded, so dealWithOther never runs and the view
            // is never attached.
            adActionListener?.onRenderFail(
                1,
                "template id not match"
            )
        }
    }

    private fun dealOver() {
        // The countdown starts before the SDK registration and does not depend on it succeeding.
        startSkipCountDown()
        adView?.let {
            // With no interaction views collected, the whole ad view becomes the click target so
            // the ad stays clickable.
            if (clickList.isEmpty()) {
                clickList.add(it)
            }
            // A failure inside the SDK registration is only logged when debug is enabled.
            // Rendering still continues: the view is attached and success is reported.
            try {
                ad?.registerViewForInteraction(
                    it,
                    clickList,
                    null,
                    null,
                    object : TTNativeAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                            // The status becomes 2 and the optimize frequency is updated only when
                            // isOptimize is true; otherwise it stays 1. downgrade then hides the
                            // fingerprint UI, and its hasDowngraded guard makes repeat clicks a
                            // no-op there.
                            var optimizeStatus = 1
                            if (isOptimize()) {
                                updateOptimizeFreq(AdFormat.SPLASH)
                                optimizeStatus = 2
                            }
                            adActionListener?.onAdClick(DisplayConfig(optimizeStatus, isOptimize()))
                            downgrade()
                        }

                        // Handled exactly like onAdClicked.
                        override fun onAdCreativeClick(p0: View?, p1: TTNativeAd?) {
                            var optimizeStatus = 1
                            if (isOptimize()) {
                                updateOptimizeFreq(AdFormat.SPLASH)
                                optimizeStatus = 2
                            }
                            adActionListener?.onAdClick(DisplayConfig(optimizeStatus, isOptimize()))
                            downgrade()
                        }

                        override fun onAdShow(p0: TTNativeAd?) {
                            // Exposure is reported from the SDK's show callback, not when the view
                            // is attached.
                            adActionListener?.onAdExposure()
                        }
                    }
                )
            } catch (throwable: Throwable) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logError("CSJ splash registerViewForInteraction error: ${throwable.message}")
                }
            }
        }
        // Attaching comes after registration. A pending fallback downgrade is applied only once
        // the view is on screen.
        SplashContainerHelper.attachSplashView(activity, adView)
        if (needDowngrade) {
            downgrade()
        }
        adActionListener?.onRenderSuccess()
    }

    /**
     * Called from the image-ready and video-prepared callbacks, which may arrive after destroy; in
     * that case it returns without reporting anything.
     */
    fun dealWithOther() {
        if (hasDestroyed.get()) {
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onRenderFail(
                1,
                "activity is null or finish"
            )
        } else {
            dealOver()
        }
    }

    private fun prepareSplashControlViews() {
        SplashSkipLayout.let {
            skipView = it.createSkipView(activity, renderModel)
            // The views returned in the state are added to clickList, so they share the SDK click
            // handling registered in dealOver.
            val state = AdInteractLayouts.buildInteractViews(adView, skipView, renderModel, adSlot.getAdCodePos(), trueInteractionType)
            interactionRenderState = state
            state.adActionView?.let(clickList::add)
            state.notificationView?.let(clickList::add)
            state.couponButtonView?.let(clickList::add)
            // enableVipAdFree falls back to 0 when the behavioral config is absent. A click on the
            // label is forwarded as onVipAdFreeClick.
            it.addSkipLabel(adView, skipView, adSlot.getAdPos().behavioralConfig?.enableVipAdFree ?: 0, adSlot.getAdPos().behavioralConfig?.vipAdFreeBtnText) {
                adActionListener?.onVipAdFreeClick()
            }
            it.alignCornerViewWithSkip(skipView)
            it.arrangeAdjacentViews(adView?.findViewById(R.id.tv_app_info), skipView)
            // Runs last, after the neighbouring views have been arranged, so the skip view sits
            // above them.
            it.bringSkipToFront(skipView)
        }
    }

    //根据文件类型展示图片或视频
    private fun showImageOrVideo() {
        // The load start time is recorded before either the image or the video load begins.
        adSlot.setStartLoadTime(SystemClock.elapsedRealtime())
        // The image path also needs imageView. In the 10003 template with fileType 2, imageView
        // stays null, so only the video branch can match.
        if (fileType == 1 && imageView != null) {
            imageView?.visibility = View.VISIBLE
            videoView?.visibility = View.GONE
            imageViewBackGround?.visibility = View.VISIBLE
            Glide.with(activity)
                .asBitmap()
                .load(mainUrl)
                .into(
                    object :
                        SimpleTarget<Bitmap>() {
                        // A failed load reports a render failure and load status 2. dealWithOther
                        // is not called, so the view is never attached.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (DebugConfig.debugEnabled) AlraToLog.logError("SplashAd load image error")
                            adActionListener?.onRenderFail(
                                1,
                                "SplashAd load image error： $mainUrl"
                            )
                            materialLoadStatus(
                                AdFormat.SPLASH,
                                fileType,
                                2
                            )
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Load status 1 is reported first, then the bitmap is shown and
                            // blurred into the background. The lambda passed to applyBlur sets the
                            // normal background drawable whenever BlurHelper invokes it.
                            materialLoadStatus(
                                AdFormat.SPLASH,
                                fileType,
                                1
                            )
                            imageView?.setImageBitmap(resource)
                            BlurHelper.applyBlur(
                                imageViewBackGround,
                                resource
                            ) {
                                imageViewBackGround?.setBackgroundResource(R.drawable.cs_splash_ad_bg_normal)
                            }
                            // Attaching and registration happen only after the bitmap is in place.
                            dealWithOther()
                        }
                    },
                )
        } else if (fileType == 2 && videoView != null) {
            imageView?.visibility = View.GONE
            videoView?.visibility = View.VISIBLE
            imageViewBackGround?.visibility = View.VISIBLE
            // Position data is passed to the player before the source URL is set.
            videoView?.setAdPosData(AdFormat.SPLASH, adSlot.getAdCodePos(), adSlot.getAdPos())
            videoView?.setPreviewImageUrl(fileMaterial?.videoPreviewUrl)
            videoView?.setSourceUrl(
                mainUrl,
                object : VideoPlayListener {

                    // 上次是否通知过videoEnd/VideoBreak, 防止多次通知
                    private var hasCallEndOrBreak = false

                    override fun onRenderStart() {
                    }

                    // The background is blurred from the first decoded video frame, since there is
                    // no bitmap before that.
                    override fun onFirstBitmapCreated() {
                        BlurHelper.applyBlur(
                            imageViewBackGround,
                            videoView?.frameBitmap
                        ) {
                            imageViewBackGround?.setBackgroundResource(R.drawable.cs_splash_ad_bg_normal)
                        }
                    }

                    override fun onVideoPlayStart(currentSecond: Int) {
                        // Autoplay start is reported to the SDK's custom video object.
                        ad?.getCustomVideo()?.reportVideoAutoStart()
                    }

                    override fun onVideoPlayError(
                        position: Int,
                        what: Int,
                        extra: Int,
                        errorCodeMessage: String
                    ) {
                        // A player error is treated like an image failure: render failure plus
                        // load status 2, with no attachment.
                        adActionListener?.onRenderFail(
                            1,
                            "video player error:$errorCodeMessage"
                        )
                        materialLoadStatus(
                            AdFormat.SPLASH,
                            fileType,
                            2
                        )
                    }

                    // End and break share one flag, so only the first of the two is reported. For
                    // example, if playback finishes, reportVideoFinish is sent, and a later
                    // destroy with any progress sends no break.
                    override fun onVideoPlayEnd(seconds: Int) {
                        // 上报videoPlayEnd
                        if (hasCallEndOrBreak) {
                            return
                        }
                        ad?.getCustomVideo()?.reportVideoFinish()
                        hasCallEndOrBreak = true
                    }

                    override fun onVideoPlayProgress(currentSecond: Int, totalSecond: Int) {
                    }

                    // For video, render success follows preparation rather than the first frame,
                    // so the ad can be attached before anything is drawn.
                    override fun onVideoPrepared() {
                        materialLoadStatus(
                            AdFormat.SPLASH,
                            fileType,
                            1
                        )
                        dealWithOther()
                    }

                    override fun onVideoPlayDestroy(progress: Int) {
                        // 上报videoBreak
                        if (hasCallEndOrBreak) {
                            return
                        }
                        // The break is reported with the progress handed to the destroy callback.
                        ad?.getCustomVideo()?.reportVideoBreak(progress)
                        hasCallEndOrBreak = true
                    }
                },
            )
        } else {
            adActionListener?.onRenderFail(
                1,
                "fileMaterials type is not match:$fileType"
            )
        }
    }

    private fun startSkipCountDown() {
        // This makes the countdown start at most once per instance.
        if (countDownRun != null) {
            return
        }
        // The first lambda reports whether the ad is destroyed. The second removes the countdown
        // runnable and reports a skip. The third reports that the show is over. When each one is
        // invoked is decided inside startCountdown.
        countDownRun = SplashSkipLayout.startCountdown(skipView, handler, splashDuration, {
            hasDestroyed.get()
        }, {
            countDownRun?.let { handler.removeCallbacks(it) }
            adActionListener?.onSkippedAd()
        }, {
            adActionListener?.onAdShowOver()
        })
    }

    fun destroy() {
        // getAndSet makes the release run once, even if destroy is called again. Setting the flag
        // also stops the pending ripple runnable and any later dealWithOther.
        if (!hasDestroyed.getAndSet(true)) {
            cancelWaveAnimPost()
            animationDrawable?.let {
                it.stop()
                // Resetting to the first frame leaves the fingerprint image static.
                it.selectDrawable(0)
            }
            animationDrawable = null

            waveAnim?.let {
                it.first?.let { anim ->
                    anim.cancel()
                    anim.removeAllUpdateListeners()
                    anim.removeAllListeners()
                }
            }
            waveAnim?.let {
                it.second?.let { anim ->
                    anim.cancel()
                    anim.removeAllUpdateListeners()
                    anim.removeAllListeners()
                }
            }
            waveAnim = null
            // Runs the cleanup actions collected while the interaction views were built.
            interactionRenderState?.runCleanupActions()
            interactionRenderState = null
            // Removing the countdown runnable stops further skip or show-over callbacks from this
            // handler.
            countDownRun?.let { handler.removeCallbacks(it) }
            videoView?.destroy()
        }
    }

    override fun downgrade() {
        // hasDowngraded makes the work below run once, whether it is triggered by a click or by
        // the fallback path in dealOver.
        if (hasDowngraded) {
            return
        }
        hasDowngraded = true
        optimizeStatus = 0
        // Clearing the image and hiding the container removes the fingerprint UI before the base
        // class does its own downgrade.
        adView?.findViewById<ImageView>(R.id.iv_fingerprint_img)?.setImageResource(0)
        adView?.findViewById<View>(R.id.fl_fingerprint_container)?.visibility = View.GONE

        animationDrawable?.let {
            it.stop()
            it.selectDrawable(0)
        }
        super.downgrade()
    }

    companion object {
        /**
         * Only used until getShowDuration replaces it in beforeShowMainView.
         */
        const val SPLASH_DURATION = 5000
    }

    /**
     * 显示广告视图
     */
    fun showAdView(activity: Activity?, adActionListener: AdActionListener3?) {
        // The activity is checked before it is stored. On failure the lateinit field stays unset,
        // so no later step may run.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            adActionListener?.onRenderFail(1, "activity is null or finish")
            return
        }
        this.adActionListener = adActionListener
        this.activity = activity
        // Inflated without a parent; SplashContainerHelper attaches it to the activity later, in
        // dealOver.
        val adView =
            LayoutInflater.from(activity).inflate(R.layout.cs_layout_native_container_splash, null, false) as? ViewGroup
        this.adView = adView
        if (this.adView == null) {
            adActionListener?.onRenderFail(1, "adView is null")
            return
        }
        // The error lambda forwards its message as a render failure. When the result is null,
        // nothing below runs.
        SplashSkipLayout.buildMaterialInfo(
            renderModel
        ) { errorMsg ->
            adActionListener?.onRenderFail(1, errorMsg)
        }?.let {
            fileMaterial = it.fileMaterial
            fileType = it.fileType
            mainUrl = it.mainUrl
            useIcon = it.useIcon
            // The ad code position's material type is set to match the resolved file type.
            adSlot.getAdCodePos().materialType = fileType
            templateId = it.templateId
            // Controls and clickList must be ready before the load starts, because the load
            // callbacks lead into dealOver, which registers clickList.
            beforeShowMainView()
            dealMainView()
        }
    }

}
