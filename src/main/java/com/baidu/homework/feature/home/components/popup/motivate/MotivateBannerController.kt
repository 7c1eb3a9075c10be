/*
 * Drives a home-screen banner that appears when MotivatePopupManager skips its popup for a
 * daily-limit or frequency reason. At construction the controller links itself to the popup
 * manager and replays any skip that came before it. On a skip it checks video availability and
 * quota, picks VIP or watch-ad mode, draws whether the auto-play countdown runs, binds the texts
 * and shows the view. Visibility is recomputed as showing && tabSelected on tab changes and on
 * dismiss, and the countdown is paused or resumed with visibility and the activity lifecycle
 * except while loading is set. It shares skipHandled, pendingSkipReason, isBannerShowing and
 * bannerInfo with the popup manager.
 */
package com.baidu.homework.feature.home.components.popup.motivate

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.R
import com.baidu.homework.activity.feedback.FeedbackMultiLazyFunction
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.search.newsearchv3.correct.BannerLoadListener
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import reward.motivate.MotivateLogger
import reward.motivate.MotivateVideoLoader
import reward.motivate.MotivateVideoManager
import reward.motivate.QuotaConfigText
import reward.motivate.RewardQuota
import reward.motivate.TemplateFormatter
import app.ui4.ActivityUtils
import app.display2.DisplayUtils
import kotlin.random.Random

/**
 * Coordinates home banner business logic: popup skip handling, tab changes,
 * lifecycle pause/resume, loading and display of available/no-quota states.
 */
class MotivateBannerController(
    @JvmField val activity: IndexActivity,
    @JvmField val bannerView: MotivateBannerView,
    initialTabTag: String,
    private val popupManager: MotivatePopupManager
) : ResultCallback<String>, MotivatePopupManager.SkipCallback, DefaultLifecycleObserver {

    /**
     * Set by showBanner once quota checks pass (cleared when the banner is closed or hidden for
     * the popup); the view is visible only while this and
     * tabSelected are both true.
     */
    @JvmField
    var showing = false
    /**
     * True when the skip came from the daily limit or RewardQuota already reports the limit
     * reached. In this mode the VIP texts are bound, the auto-play draw never hits and loadBanner
     * returns at once.
     */
    @JvmField
    var vipMode = false
    /**
     * Set by loadBanner. While true, further loads are refused, and lifecycle events and
     * refreshForTab neither pause nor resume the countdown.
     */
    @JvmField
    var loading = false
    /**
     * Keeps the latest MotivateVideoLoader referenced; each loadBanner call replaces it.
     */
    private var loader: MotivateVideoLoader? = null

    /** Whether the home tab is the current tab. */
    private var tabSelected = TextUtils.equals(initialTabTag, activity.currentTabTag)
    /**
     * Result of the random draw in configureAutoPlay. Only when it is true does
     * startAutoPlayIfEligible start the countdown, and it is logged as 1 or 0 under auto_play_hit.
     */
    private var autoPlayHit = false
    /**
     * Set by configureAutoPlay to the configured value, or to 6 when that value is not positive.
     * For example, config 0 or -3 gives 6 and config 10 gives 10.
     */
    @JvmField
    var countdownSeconds = 0
    /**
     * Percent chance in 0..100. For example, 30 hits when nextInt(100) returns 0..29, which is 30
     * of its 100 values.
     */
    @JvmField
    var autoPlayProbability = 0
    /**
     * The same object as activity, typed as a plain Activity and used as the Context for strings,
     * loading and the destroyed check.
     */
    private val hostActivity: Activity = activity

    init {
        // The view starts hidden and only refreshForTab can show it, after showBanner sets
        // showing.
        bannerView.visibility = View.GONE
        // Tab changes arrive through callback(tag).
        activity.registerListener(this)
        // onResume and onPause then resume or pause the countdown along with the activity.
        activity.lifecycle.addObserver(this)
        // Unless a Robust patch on MotivatePopupManager takes this call, the controller registers
        // itself as the manager's skip callback and banner controller.
        if (!PatchProxy.proxy(arrayOf<Any?>(this), popupManager, MotivatePopupManager.changeQuickRedirect, false, 22541,
                arrayOf<Class<*>?>(MotivatePopupManager.SkipCallback::class.java), Void.TYPE).isSupported
        ) {
            popupManager.skipCallback = this
            popupManager.bannerController = this
            // Deliver a skip that happened before this controller was attached.
            val pendingReason = popupManager.pendingSkipReason
            popupManager.pendingSkipReason = null
            // The pending reason is cleared before the check, so it is consumed once. skipHandled
            // keeps a skip that has already become a banner from being shown again.
            if (pendingReason != null && !popupManager.skipHandled) {
                handleSkip(pendingReason)
            }
        }

        bannerView.setCallback(MotivateBannerListener(this))
    }

    /**
     * tabSelected is true only when the given tag equals the activity's current tab tag;
     * visibility is then recomputed.
     */
    override fun callback(tag: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag), this, changeQuickRedirect, false, 22550, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        tabSelected = TextUtils.equals(tag, activity.currentTabTag)
        refreshForTab("tabChanged:$tag")
    }

    override fun onResume(owner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 22556, arrayOf<Class<*>?>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        // During a load the countdown is left alone, so resume does not restart it mid-load.
        if (!loading) {
            resumeBanner("lifecycleResume")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 22555, arrayOf<Class<*>?>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        if (!loading) {
            pauseBanner("lifecyclePause")
        }
    }

    /**
     * Sets visibility from showing && tabSelected and moves the float controller to BANNER_MARGIN
     * when shown, or to 0 through hideBanner otherwise. When not loading, it touches auto-play
     * only on a real change: visible to hidden pauses, hidden to visible resumes, and no change
     * does nothing.
     */
    private fun refreshForTab(reason: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 22568, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Banner is shown only while the home tab is current.
        val shouldShow = showing && tabSelected
        // This is read before the visibility is set so that the change can be detected below.
        val wasVisible = bannerView.getVisibility() == View.VISIBLE
        bannerView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            activity.floatController?.scrollToPosition(BANNER_MARGIN)
        } else {
            hideBanner(reason)
        }
        // While loading, visibility still updates but auto-play is not paused or resumed.
        if (loading) {
            return
        }
        if (wasVisible && !shouldShow) {
            pauseBanner("tabHide:$reason")
        } else if (!wasVisible && shouldShow) {
            resumeBanner("tabShow:$reason")
        }
    }

    /** Shows the banner when the popup was skipped. */
    override fun handleSkip(reason: MotivatePopupManager.SkipReason) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 22552, arrayOf<Class<*>?>(MotivatePopupManager.SkipReason::class.java), Void.TYPE).isSupported) {
            return
        }
        // DAILY_LIMIT forces vipMode. FREQUENCY leaves that choice to RewardQuota's own
        // daily-limit check in showBanner.
        when (reason) {
            MotivatePopupManager.SkipReason.DAILY_LIMIT -> showBanner("popupSkipDailyLimit", true)
            MotivatePopupManager.SkipReason.FREQUENCY -> showBanner("popupSkipFrequency", false)
        }
    }

    /**
     * Does nothing unless MotivateVideoManager allows the video and RewardQuota is ready; in that
     * case the skip stays unhandled. vipMode must be set before configureAutoPlay and
     * bindBannerText, which both read it, and showing before refreshForTab.
     */
    private fun showBanner(reason: String, dailyLimit: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(dailyLimit, reason), this, changeQuickRedirect, false, 22554, arrayOf<Class<*>?>(
                Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val dailyLimitReached = RewardQuota.isDailyLimitReached()
        val canShow = MotivateVideoManager.canShowMotivateVideo()
        val ready = RewardQuota.isReady()
        if (!canShow || !ready) {
            return
        }
        // For example, a FREQUENCY skip with the limit already reached still gives vipMode true.
        vipMode = dailyLimit || dailyLimitReached
        MotivateLogger.logInfo("banner.show reason=" + reason + " vipMode=" + vipMode)
        configureAutoPlay()
        bindBannerText()
        showing = true
        popupManager.isBannerShowing = true
        refreshForTab(reason)
        // Marks the skip as consumed so that a later controller's init does not replay it.
        if (!popupManager.skipHandled) {
            popupManager.skipHandled = true
            popupManager.pendingSkipReason = null
        }
        val hitFlag = if (autoPlayHit) 1 else 0
        val seconds = countdownSeconds
        // Unless a Robust patch on QuotaConfigText takes the call, KRE_006 is logged with the hit
        // flag, the countdown and the quota texts.
        if (!PatchProxy.proxy(arrayOf<Any?>(hitFlag, seconds), null, QuotaConfigText.changeQuickRedirect, true, 21942,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported
        ) {
            QuotaConfigText.INSTANCE.logFormatted(
                "KRE_006",
                "auto_play_hit", hitFlag.toString(),
                "countdown_seconds", seconds.toString(),
                "free_count_obtained", QuotaConfigText.INSTANCE.rewardCountText,
                "free_count_limit", QuotaConfigText.INSTANCE.dailyLimitText
            )
        }
        startAutoPlayIfEligible("show:$reason")
    }

    /**
     * Reads home.banner.autoPlay from the motivate video config. With no config this gives
     * countdown 6, probability 0 and no hit.
     */
    private fun configureAutoPlay() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22557, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        val config = MotivateVideoManager.motivateVideo
        val autoPlay = config?.config?.home?.banner?.autoPlay
        countdownSeconds = (if (autoPlay == null) 0 else autoPlay.countdownSeconds).let {
            // Falls back to 6 seconds when unset or non-positive.
            if (it <= 0) 6 else it
        }
        // Clamped, so 150 becomes 100 and always hits when enabled, while -5 becomes 0 and never
        // hits.
        autoPlayProbability = if (autoPlay == null) 0 else autoPlay.probability.coerceIn(0, 100)
        autoPlayHit = !vipMode && autoPlay != null && autoPlay.enabled &&
            Random.Default.nextInt(100) < autoPlayProbability
    }

    /**
     * In vipMode it binds the limit title and button, falling back to string resources when the
     * config text is missing or blank. Otherwise it picks the empty or available text set, fills
     * the templates with the remaining quota and count, and falls back to the watch-ad strings;
     * noQuota makes the remaining text null.
     */
    fun bindBannerText(noQuota: Boolean = false) {
        if (PatchProxy.proxy(arrayOf<Any?>(noQuota), this, changeQuickRedirect, false, 22559, arrayOf<Class<*>?>(
                Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        val config = MotivateVideoManager.motivateVideo
        val text = config?.config?.home?.banner?.text
        val context: Context = hostActivity
        if (vipMode) {
            bannerView.bindVipState(
                text?.limit?.title?.takeUnless(String::isBlank) ?: context.getString(R.string.motivate_banner_vip_title),
                text?.limit?.buttonText?.takeUnless(String::isBlank) ?: context.getString(R.string.motivate_banner_vip_button)
            )
            return
        }
        val remainingQuota = RewardQuota.getRemainCount()
        val totalReward = RewardQuota.getRemainingQuota()
        // For example, a remain count of 0 or less picks the empty texts, while 2 picks the
        // available ones.
        val empty = remainingQuota <= 0
        val title = TemplateFormatter.formatCountdownText(
            if (empty) text?.empty?.title else text?.available?.title, totalReward, remainingQuota
        )?.takeUnless(String::isBlank) ?: context.getString(R.string.motivate_banner_watch_ad_title)
        val buttonText = TemplateFormatter.formatCountdownText(
            if (empty) text?.empty?.buttonText else text?.available?.buttonText, totalReward, remainingQuota
        )?.takeUnless(String::isBlank) ?: context.getString(R.string.motivate_banner_watch_ad_button)
        // This text has no fallback; whatever formatRemainingText returns goes to the view as is.
        val remainingText = if (noQuota) null else TemplateFormatter.formatRemainingText(
            if (empty) text?.empty?.countdownText else text?.available?.countdownText, totalReward, remainingQuota
        )
        bannerView.bindWatchAdState(title, buttonText, remainingText)
    }

    /** Starts loading for the home banner unless already loading or in VIP mode. */
    fun loadBanner() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22565, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // A destroyed activity also blocks the load, so no load starts against it.
        if (vipMode || loading || ActivityUtils.isActivityDestroyed(hostActivity)) {
            return
        }
        // Set before the load starts, so a second call returns at the guard above. The countdown
        // is cancelled because the load is already under way.
        loading = true
        cancelAutoPlay()
        // Each call builds a new loader, and results come back through BannerLoadListener, which
        // is given this controller.
        loader = MotivateVideoLoader().also { loader ->
            loader.load(
                hostActivity,
                MotivateVideoLoader.Placement.HOME_BANNER,
                BannerLoadListener(this)
            )
        }
    }

    private fun hideBanner(reason: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 22569, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Scrolls the float controller back to 0, the counterpart of BANNER_MARGIN in
        // refreshForTab.
        activity.floatController?.scrollToPosition(0)
    }

    fun pauseBanner(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 22562, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The reason string is passed through to the view.
        bannerView.pauseAutoPlay(reason)
    }

    private fun resumeBanner(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 22563, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        bannerView.resumeAutoPlay(reason)
    }

    private fun startAutoPlayIfEligible(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 22561, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // VIP mode, a home tab that is not current, or a missed draw each cancel any running
        // countdown instead of starting one.
        if (vipMode || !tabSelected || !autoPlayHit) {
            cancelAutoPlay()
            return
        }
        // When the countdown ends, the view runs this lambda, which invokes
        // FeedbackMultiLazyFunction with this controller and 10.
        bannerView.startAutoPlay(countdownSeconds) { FeedbackMultiLazyFunction(this, 10).invoke() }
    }

    /** The auto-play countdown ran out: the banner's ad is played as if its button was tapped. */
    fun onAutoPlayHit() {
        // The guards in loadBanner still apply, so in VIP mode, while loading or after destroy
        // this does nothing.
        loadBanner()
    }

    /** Stops the banner's auto-play countdown. */
    fun stop() {
        cancelAutoPlay()
    }

    fun cancelTimer() {
        // Same as stop; both only cancel the countdown.
        cancelAutoPlay()
    }

    /** Takes the banner off the screen (showing must be cleared first). */
    fun dismiss(reason: String) {
        // Visibility follows showing && tabSelected, so while showing is still true this call
        // leaves the banner visible.
        refreshForTab(reason)
    }

    /** Tells the popup manager that the banner is no longer showing. */
    fun notifyClosed(reason: String) {
        MotivateLogger.logInfo("banner.closed reason=$reason")
        // Undoes the isBannerShowing flag that showBanner set.
        popupManager.isBannerShowing = false
        popupManager.bannerInfo = null
    }

    /** Hides the banner while the popup shows; with notify the popup manager is told too. */
    fun hide(notify: Boolean) {
        // Cleared first, so refreshForTab computes shouldShow false, hides the view, and pauses
        // auto-play if the view was visible and nothing is loading.
        showing = false
        dismiss("popupShow")
        if (notify) {
            notifyClosed("popupShow")
        }
    }

    fun cancelAutoPlay() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22564, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        // The view receives "controller" as the cancel reason.
        bannerView.cancelAutoPlay("controller")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 12 dp converted to pixels once with the application context; it is the scroll position
         * used while the banner shows.
         */
        @JvmField
        val BANNER_MARGIN =
            DisplayUtils.dpToPx(AppContext.context, 12f)
    }
}
