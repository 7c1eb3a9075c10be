/*
 * Reward video ad spot built on BaseAlraToSpot that holds per-network settings read through
 * RewardVideoSettings and turns adapter callbacks into listener events and reports. The rewarded
 * flag links the reward and close callbacks: adapterAdReward sets it, and adapterDidClose sends an
 * unrewarded report only while it is still false. The reward, cache, completion, skip and
 * server-info callbacks first pass their own name and code position to updateSupplier.
 */
package com.homework.alrato.reward

import android.app.Activity
import com.homework.alrato.AdFormat
import com.homework.alrato.core.BaseAlraToSpot
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.AdReporter
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.ReportUtil

/**
 * 激励视频广告入口
 */
class AlraToRewardVideo(activity: Activity?, private val listener: com.homework.alrato.reward.RewardVideoListener?) :
    BaseAlraToSpot(activity, listener, AdFormat.REWARD), RewardVideoSettings {
    // 是否已触发激励回调
    private var rewarded = false

    /**
     * Value returned by isYlhVolumeOn; it is false until setYlhVolumeOn changes it.
     */
    private var isYlhVO = false

    /**
     * Backing value for BDUseSurfaceView; only setBdUseSurfaceView changes it.
     */
    private var bdUseSurfaceView = false

    /**
     * {@link #ORIENTATION_VERTICAL} 表示竖版
     * {@link #ORIENTATION_HORIZONTAL} 表示横版
     */
    override var csjOrientation = ORIENTATION_VERTICAL

    /**
     * 模板广告的宽度
     */
    override var csjExpressWidth = 0f
        get() = field

    /**
     * 模板广告的高度
     */
    override var csjExpressHeight = 0f
        get() = field

    /**
     * 服务端校验回调可以开发者提供userID
     */
    override var csjUserId = ""
        set(userId) {
            field = userId
        }
    override val BDUseSurfaceView: Boolean
        get() = bdUseSurfaceView

    fun setBdUseSurfaceView(bdUseSurfaceView: Boolean) {
        this.bdUseSurfaceView = bdUseSurfaceView
    }


    /**
     * 服务端校验激励回调名字
     */
    override var csjRewardName = ""
        set(rewardName) {
            field = rewardName
        }

    /**
     * 服务端校验激励回调数量
     */
    override var csjRewardAmount = 1

    /**
     * 发送广源给服务端需要携带的自定义透传参数（String类型）
     */
    override var csjMediaExtra = ""
        set(mediaExtra) {
            field = mediaExtra
        }

    override fun adapterAdReward(codePos: CodePos?) {
        updateSupplier("adapterAdReward", codePos)
        // Read into a local once, so the null check and the report call use the same value.
        val currentAdPos = currentAdPos
        if (codePos != null && currentAdPos != null) {
            ReportUtil.reportRewardActionAd(codePos, currentAdPos, true)
        }
        // Set even when the report is skipped because of a null, so a later close is never
        // reported as unrewarded.
        rewarded = true
        // Counts this reward against the current position id; RewardEntrance.isRewardValid checks
        // the same count through AdReporter.isRewardCountLimited.
        AdReporter.addRewardCount(this.currentAdPosId)
        listener?.onAdReward()
    }

    override fun adapterDidClose(codePos: CodePos?) {
        // The base close handling runs before the unrewarded check below.
        super.adapterDidClose(codePos)
        val currentAdPos = currentAdPos
        if (codePos != null && currentAdPos != null && !rewarded) {
            // 未获得激励就关闭时上报
            ReportUtil.reportRewardActionAd(codePos, currentAdPos, false)
        }
    }

    override fun adapterVideoCached(codePos: CodePos?) {
        updateSupplier("adapterVideoCached", codePos)
        listener?.onVideoCached()
    }

    override fun adapterVideoComplete(codePos: CodePos?) {
        updateSupplier("adapterVideoComplete", codePos)
        listener?.onVideoComplete()
    }

    override fun adapterVideoSkipped(codePos: CodePos?) {
        updateSupplier("adapterVideoSkipped", codePos)
        // The listener is told about the skip before the report, and even when a null means no
        // report is sent.
        listener?.onVideoSkip()
        val currentAdPos = currentAdPos
        if (currentAdPos != null && codePos != null) {
            // Milliseconds from exposure to skip: exposed at 1000 and skipped at 6000 gives 5000.
            val exposureTime = System.currentTimeMillis() - codePos.adExposureTime
            ReportUtil.reportAdSkip(adType, codePos, exposureTime, currentAdPos)
        }
    }

    override fun destroy() {
        AlraToLog.logInfoLazy { "摧毁激励所有代码位" }
        super.destroy()
    }

    override fun postRewardServerInf(serverInfo: RewardServerInfo?, pos: CodePos?) {
        updateSupplier("postRewardServerInf", pos)
        listener?.onRewardServerInf(serverInfo)
    }

    fun setYlhVolumeOn(vo: Boolean) {
        isYlhVO = vo
    }

    override fun isYlhVolumeOn(): Boolean {
        return isYlhVO
    }

    companion object {
        /**
         * 视频方向，横版
         */
        const val ORIENTATION_HORIZONTAL = 2

        /**
         * 视频方向，竖版
         */
        const val ORIENTATION_VERTICAL = 1
    }
}
