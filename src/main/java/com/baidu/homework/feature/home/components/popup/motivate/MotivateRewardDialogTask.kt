/*
 * Decides whether the home-screen rewarded-video popup may appear, then shows it as a
 * bottom-anchored dialog and may start an auto-play countdown. canShow checks the shared
 * MotivatePopupManager state, the quota and a stored exposure count and interval. show2 runs
 * canShow again, chooses the text by remaining count, marks the popup active, hides the banner,
 * builds the dialog, records an exposure and logs it. playAdThenShow loads the ad and always ends
 * through dismiss. dismiss and release tear down the view, the loader and the lifecycle observer,
 * which pauses and resumes the countdown while no ad is playing.
 */
package com.baidu.homework.feature.home.components.popup.motivate

import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.dialog.DialogTask
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.video_sdk.motivate.MotivatePreference
import app.dialog3.DialogWidthCustomizer
import kotlin.random.Random
import reward.motivate.MotivateLogger
import reward.motivate.MotivateVideoLoader
import reward.motivate.MotivateVideoManager
import reward.motivate.PopupExposureGuard
import reward.motivate.QuotaConfigText
import reward.motivate.RewardQuota
import reward.motivate.TemplateFormatter
import app.ui4.ActivityUtils

/**
 * 激励视频弹窗任务。
 *
 * 命中自动播放概率时弹窗倒计时后自动播放广告，未命中则仅手动点击。
 */
class MotivateRewardDialogTask(
    private val state: MotivatePopupManager,
    private val checkExposure: Boolean
) : DialogTask(10012) {

    /**
     * The adPlaying check stops activity pause and resume from restarting auto-play after an ad
     * has begun, because playAdThenShow has already cancelled the countdown.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            if (!adPlaying) rewardView?.pauseAutoPlay("lifecyclePause")
        }

        override fun onResume(owner: LifecycleOwner) {
            if (!adPlaying) rewardView?.resumeAutoPlay("lifecycleResume")
        }
    }
    @JvmField
    var rewardView: MotivateRewardDialogView? = null
    private var rewardAd: MotivateVideoLoader? = null
    /**
     * Set at the start of playAdThenShow and cleared in the loader callback. While it is set, a
     * second load is blocked and the lifecycle callbacks do nothing.
     */
    private var adPlaying = false
    /**
     * Drawn once for each show2 call and read again to decide whether startAutoPlay runs.
     */
    private var autoPlayHit = false
    @JvmField
    var countdownSeconds = 0
    @JvmField
    var autoPlayProbability = 0
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The first three checks return false without a skip reason. Only the daily limit and the
     * frequency check call state.skip.
     */
    override fun canShow(): Boolean {
        if (state.popupActive || !MotivateVideoManager.canShowMotivateVideo() || !RewardQuota.isReady()) {
            return false
        }
        if (RewardQuota.isDailyLimitReached()) {
            MotivateLogger.logInfo("popup.skip dailyLimit")
            state.skip(MotivatePopupManager.SkipReason.DAILY_LIMIT)
            return false
        }
        val popup = MotivateVideoManager.motivateVideo?.config?.home?.popup
        val maxExposure = popup?.maxExposureCount ?: 0
        // When checkExposure is false, the interval is forced to 0, so only the count cap applies.
        val interval = if (checkExposure) popup?.exposureIntervalSeconds ?: 0 else 0

        // 曝光次数与间隔频控
        PopupExposureGuard.INSTANCE.resetPopupOnUserChange()
        val exposureCount = MotivatePreference.KEY_POPUP_EXPOSURE_COUNT.get() as Int? ?: 0
        // The cap applies only when maxExposure is at least 1. With max=3, count=3 is denied and
        // count=2 passes. A max of 0 never denies.
        val allowFrequency = if (maxExposure in 1..exposureCount) {
            MotivateLogger.logInfo("popupFreq deny: count=$exposureCount >= max=$maxExposure")
            false
        } else {
            val lastExposureTime = MotivatePreference.KEY_POPUP_LAST_EXPOSURE_TIME.get() as Long? ?: 0L
            // A stored time of 0 means no exposure was recorded, so it passes. With interval=60,
            // need=60000 ms, so elapsed=45000 ms is denied.
            if (interval > 0 && lastExposureTime > 0L) {
                val elapsed = System.currentTimeMillis() - lastExposureTime
                val need = interval * 1000L
                if (elapsed < need) {
                    MotivateLogger.logInfo("popupFreq deny: interval elapsed=${elapsed}ms < need=${need}ms")
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }
        if (!allowFrequency) {
            MotivateLogger.logInfo("popup.skip frequency")
            state.skip(MotivatePopupManager.SkipReason.FREQUENCY)
            return false
        }
        return true
    }

    /**
     * 以激励视频独立 dialog 形式展示；配置缺失或构建失败时以 onTaskFinished(false) 结束任务。
     */
    override fun show2(activity: IndexActivity) {
        // canShow is checked again here because conditions may have changed since the task was
        // queued, and it may record a skip reason.
        if (!canShow()) {
            listener?.onTaskFinished(this, false)
            return
        }

        val popup = MotivateVideoManager.motivateVideo?.config?.home?.popup
        // Without a popup config the task fails and state.finish releases the shared state.
        if (popup == null) {
            MotivateLogger.logWarning("popup.execute abort: popup config null")
            listener?.onTaskFinished(this, false)
            state.finish()
            return
        }

        val remainCount = RewardQuota.getRemainCount()
        val remainingQuota = RewardQuota.getRemainingQuota()
        val autoConfig = popup.autoPlay
        countdownSeconds = autoConfig?.countdownSeconds?.takeIf { it > 0 } ?: 6
        // The probability is clamped to 0..100 and nextInt(100) returns 0..99. So 30 hits on 30 of
        // 100 values, 0 never hits and 100 always hits.
        autoPlayProbability = autoConfig?.probability?.coerceIn(0, 100) ?: 0
        autoPlayHit = autoConfig?.enabled == true &&
            Random.Default.nextInt(100) < autoPlayProbability

        // When remainCount is above 0 each text comes from the available set, otherwise from the
        // empty set.
        val sourceTitle = if (remainCount > 0L) popup.text?.available?.title else popup.text?.empty?.title
        val sourceSubtitle = if (remainCount > 0L) popup.text?.available?.subtitle else popup.text?.empty?.subtitle
        val sourceButtonText = if (remainCount > 0L) popup.text?.available?.buttonText else popup.text?.empty?.buttonText
        val sourceCountdownText = if (remainCount > 0L) popup.text?.available?.countdownText else popup.text?.empty?.countdownText
        // A null or blank formatted title falls back to the resource string. The subtitle fallback
        // also depends on whether remainingQuota is above 0.
        val title = TemplateFormatter.formatCountdownText(sourceTitle, remainingQuota, remainCount)
            ?.takeIf { !it.isNullOrBlank() } ?: activity.getString(R.string.motivate_video_dialog_title)
        val subtitle = TemplateFormatter.formatCountdownText(sourceSubtitle, remainingQuota, remainCount)
            ?.takeIf { !it.isNullOrBlank() }
            ?: if (remainingQuota > 0) {
                activity.getString(R.string.motivate_video_dialog_subtitle, remainingQuota)
            } else {
                activity.getString(R.string.motivate_video_dialog_empty_subtitle)
            }
        // These two texts have no resource fallback. If formatting returns null, bindContent gets
        // the raw config text.
        val buttonText = TemplateFormatter.formatCountdownText(sourceButtonText, remainingQuota, remainCount)
        val countdownText = TemplateFormatter.formatRemainingText(sourceCountdownText, remainingQuota, remainCount)

        // Set before the dialog is built, so any canShow call from now on returns false.
        state.popupActive = true
        // 与底部 banner 互斥
        state.bannerController?.let {
            if (it.showing) {
                it.hide(true)
                it.cancelTimer()
            }
        }
        MotivateLogger.logInfo("popup.show remain=$remainCount claimable=$remainingQuota autoHit=$autoPlayHit")

        val gDialog = run {
            val view = MotivateRewardDialogView(activity).also {
                rewardView = it
                it.bindContent(
                    title,
                    subtitle,
                    buttonText ?: sourceButtonText,
                    countdownText ?: sourceCountdownText,
                    null
                )
                it.setCallback(MotivateRewardDialogListener(this@MotivateRewardDialogTask, activity))
            }
            // The observer is registered before the builder is fetched. If dialogHost is null, run
            // returns null and the branch below unregisters it.
            lifecycleOwner = activity.also { it.lifecycle.addObserver(lifecycleObserver) }
            val builder = dialogHost?.alertDialog(activity) ?: return@run null
            builder.customView = view
            // -1 matches MATCH_PARENT, the same width the window layout gets below.
            builder.width = -1
            builder.controller = DialogWidthCustomizer().apply {
                setGravity(Gravity.BOTTOM)
                setAnimFromBottom(true)
            }
            builder.useZeroMargin = true
            builder.canceledOnTouchOutside = false
            builder.cancelable = false
            builder.createDialog()
        }
        // The window is forced to full width and bottom gravity after the dialog is created.
        gDialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
        if (gDialog == null) {
            MotivateLogger.logWarning("popup.show dialog=null")
            unregisterLifecycle()
            listener?.onTaskFinished(this, false)
            state.finish()
            return
        }
        // Tells release and dismiss to run checkPopupExposure once when the popup closes.
        state.dialogShown = true

        // 记录一次曝光
        PopupExposureGuard.INSTANCE.resetPopupOnUserChange()
        // The count rises only after the dialog exists, so failed shows use up no exposure. For
        // example, count 2 becomes 3, and with max 3 the next canShow denies.
        val exposurePreference = MotivatePreference.KEY_POPUP_EXPOSURE_COUNT
        val shownCount = exposurePreference.get() as Int?
        exposurePreference.set((shownCount ?: 0) + 1)
        PopupExposureGuard.INSTANCE.recordExposureTime()

        val autoPlayFlag = if (autoPlayHit) 1 else 0
        PopupExposureGuard.INSTANCE.resetPopupOnUserChange()
        // Read after the increment, so the logged index is this exposure's 1-based position.
        val exposureIndex = MotivatePreference.KEY_POPUP_EXPOSURE_COUNT.get() as Int? ?: 0
        QuotaConfigText.INSTANCE.logFormatted(
            "KRE_001",
            "auto_play_hit", autoPlayFlag.toString(),
            "countdown_seconds", countdownSeconds.toString(),
            "popup_exposure_index", exposureIndex.toString(),
            "free_count_obtained", QuotaConfigText.INSTANCE.rewardCountText,
            "free_count_limit", QuotaConfigText.INSTANCE.dailyLimitText
        )

        // The countdown starts only after the exposure has been recorded and logged.
        if (autoPlayHit) {
            rewardView?.startAutoPlay(countdownSeconds)
        }
    }

    /**
     * Uses the same teardown as dismiss, clearing dialogShown right after the check so the
     * exposure check cannot run twice.
     */
    override fun release() {
        if (state.dialogShown) PopupExposureGuard.checkPopupExposure()
        state.dialogShown = false
        rewardView?.cancelAutoPlay("taskCancel")
        rewardView?.release()
        rewardView = null
        rewardAd?.cancel()
        rewardAd = null
        unregisterLifecycle()
        super.release()
    }

    /**
     * Always false: this task is never removable.
     */
    override fun isRemovable(): Boolean = false

    /**
     * The adPlaying guard drops repeated taps. A destroyed activity ends the task through dismiss
     * without loading an ad.
     */
    fun playAdThenShow(activity: IndexActivity) {
        if (adPlaying) return
        if (ActivityUtils.isActivityDestroyed(activity)) {
            dismiss(activity, false)
            return
        }
        adPlaying = true
        // The countdown is cancelled first so it cannot trigger a second play while the ad loads.
        rewardView?.cancelAutoPlay("playAd")
        rewardAd = MotivateVideoLoader().also {
            it.load(
                activity,
                MotivateVideoLoader.Placement.HOME_POPUP
            ) { result ->
                // Whatever the ad gave, the popup ends without the VIP jump (as its play callback does).
                MotivateLogger.logInfo("popup.playAd result=$result")
                // Cleared before dismiss so the flag does not stay set after the task ends.
                adPlaying = false
                dismiss(activity, false)
            }
        }
    }

    /**
     * Steps run in order: exposure check, teardown, host release, optional VIP page, then
     * state.finish and a successful onTaskFinished. A failed VIP start is only logged, so the
     * finish steps still run.
     */
    fun dismiss(activity: IndexActivity, jumpVip: Boolean) {
        MotivateLogger.logInfo("popup.dismiss jumpVip=$jumpVip")
        if (state.dialogShown) PopupExposureGuard.checkPopupExposure()
        state.dialogShown = false
        rewardView?.cancelAutoPlay("dismiss")
        rewardView?.release()
        rewardView = null
        rewardAd?.cancel()
        rewardAd = null
        unregisterLifecycle()
        dialogHost?.release()
        // The VIP page opens only when requested and only if the activity still exists.
        if (jumpVip && !ActivityUtils.isActivityDestroyed(activity)) {
            try {
                activity.startActivity(
                    ZybWebActivity.createNoTitleBarIntent(
                        activity,
                        VIP_BUY_URL
                    )
                )
            } catch (e: Exception) {
                MotivateLogger.logError("popup.jumpVip fail", e)
            }
        }
        state.finish()
        listener?.onTaskFinished(this, true)
    }

    /**
     * The owner is set to null, so later calls from release, dismiss or the show2 failure path do
     * nothing.
     */
    fun unregisterLifecycle() {
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
    }

    companion object {
        private const val VIP_BUY_URL =
            "app://vip.example/page/vip-buy?hideNativeTitleBar=1&ZybScreenFull=1&from=MotivateVideoshouye"
    }
}
