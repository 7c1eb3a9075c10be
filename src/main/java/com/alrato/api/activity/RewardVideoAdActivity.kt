/*
 * Runs a full-screen rewarded video ad: the companion starter stores the action listener in a
 * static field and sends the render model and slot in the intent, and onCreate reads both back
 * before it builds any view. Player callbacks drive the whole session. Each progress tick updates
 * the countdown, grants the reward once the required seconds have passed, swaps the skip button
 * for a close button, and may show a timed interaction overlay. When playback ends, the view
 * switches to the advertiser or app-download card. Every click path (whole screen, button,
 * overlay, gesture, tilt sensor) goes through onAdClickAction, which reports the click URLs only
 * once.
 */
package com.alrato.api.activity

import com.alrato.api.R
import app.display2.DisplayUtils
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.utils.StatusBarUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.homework.fastad.common.model.RenderModel
import com.alrato.api.player.OnVideoPlayListener
import com.alrato.api.player.VideoPlayLayout
import com.alrato.api.reward.RewardVideoAdActionListener
import com.alrato.api.util.AdClickAction
import com.alrato.api.util.ReportAdnInfo
import com.homework.alrato.common.tool.AppInfoLayout
import com.homework.alrato.AdFormat
import com.homework.fastad.common.AdSlot
import com.homework.fastad.common.interact.AdClickHelper
import com.homework.fastad.common.interact.ShakePhoneUtil
import com.homework.fastad.common.model.AdMaterials
import com.homework.fastad.config.AdConfig
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.MaterialReporter

/**
 * The back key is swallowed, so the activity closes only through the skip dialog or the close
 * button.
 */
class RewardVideoAdActivity : Activity() {
    private var mApiAdModel: RenderModel? = null
    private var mAdActionListener: RewardVideoAdActionListener? = null
    /**
     * Starts with sound on; the mute button flips it and sets the player's sound.
     */
    private var mIsSound: Boolean = true
    private var mSkipDialog: Dialog? = null
    /**
     * Set once the countdown reaches zero, so onRewardVerify and the close-button swap run only
     * once per activity.
     */
    private var mRewardComplete: Boolean = false
    private var videoView: VideoPlayLayout? = null
    private lateinit var rootView: ViewGroup
    /**
     * After the first click the report URLs are not sent again, but later clicks still run the
     * click action and notify the listener.
     */
    private var hasReportClick: Boolean = false
    /**
     * Seconds the user must watch before the reward; 0 means the video's own length, filled in on
     * the first progress tick.
     */
    private var adShowDuration = 0
    private var mApiAdSlot: AdSlot? = null
    /**
     * The second of playback at which the interaction overlay appears, and how many seconds it
     * stays on screen.
     */
    private var mInteractShowMoment: Int = 0
    private var mInteractShowDuration: Int = 0
    /**
     * True only when all enabling conditions in initAdMaterialsData pass; showInteractAnim does
     * nothing otherwise.
     */
    private var mInteractIsShow = false
    private var videoMaterials: AdMaterials.FileMaterials? = null
    /**
     * When true, the whole root layout takes clicks instead of just the button or the overlay
     * image.
     */
    private var mAllAreaClick: Boolean = false
    private var bottomAdInfoLayout: View? = null
    private var animLayout: View? = null
    private var shakePhoneUtil: ShakePhoneUtil? = null

    private val mHandler = TaskExecutor.getHandler()
    /**
     * Runs when the overlay time runs out. It hides the overlay, stops the sensor helper, and
     * restores the normal click mode on the root, which the interaction listener may have taken
     * over.
     */
    private val delayRunnable = Runnable {
        animLayout?.visibility = View.GONE
        shakePhoneUtil?.release()
        if (mAllAreaClick) {
            AdClickHelper.setClickListener(rootView) { downMotion, upMotionEvent ->
                onAdClickAction(1, 0, downMotion, upMotionEvent)
            }
        } else {
            AdClickHelper.removeClickListener(rootView)
        }
    }

    /**
     * One shared listener whose remaining time is refreshed on every tick, so the exit dialog
     * shows the countdown as of the moment skip is tapped.
     */
    private val skipListener = object : View.OnClickListener {
        private var remainTime: Int = 0
        fun setRemainTime(remainTime: Int) {
            this.remainTime = remainTime
        }

        override fun onClick(v: View?) {
            showExitDialog(remainTime)
            mAdActionListener?.onVideoClickSkip()
        }
    }

    companion object {
        private const val TAG = "RewardVideoAdActivity"
        private const val AD_API_MODEL = "ad_model"
        private const val AD_API_SLOT = "ad_slot"
        /**
         * The listener cannot go into the intent, so it is passed through this static field.
         * initAdMaterialsData clears it on read, so only the activity that reads it first receives
         * it.
         */
        private var actionListener: RewardVideoAdActionListener? = null

        fun startRewardVideoActivity(
            context: Context?,
            apiAdModel: RenderModel,
            apiAdSlot: AdSlot,
            adActionListener: RewardVideoAdActionListener
        ) {
            // With a null context nothing starts and the listener is not stored.
            if (context != null) {
                actionListener = adActionListener
                val intent = Intent(context, RewardVideoAdActivity::class.java)
                // Both objects are read back with getSerializableExtra, so they must be
                // Serializable.
                intent.putExtra(AD_API_MODEL, apiAdModel)
                intent.putExtra(AD_API_SLOT, apiAdSlot)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.initStatusBar(this)
        // Must run before initVideoPlayer and initAdInfoView, because both read the model and the
        // chosen video file; rootView is also assigned before any click listener is attached to
        // it.
        initAdMaterialsData()
        setContentView(R.layout.activity_reward_video)
        rootView = findViewById(R.id.id_reward_layout)
        initVideoPlayer()
        initMuteView()
        initAdInfoView()
    }

    override fun onResume() {
        super.onResume()
        // The video stays paused while the skip dialog is open; the dialog's own buttons resume it
        // instead.
        if (mSkipDialog?.isShowing != true) videoView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        videoView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.destroy()
        shakePhoneUtil?.release()
        mSkipDialog?.dismiss()
        // Removes any pending overlay timeout so it cannot touch views after destroy.
        mHandler.removeCallbacks(delayRunnable)
    }

    override fun onBackPressed() {
        // 返回键不关闭广告
    }

    /**
     * 底部广告信息view初始化
     */
    private fun initAdInfoView() {
        bottomAdInfoLayout = findViewById(R.id.reward_ad_info_layout)
        val ivAdImage = findViewById<ImageView>(R.id.id_ad_image)
        // Uses the advertiser logo (fit-center) if there is one, otherwise the video preview image
        // (center-crop). If both are empty nothing loads and the card keeps its layout visibility.
        val adLogo: String? = if (!TextUtils.isEmpty(mApiAdModel?.adOwner?.logo)) {
            ivAdImage.scaleType = ImageView.ScaleType.FIT_CENTER
            mApiAdModel?.adOwner?.logo
        } else {
            ivAdImage.scaleType = ImageView.ScaleType.CENTER_CROP
            videoMaterials?.videoPreviewUrl
        }
        if (!TextUtils.isEmpty(adLogo)) {
            Glide.with(this)
                .load(adLogo)
                .into(object : SimpleTarget<Drawable>() {
                    // The card becomes visible only once the image has loaded; on failure it is
                    // hidden.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        bottomAdInfoLayout?.visibility = View.VISIBLE
                        ivAdImage.setImageDrawable(resource)
                        val tvAdTitle = findViewById<TextView>(R.id.id_ad_title)
                        val tvAdDes = findViewById<TextView>(R.id.id_ad_description)
                        val tvAdLogo = findViewById<ImageView>(R.id.id_adn_icon)
                        val tvAdBtn = findViewById<TextView>(R.id.id_ad_click_look)

                        if (!TextUtils.isEmpty(mApiAdModel?.adMaterial?.title)) tvAdTitle.text = mApiAdModel?.adMaterial?.title
                        if (!TextUtils.isEmpty(mApiAdModel?.adMaterial?.desc)) tvAdDes.text = mApiAdModel?.adMaterial?.desc
                        setAdnLogo(tvAdLogo)
                        setButtonText(tvAdBtn)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        bottomAdInfoLayout?.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * 设置底部按钮View内容
     */
    private fun setButtonText(adBottomButtonTextView: TextView?) {
        adBottomButtonTextView?.let {
            // A null download type counts as 0, so only an explicit 1 shows the download label.
            if ((mApiAdModel?.downloadType ?: 0) == 1) it.text = "立即下载"
            else it.text = "查看详情"
        }
        // In all-area mode the root reports click type 0; otherwise only this button reports click
        // type 1. The method is called for both the bottom card and the owner card, and each call
        // applies the mode again.
        if (mAllAreaClick) {
            AdClickHelper.setClickListener(rootView) { downMotion, upMotionEvent ->
                onAdClickAction(1, 0, downMotion, upMotionEvent)
            }
        } else {
            adBottomButtonTextView?.let {
                AdClickHelper.setClickListener(it) { downMotion, upMotionEvent ->
                    onAdClickAction(
                        1,
                        1,
                        downMotion,
                        upMotionEvent
                    )
                }
            }
        }
    }

    /**
     * 设置Logo
     */
    private fun setAdnLogo(imageView: ImageView?) {
        // The logo view is made visible even when the logo URL is empty, in which case nothing is
        // loaded into it.
        imageView?.let {
            imageView.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(mApiAdModel?.adnLogo)) Glide.with(imageView).load(mApiAdModel?.adnLogo).into(imageView)
        }

    }

    private fun initAdMaterialsData() {
        // Safe casts give null when an extra is missing or of the wrong type, and later code
        // treats a null model as empty.
        mApiAdSlot = intent?.getSerializableExtra(AD_API_SLOT) as? AdSlot
        mApiAdModel = intent?.getSerializableExtra(AD_API_MODEL) as? RenderModel
        mAdActionListener = actionListener
        actionListener = null

        // 互动广告
        val switch = AdConfig.getInstance().getInteractSwitch()
        val allow = mApiAdModel?.interactConfig?.enable ?: 0
        mInteractShowMoment = (mApiAdModel?.interactConfig?.showMoment ?: 0)
        mInteractShowDuration = (mApiAdModel?.interactConfig?.showDuration ?: 0)
        // The overlay needs the global switch at 1, the model's enable flag at 1, and a positive
        // moment and duration; a missing config yields 0 and disables it.
        if (switch == 1 && allow == 1 && mInteractShowMoment > 0 && mInteractShowDuration > 0) {
            mInteractIsShow = true
        }

        // hotAreaHitType为1时整个区域可点击
        val hotMode = mApiAdModel?.waterfallConfig?.hotAreaHitType ?: 2
        mAllAreaClick = hotMode == 1

        mApiAdModel?.adMaterial?.showDuration?.let {
            // Converts milliseconds to whole seconds, e.g. 15500 becomes 15; zero or negative
            // values leave adShowDuration at 0.
            if (it > 0) adShowDuration = it / 1000
        }
        // fileType为2的是视频素材
        val fileType = 2
        // Takes the first file of type 2. If there is none, videoMaterials stays null and
        // initVideoPlayer takes the empty-URL path.
        mApiAdModel?.adMaterial?.fileList?.let {
            for (file in it) {
                if (file.fileType == fileType) {
                    videoMaterials = file
                    break
                }
            }
        }
    }

    /**
     * Called on every progress tick, and it opens the overlay only on a tick whose currentSeconds
     * equals the configured moment exactly.
     */
    private fun showInteractAnim(currentSeconds: Int) {
        if (!mInteractIsShow) return

        animLayout = findViewById(R.id.video_reward_anim_layout)
        // While the overlay is showing, later ticks return here, so listeners and the timeout are
        // not registered twice.
        if (animLayout?.visibility == View.VISIBLE) {
            return
        }

        if (mInteractShowMoment == currentSeconds) {
            animLayout?.visibility = View.VISIBLE
            val anim = findViewById<ImageView>(R.id.id_anim_frame)
            // Without all-area mode, the animation image itself becomes clickable and reports
            // click type 4.
            if (!mAllAreaClick) {
                AdClickHelper.setClickListener(anim) { downMotion, upMotionEvent ->
                    onAdClickAction(
                        1,
                        4,
                        downMotion,
                        upMotionEvent
                    )
                }
            }
            // A missing type defaults to 2, the tilt-sensor mode. Type 1 uses a touch-gesture
            // listener on the root with a sensitivity that defaults to 1 and reports action 3.
            val interactType = mApiAdModel?.interactConfig?.type ?: 2
            if (interactType == 1) {
                anim.setImageResource(R.drawable.ic_reward_screen_shake_bg)
                val level = mApiAdModel?.interactConfig?.sensitivity ?: 1
                AdClickHelper.setInteractClickListener(level, rootView, mAllAreaClick) { isShake, downMotion, upMotionEvent ->
                    onAdClickAction(
                        3,
                        5,
                        downMotion,
                        upMotionEvent
                    )
                    if (isShake) {
                        upMotionEvent?.recycle()
                    }
                }
            } else if (interactType == 2) {
                anim.setImageResource(R.drawable.ic_reward_screen_tilt_anim)
                // Releases any earlier helper before creating a new one, so only one sensor
                // listener is active.
                shakePhoneUtil?.release()
                shakePhoneUtil = ShakePhoneUtil()
                shakePhoneUtil?.start(
                    this,
                    mApiAdModel?.interactConfig,
                    { x, y, z ->
                        // 重力感应
                        onAdClickAction(2, 5, null, null, x, y, z)
                    },
                    {
                        // The second callback clears the animation image and hides it.
                        anim.setImageResource(0)
                        anim.visibility = View.GONE
                    },
                    rootView
                )
            }
            (anim.drawable as? AnimationDrawable)?.start()
            val title = findViewById<TextView>(R.id.id_anim_title)
            title.text = mApiAdModel?.interactConfig?.title ?: ""
            val desc = findViewById<TextView>(R.id.id_anim_desc)
            desc.text = mApiAdModel?.interactConfig?.desc ?: ""
            // Converts the duration to milliseconds, e.g. 5 seconds becomes a delay of 5000.
            mHandler.postDelayed(delayRunnable, mInteractShowDuration * 1000L)
        }
    }

    /**
     * Called for every click: it always runs the click action and notifies the listener. Callers
     * pass action 1 for taps, 2 for tilt with angles, and 3 for the gesture interaction; the click
     * type tells which area was used.
     */
    private fun onAdClickAction(
        actionType: Int,
        ryClickType: Int = 9,
        downMotion: MotionEvent? = null,
        upMotionEvent: MotionEvent? = null,
        angleX: Float = 0F,
        angleY: Float = 0F,
        angleZ: Float = 0F
    ) {
        AdClickAction.clickAction(this, mApiAdModel)
        mAdActionListener?.onAdClicked()
        if (!hasReportClick) {
            val clicks = mApiAdModel?.reportInfo?.click
            ReportAdnInfo.reportClickEvent(
                clicks,
                rootView,
                actionType = actionType,
                ryClickType = ryClickType,
                adnid = mApiAdModel?.adnId ?: "",
                downMotion = downMotion,
                upMotionEvent = upMotionEvent,
                angleX = angleX,
                angleY = angleY,
                angleZ = angleZ
            )
            hasReportClick = true
        }
    }

    private fun videoPlayEnd() {

        // If the overlay is still up at the end, its timeout is cancelled and run at once, so the
        // overlay closes and the click mode is restored right away.
        if (animLayout?.visibility == View.VISIBLE) {
            mHandler.removeCallbacks(delayRunnable)
            delayRunnable.run()
        }

        // Hides the mute control because playback is over.
        findViewById<View>(R.id.id_mute_layout).visibility = View.GONE

        setAdOwnerInfo()

        val downloadType = mApiAdModel?.downloadType ?: 0
        val downloadLayout = findViewById<AppInfoLayout>(R.id.id_app_info_layout)
        val tvAdLogo = findViewById<ImageView>(R.id.id_adn_logo)
        // Download ads swap the bottom card for the app info layout. Other ads hide the bottom
        // card only when there is an advertiser, whose card setAdOwnerInfo has just filled.
        if (downloadType == 1) {
            bottomAdInfoLayout?.visibility = View.GONE
            downloadLayout.visibility = View.VISIBLE
            val appInfo = mApiAdModel?.downloadAppInfo
            downloadLayout.setTextColor(R.color.white_p100)
            downloadLayout.setDownloadAppInfo(appInfo)
            setAdnLogo(tvAdLogo)
        } else {
            if (mApiAdModel?.adOwner != null) {
                bottomAdInfoLayout?.visibility = View.GONE
                setAdnLogo(tvAdLogo)
            }
        }
    }

    private fun initMuteView() {
        val ivMute = findViewById<ImageView>(R.id.id_video_mute)
        // Each tap flips the sound and the icon together, and mIsSound is toggled after the branch
        // reads it.
        ivMute.setOnClickListener {
            if (mIsSound) {
                videoView?.setSound(false)
                ivMute.setImageResource(R.drawable.ic_reward_screen_sound_normal)
            } else {
                videoView?.setSound(true)
                ivMute.setImageResource(R.drawable.ic_reward_screen_sound_mute)
            }
            mIsSound = !mIsSound
        }
        // Applies the starting sound state; videoView is already set because initVideoPlayer runs
        // first.
        videoView?.setSound(mIsSound)
    }


    private fun initVideoPlayer() {
        // 初始化视频播放控制视图
        val adDurationTimeTextView = findViewById<TextView>(R.id.reward_video_ad_duration_time)
        val skipOrCloseButtonText = findViewById<TextView>(R.id.reward_video_skip_close_text)
        val skipOrCloseButton = findViewById<ImageView>(R.id.reward_video_skip_close_image)
        // 设置热区关闭按钮尺寸
        val hotCloseRate = mApiAdModel?.waterfallConfig?.hotAreaClose ?: 3
        val lp = skipOrCloseButton?.layoutParams
        lp?.let {
            // Button size in dp grows by 5 per level from 10: the default rate 3 gives (3-1)*5+10
            // = 20 dp, and rate 1 gives 10 dp.
            val size = (hotCloseRate - 1) * 5 + 10f
            it.height = DisplayUtils.dpToPx(size.toFloat())
            it.width = DisplayUtils.dpToPx(size.toFloat())
        }

        // 初始化播放器布局
        videoView = findViewById(R.id.reward_video_player_layout)
        val videoUrl = videoMaterials?.url
        // With no video URL the player is never set up, and the close button ends the ad at once.
        if (!TextUtils.isEmpty(videoUrl)) {
            // Marks the load start, which materialLoadStatus subtracts to get the load time.
            mApiAdSlot?.setStartLoadTime(System.currentTimeMillis())
            videoView?.apply {
                setAdPosData(AdFormat.REWARD, mApiAdSlot?.getAdCodePos(), mApiAdSlot?.getAdPos())
                setSourceUrl(videoUrl)
                setPreviewImageUrl(videoMaterials?.videoPreviewUrl)
                val videoPlayReportUrls = mApiAdModel?.reportInfo?.videoPlay
                setVideoPlayReportUrls(videoPlayReportUrls, mApiAdModel?.adnId, AdFormat.REWARD)
                setVideoPlayListener(object : OnVideoPlayListener {
                    override fun onVideoPrepared() {
                        AlraToLog.logInfo("${TAG}:onVideoPrepared:Success")
                        // Load status 1 is reported when the video is prepared, and 2 on a play
                        // error.
                        materialLoadStatus(1)
                    }

                    override fun onRenderStart() {
                        // 曝光上报
                        val exposure = mApiAdModel?.reportInfo?.show?.urls
                        // The exposure is reported on first render, together with the screen width
                        // and height in pixels.
                        ReportAdnInfo.reportShowEvent(
                            exposure,
                            mApiAdModel?.adnId,
                            Pair(DisplayUtils.getScreenMetrics().widthPixels.toString(), DisplayUtils.getScreenMetrics().heightPixels.toString())
                        )
                        // Tells the listener that playback has started, right after the exposure
                        // report.
                        mAdActionListener?.onVideoPlayStart()
                    }

                    override fun onVideoPlayProgress(currentSeconds: Int, totalSeconds: Int) {
                        AlraToLog.logInfo("${TAG}:onVideoPlayProgress:${currentSeconds}::${totalSeconds}")
                        // Caps the required time at the video length. A 30-second requirement on a
                        // 20-second video becomes 20, so at second 15 the countdown shows 5.
                        if (adShowDuration <= 0 || adShowDuration > totalSeconds) adShowDuration = totalSeconds
                        val countDownTime: Int = (adShowDuration - currentSeconds)
                        // At zero or below, the reward branch runs only once. Before that, every
                        // tick rewrites the countdown text and reattaches the skip listener with
                        // the new remaining time.
                        if (countDownTime <= 0) {
                            if (!mRewardComplete) {
                                mRewardComplete = true
                                adDurationTimeTextView?.text = "领取成功"
                                skipOrCloseButtonText?.text = ""
                                skipOrCloseButtonText?.setBackgroundResource(R.drawable.ic_reward_video_adback)
                                skipOrCloseButton?.setOnClickListener {
                                    finish()
                                    mAdActionListener?.onAdClose()
                                }
                                mAdActionListener?.onRewardVerify()
                            }
                        } else {
                            adDurationTimeTextView?.text = "${countDownTime}S后可领取奖励"
                            skipOrCloseButtonText?.text = "跳过"
                            skipListener.setRemainTime(countDownTime)
                            skipOrCloseButton?.setOnClickListener(skipListener)
                        }

                        // The overlay is checked on every tick, after the countdown has been
                        // updated.
                        showInteractAnim(currentSeconds)
                    }

                    override fun onVideoPlayError(errorCode: Int, errorMessage: String) {
                        AlraToLog.logInfo("${TAG}:onVideoPlayError:${errorMessage}")
                        mAdActionListener?.onVideoPlayError(errorCode, errorMessage)
                        materialLoadStatus(2)
                        Toast.makeText(this@RewardVideoAdActivity, "视频播放异常", Toast.LENGTH_SHORT).show()
                        // After a play error the close button ends the ad directly, with no skip
                        // dialog.
                        skipOrCloseButton?.setOnClickListener {
                            finish()
                            mAdActionListener?.onAdClose()
                        }
                    }

                    override fun onVideoPlayEnd() {
                        AlraToLog.logInfo("${TAG}:onVideoPlayEnd")
                        // The end-card layout is built before the listener hears about the end of
                        // playback.
                        videoPlayEnd()
                        mAdActionListener?.onVideoPlayEnd()
                    }

                })
            }
        } else {
            AlraToLog.logError("${TAG}:video  url is empty")
            skipOrCloseButton?.setOnClickListener {
                finish()
                mAdActionListener?.onAdClose()
            }
        }
    }

    /**
     * 激励视频中间退出确认框弹窗
     */
    private fun showExitDialog(remainTime: Int) {
        // Does not show the dialog on an activity that is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        val context: Context = this@RewardVideoAdActivity
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exit_reward_video, null)
        mSkipDialog = Dialog(context)
        mSkipDialog?.setContentView(contentView)
        mSkipDialog?.setCancelable(false)
        // Width, gravity and a transparent background are applied after show, then the changed
        // attributes are set back on the window.
        mSkipDialog?.show()
        val params = mSkipDialog?.window?.attributes
        params?.width = (WindowManager.LayoutParams.MATCH_PARENT)
        params?.height = (WindowManager.LayoutParams.WRAP_CONTENT)
        params?.gravity = (Gravity.CENTER)
        mSkipDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        params?.let {
            mSkipDialog?.window?.attributes = it
        }
        val right = contentView.findViewById<TextView>(R.id.id_continue_seconds)
        // Shows the remaining time as it was when skip was tapped; the video is paused while the
        // dialog is open.
        val rightStr = "再看${remainTime}秒可领取奖励"
        right.text = rightStr
        // The left button and the close icon both dismiss the dialog and resume the video; only
        // the right button closes the ad.
        contentView.findViewById<TextView>(R.id.reward_video_exit_left_btn)?.setOnClickListener {
            if (mSkipDialog?.isShowing == true) {
                mSkipDialog?.dismiss()
            }
            videoView?.onResume()
        }

        contentView.findViewById<TextView>(R.id.reward_video_exit_right_btn)?.setOnClickListener {
            if (mSkipDialog?.isShowing == true) {
                mSkipDialog?.dismiss()
            }
            mAdActionListener?.onAdClose()
            this@RewardVideoAdActivity.finish()
        }

        contentView.findViewById<ImageView>(R.id.reward_video_exit_close)?.setOnClickListener {
            if (mSkipDialog?.isShowing == true) {
                mSkipDialog?.dismiss()
            }
            videoView?.onResume()
        }
        // Pauses the video once the dialog is built; onResume skips resuming while the dialog is
        // showing.
        videoView?.onPause()
    }

    /**
     * 广告主信息相关
     */
    private fun setAdOwnerInfo() {
        val adOwnerLayout: View = findViewById(R.id.id_ad_owner_layout)
        val adOwner = mApiAdModel?.adOwner
        // Without advertiser data the whole owner card is hidden. Otherwise each field with an
        // empty value is hidden on its own.
        if (adOwner == null) {
            adOwnerLayout.visibility = View.GONE
        } else {
            adOwnerLayout.visibility = View.VISIBLE
            val ivAdLogo = findViewById<ImageView>(R.id.id_ad_owner_logo)
            if (!TextUtils.isEmpty(adOwner.logo)) {
                Glide.with(this)
                    .load(adOwner.logo)
                    .into(ivAdLogo)
            } else {
                ivAdLogo.visibility = View.GONE
            }

            val adTitle = findViewById<TextView>(R.id.id_ad_owner_title)
            if (!TextUtils.isEmpty(adOwner.title)) {
                adTitle.text = adOwner.title
            } else {
                adTitle.visibility = View.GONE
            }

            val adDesc = findViewById<TextView>(R.id.id_ad_owner_desc)
            if (!TextUtils.isEmpty(adOwner.desc)) {
                adDesc.text = adOwner.desc
            } else {
                adDesc.visibility = View.GONE
            }

            val adScoreText = findViewById<TextView>(R.id.id_ad_owner_rate_text)
            val adScoreRate = findViewById<RatingBar>(R.id.id_ad_owner_rate)
            val rate = adOwner.rate
            // The score and rating bar appear only for whole ratings from 1 to 5, shown as, for
            // example, 4.0.
            if (rate in 1..5) {
                adScoreText.text = "评分：${adOwner.rate}.0"
                adScoreRate.rating = adOwner.rate.toFloat()
            } else {
                adScoreText.visibility = View.GONE
                adScoreRate.visibility = View.GONE
            }
            val adBottomButtonTextView = findViewById<TextView>(R.id.id_ad_look_text)
            // The owner card's button gets the same label and click mode as the bottom card's
            // button.
            setButtonText(adBottomButtonTextView)
        }
    }

    private fun materialLoadStatus(status: Int) {
        val adSlot = mApiAdSlot
        // Reports only when the slot has an ad code position; the time is the milliseconds since
        // setStartLoadTime was called in initVideoPlayer.
        if (adSlot?.getAdCodePos() != null) {
            val time = System.currentTimeMillis() - adSlot.getStartLoadTime()
            val adCodePos = adSlot.getAdCodePos()!!
            MaterialReporter.reportMaterialLoad(AdFormat.REWARD, adCodePos, adSlot.getAdPos()!!, 2, status, time)
        }
    }
}
