/*
 * Wraps a reward-format ad on top of BaseAd and forwards adapter callbacks to a VideoAdListener.
 * When a position finishes loading, onPositionLoaded either grants the reward directly (when
 * RewardController allows it) or checks the stored consecutive-failure counts. Once enough
 * consecutive failures have built up, it launches RewardDialogActivity with callbacks passed
 * through that activity's static fields. Otherwise it falls back to reportFallback. rewardUser
 * sets the shared rewarded flag, updates the persisted novice-benefit and per-adnKey frequency
 * records, then reports the result and closes. onPositionClosed overlays a one-time tip banner on
 * the current page based on freeDuration.
 */
package ad

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.display2.DisplayUtils
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.midario.MidaRioInflateLazyProvider
import com.baidu.homework.common.utils.TimeUtils
import com.alrato.csj.HalfInterstitialDispatcher
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.alrato.reward.RewardController
import com.homework.alrato.reward.RewardDialogActivity
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import ad.alrato.ActivityTracker
import ad.alrato.BaseAd
import ad.frequency.AdFreeConfigHolder
import com.homework.alrato.AdFormat
import debug.DebugConfig

class RewardAd(activity: Activity?, callback: VideoAdListener?) : BaseAd(activity, callback, AdFormat.REWARD), AdDisplay {

    /**
     * Each public setting below is read back through an AdDisplay getter: rewardDelay by
     * getAspect, rewardType by getChoiceCount, closeDelay by getRatio, and freeDuration by
     * getType. The getters are matched to fields by position, not by name.
     */
    var rewardDelay = 500f

    var rewardType = 1

    var closeDelay = 500f

    /**
     * Treated as seconds by onPositionClosed, and passed unchanged to the dialog as the
     * "free_duration" extra. A value of zero or less suppresses the tip banner.
     */
    var freeDuration = 0

    private var sceneKey: String = ""

    /**
     * Null when listener is not a VideoAdListener, so every callback?. call in this class is then
     * silently skipped.
     */
    val callback: VideoAdListener? get() = listener as? VideoAdListener

    /**
     * Set only by rewardUser and never reset in this class. Once true, onPositionLoaded skips both
     * the direct grant and the failure report, and reportFallback skips its logging.
     */
    var rewarded: Boolean = false

    override fun getAspect(): Float {
        return rewardDelay
    }

    override fun getChoiceCount(): Int {
        return rewardType
    }

    override fun getRatio(): Float {
        return closeDelay
    }

    override fun getType(): Int {
        return freeDuration
    }

    override fun getTag(): String {
        return sceneKey
    }

    /**
     * 满足条件时直接发放奖励；否则在连续失败达到阈值时展示奖励弹窗，未展示时走降级上报。
     */
    override fun onPositionLoaded(codePos: CodePos?) {
        val adPos = currentAdPos()
        // A direct grant needs a reward position with renderType 1, no earlier reward, and
        // RewardController eligibility. It rewards the strategy's loaded codePos rather than the
        // argument, marks the novice flag and requests the trailing reportFallback.
        if (codePos != null
            && AdCodeUtils.isRewardPos(codePos)
            && codePos.renderType == 1
            && !rewarded
        ) {
            val room = RewardController.isEligible(adPos, AdFormat.REWARD)
            if (room) {
                val adapter = strategy?.sdkLoadObj?.codePos
                rewardUser(adapter, false, true, true)
                return
            }
        }
        // Both dialog callbacks are built before the decision below because the dialog branch
        // hands them over. They are still created when no dialog is shown.
        val myCloseCallback = MidaRioInflateLazyProvider(
            this,
            3
        )
        val buildConfigField = HalfInterstitialDispatcher(1, this, adPos)
        var canShowDialog = false
        // Only an unrewarded load reports a failed result, and only then is the failure threshold
        // consulted.
        if (!rewarded) {
            RewardController.reportResult(adPos, false, false)
            canShowDialog = isContinuousFailed(adPos)
        }
        if (canShowDialog) {
            // The dialog needs a live activity from the tracker's reference. A missing, finishing
            // or destroyed one drops to the fallback path.
            val activity = ActivityTracker.currentActivity?.get() as? Activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logWarn("激励连续失败：当前Activity不可用，无法展示奖励弹窗，继续执行广告关闭回调")
                }
                canShowDialog = false
            } else {
                // The callbacks are stored statically before startActivity so the dialog can pick
                // them up. They are cleared again if the launch throws, so a later dialog does not
                // inherit them.
                RewardDialogActivity.closeCallback = myCloseCallback
                RewardDialogActivity.rewardCallback = buildConfigField
                try {
                    activity.startActivity(
                        Intent(
                            activity,
                            RewardDialogActivity::class.java
                        ).putExtra("free_duration", freeDuration)
                    )
                } catch (e: Exception) {
                    RewardDialogActivity.closeCallback = null
                    RewardDialogActivity.rewardCallback = null
                    if (DebugConfig.debugEnabled) {
                        androidx.concurrent.futures.AdLogHelper.a(
                            "激励连续失败：奖励弹窗启动异常，继续执行广告关闭回调：",
                            e.message
                        )
                    }
                    canShowDialog = false
                }
            }
        }

        // Reached when no dialog was started. The direct-grant path has already returned, and a
        // successful dialog launch skips this call.
        if (!canShowDialog) {
            reportFallback(codePos, adPos)
        }
    }

    /**
     * 上报降级信息
     */
    fun reportFallback(codePos: CodePos?, adPos: AdPos?) {
        // The superclass handler runs first on every call, even when nothing is logged afterwards.
        super.onPositionLoaded(codePos)
        if (codePos == null || adPos == null || rewarded) {
            return
        }
        AdEventLogger.logPosition(codePos, adPos, false, false)
    }

    /**
     * 判断激励广告是否连续失败，并决定是否展示奖励弹窗
     * @return true: 展示奖励弹窗 false: 不展示 (继续执行广告关闭回调)
     */
    private fun isContinuousFailed(adPos: AdPos?): Boolean {
        // Returns true only when both configs exist, today's granted count is below the daily
        // maximum, and failedTimes has reached the trigger. For example, with max 3 and 3 granted
        // it returns false. With max 3, 1 granted, trigger 2 and failedTimes 1 it returns false,
        // and with failedTimes 2 it returns true.
        val globalRewardFailedInfo =
            AlraToStrategyConfig.getInstance().getRewardFailedInfo() ?: return false
        val rewardFailedConfig = adPos?.config?.rewardConfig ?: return false
        if (globalRewardFailedInfo.dayGotFailedRewardTimes >= rewardFailedConfig.dailyMaxConsecutiveFailRewards) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug(
                    "激励连续失败：" +
                            " reason：" +
                            "已经超过了最大奖励次数当前已经获取了： " +
                            globalRewardFailedInfo.dayGotFailedRewardTimes +
                            " 最大次数：${rewardFailedConfig.dailyMaxConsecutiveFailRewards}"
                )
            }
            return false
        } else if (globalRewardFailedInfo.failedTimes < rewardFailedConfig.consecutiveFailTriggerCount) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug(
                    "激励连续失败：" +
                            " reason： " +
                            "还未达到所需连续失败次数" +
                            "当前已经连续失败了： " +
                            globalRewardFailedInfo.failedTimes +
                            " 所需次数：${rewardFailedConfig.consecutiveFailTriggerCount}"
                )
            }
            return false
        }
        return true
    }

    /**
     * @param adPos 广告位
     * @param reportFallback 是否真的走了降级
     * @param shouldReportFallback 是否需要上报降级
     */
    fun rewardUser(
        adPos: CodePos?,
        reportFallback: Boolean = false,
        shouldRewardNoviceBenefits: Boolean = false,
        shouldReportFallback: Boolean = false
    ) {
        // adPos here is the CodePos argument, while adPos1 is the current AdPos. The
        // reportFallback flag is only passed on to logPosition and reportResult, while
        // shouldReportFallback triggers the trailing reportFallback call.
        val adPos1 = currentAdPos()
        // Set before the novice check below, which reads this same flag.
        if (shouldRewardNoviceBenefits && adPos != null) {
            adPos.gotNewUserRewardPeriod = true
        }
        if (adPos != null && adPos1 != null) {
            AdEventLogger.logPosition(adPos, adPos1, true, reportFallback)
        }

        // Set before the trailing reportFallback, which therefore only runs the superclass handler
        // and skips its own logging.
        rewarded = true
        // 新手福利总次数操作
        val info =
            AlraToStrategyConfig.getInstance().getRewardNoviceBenefitsInfo()
        // Runs when the period mode is nonzero and either no codePos was given or it carries the
        // novice flag. Mode 1 adds one to the count under the formatted current time (2 becomes
        // 3), mode 2 resets it to 1, and any other mode only logs.
        if (adPos1 != null && adPos1.copyIsNewUserRewardPeriod != 0
            && (adPos == null || adPos.gotNewUserRewardPeriod)
        ) {
            if (info != null && null != info.noticeBenefitsMap) {
                val dateTime = TimeUtils.formatDateTime(System.currentTimeMillis())
                if (adPos1.copyIsNewUserRewardPeriod == 1) {
                    //加一
                    val count = info.noticeBenefitsMap[dateTime] ?: 0
                    info.noticeBenefitsMap[dateTime] = count + 1
                    AlraToUtils.saveRewardNoviceBenefitsInfo(info)
                } else if (adPos1.copyIsNewUserRewardPeriod == 2) {
                    //归一
                    info.noticeBenefitsMap[dateTime] = 1
                    AlraToUtils.saveRewardNoviceBenefitsInfo(info)
                }
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("新手福利：当天已经获取：" + info.noticeBenefitsMap[dateTime])
                }
            }
        }
        //频次
        val rewardAdnKey = adnKey
        // Frequency is kept per adnKey, and an empty key skips this block. The shared holder model
        // and the entry for the key are created lazily on first use.
        if (!TextUtils.isEmpty(rewardAdnKey)) {
            if (AdFreeConfigHolder.frequencyModel == null) {
                AdFreeConfigHolder.frequencyModel =
                    AdPosFrequencyModel()
            }
            var model =
                AdFreeConfigHolder.frequencyModel!!.rewardFrequencyMap[rewardAdnKey]
            if (model == null) {
                AlraToLog.logDebugLazy({ "当前激励位没有数据 创建对象" })
                model = AdPosFrequencyModel.FrequencyModel()
            }
            //时间计算
            val time = System.currentTimeMillis()
            val dateTime = TimeUtils.formatDateTime(time)
            // 检查当前是否在同一天
            if (model.dayDeviceDate.equals(dateTime)) {
                model.dayDeviceCount++
            } else {
                AlraToLog.logDebugLazy({ "当前激励位 隔天 次数 归0 1" })
                model.dayDeviceCount = 1
                model.dayDeviceDate = dateTime
            }
            //统计上次播放时间
            model.lastShowTime = time
            // The entry is written back and the whole holder model is persisted after every
            // reward.
            AdFreeConfigHolder.frequencyModel!!.rewardFrequencyMap[rewardAdnKey] = model
            AlraToUtils.saveAdPosFrequency(AdFreeConfigHolder.frequencyModel!!)
        }
        //广告关闭
        RewardController.reportResult(adPos1, true, reportFallback)
        callback?.onAdClosed()
        if (shouldReportFallback) {
            this.reportFallback(adPos, adPos1)
        }
    }

    /**
     * 设置场景key
     */
    public fun setSceneKey(value: String) {
        sceneKey = value
    }

    /**
     * Reports the "adapterVideoCached" event and forwards it to onVideoCached.
     */
    override fun onExpose(codePos: CodePos?) {
        reportEvent(codePos, "adapterVideoCached")
        callback?.onVideoCached()
    }

    /**
     * 奖励广告事件
     */
    override fun onShow(codePos: CodePos?) {
        // Reports the "adapterAdReward" event and grants with defaults: no novice flag, no
        // fallback marking and no trailing reportFallback.
        reportEvent(codePos, "adapterAdReward")
        rewardUser(codePos)
    }

    /**
     * Forwards onAdShown and logs the exposure duration in elapsed-realtime milliseconds since
     * codePos.adExposureTime.
     */
    override fun onClick(codePos: CodePos?) {
        reportEvent(codePos, "adapterVideoSkipped")
        callback?.onAdShown()
        val adPos = currentAdPos()
        if (adPos != null && codePos != null) {
            AdEventLogger.logExposureDuration(
                adType, codePos,
                SystemClock.elapsedRealtime() - codePos.adExposureTime,
                adPos
            )
        }
    }

    /**
     * Reports the "adapterVideoComplete" event and forwards it to onVideoComplete.
     */
    override fun onClose(codePos: CodePos?) {
        reportEvent(codePos, "adapterVideoComplete")
        callback?.onVideoComplete()
    }

    /**
     * 在当前页面顶部展示免广告时长提示
     */
    override fun onPositionClosed(codePos: CodePos?) {
        // The superclass handler always runs first. The banner is added only for reward positions
        // with renderType 1, a positive freeDuration, and a current activity that is neither a
        // ZybBaseActivity nor has a class name containing "zyb" in any case.
        super.onPositionClosed(codePos)
        if (freeDuration <= 0) {
            return
        }
        if (codePos == null || !AdCodeUtils.isRewardPos(codePos)) {
            return
        }
        if (codePos.renderType != 1) {
            return
        }
        val activity = ActivityTracker.currentActivity?.get() as? Activity ?: return
        val name = activity.javaClass.simpleName
        if (activity is ZybBaseActivity || name.contains("zyb", true)) {
            return
        }
        val content: ViewGroup = activity.findViewById(android.R.id.content)
        // The "topTips" tag prevents duplicates: an existing banner is brought to the front
        // instead of a second one being added.
        val find = content.findViewWithTag<ViewGroup>("topTips")
        if (find != null) {
            content.bringChildToFront(find)
            return
        }
        val view = FrameLayout(activity)
        val frameLayoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        frameLayoutParam.gravity = Gravity.CENTER_HORIZONTAL
        // Placed 60dp below the top and centred horizontally. The corner radius, stroke and text
        // margins below are raw pixel values.
        frameLayoutParam.topMargin = DisplayUtils.dpToPx(view.context, 60f)
        view.layoutParams = frameLayoutParam
        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 8f
            setStroke(2, Color.GRAY)
            setColor(Color.parseColor("#2A2828"))
        }
        view.background = bg
        val tv = TextView(activity)
        // At 86400 seconds or more it shows the whole-day text. From 3600 it shows whole hours by
        // integer division, so 5400 shows 1 hour. Below that it shows minutes, so 90 shows 1
        // minute.
        val text = when {
            freeDuration >= 24 * 60 * 60 -> "完成任务，即可获取当日免广告"
            freeDuration >= 60 * 60 -> "完成任务，即可获取${freeDuration / (60 * 60)}" + "小时免广告"
            else -> "完成任务，即可获取${freeDuration / 60}" + "分钟免广告"
        }
        tv.text = text
        tv.textSize = 16f
        tv.setTextColor(Color.WHITE)
        tv.gravity = Gravity.CENTER
        val tvLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        tvLayoutParams.gravity = Gravity.CENTER
        tvLayoutParams.setMargins(16, 20, 16, 20)
        tv.layoutParams = tvLayoutParams
        view.tag = "topTips"
        view.addView(tv)
        content.addView(view)
    }

    /**
     * Logs in debug builds, then leaves all teardown to the superclass.
     */
    override fun destroy() {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("摧毁激励所有代码位")
        }
        super.destroy()
    }

    /**
     * Reports the "postRewardServerInf" event and hands dialogParams to onAdLoaded unchanged.
     */
    override fun bindAd(
        dialogParams: DialogParams?,
        codePos: CodePos?
    ) {
        reportEvent(codePos, "postRewardServerInf")
        callback?.onAdLoaded(dialogParams)
    }
}
