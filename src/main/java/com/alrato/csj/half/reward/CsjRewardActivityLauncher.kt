/*
 * Passes one reward-ad launch from a caller to the reward activity through a shared atomic slot.
 * The start method checks the context and slot, stores the launch data, and then starts the
 * activity. The consume method takes the stored data and empties the slot, so each launch can be
 * read once. Every failure goes to the listener's onShowError with the same code.
 */
package com.alrato.csj.half.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.alrato.model.AdPos
import java.util.concurrent.atomic.AtomicReference

object CsjRewardActivityLauncher {
    private const val ERROR_CODE_RENDER = 1

    private val pendingLaunchData = AtomicReference<CsjRewardLaunchData?>(null)

    /**
     * getAndSet clears the slot in the same atomic step, so a second call returns null until start
     * stores new data.
     */
    fun consume(): CsjRewardLaunchData? = pendingLaunchData.getAndSet(null)

    fun start(
        context: Context?,
        adSlot: AdSlot?,
        rewardConfig: AdPos.RewardConfig,
        feedAd: TTFeedAd,
        adFreeDuration: Int,
        actionListener: CsjRewardAdActionListener?
    ) {
        // Nothing is stored when this check fails.
        if (
            context !is Activity ||
            context.isFinishing ||
            context.isDestroyed ||
            adSlot == null
        ) {
            actionListener?.onShowError(ERROR_CODE_RENDER, "激励广告启动参数为空")
            return
        }

        val launchData = CsjRewardLaunchData(
            adSlot = adSlot,
            feedAd = feedAd,
            rewardConfig = rewardConfig,
            adFreeDuration = adFreeDuration,
            actionListener = actionListener
        )
        // Only one launch may be pending at a time.
        while (true) {
            val current = pendingLaunchData.get()
            // If another thread fills the slot first, the compareAndSet fails and the loop reads
            // again, then takes the error branch below.
            if (current == null && pendingLaunchData.compareAndSet(null, launchData)) {
                break
            } else if (current != null) {
                actionListener?.onShowError(ERROR_CODE_RENDER, "已有激励广告页面正在启动")
                return
            }
        }

        try {
            context.startActivity(Intent(context, CsjRewardActivity::class.java))
        } catch (_: Exception) {
            // Clears the slot only while it still holds this launch's data, and leaves any other
            // value in place.
            while (!pendingLaunchData.compareAndSet(launchData, null)) {
                if (pendingLaunchData.get() != launchData) break
            }
            actionListener?.onShowError(ERROR_CODE_RENDER, "激励广告页面启动失败")
        }
    }
}
