/*
 * Records one ad impression and its frequency counts. It marks the CodePos as shown, builds a
 * string map of show-event fields, lets AdEventLogger add its parameters and hands the map to a
 * new AdReportManager. It then raises per-day exposure counters in the shared
 * AdFreeConfigHolder.frequencyModel and persists that model. Up to three counters change: per ad
 * position id, per flow group id, and per strategy-optimized template feed code position. The
 * hasReportShow flag on the CodePos makes repeated calls for the same config do nothing.
 */
package com.homework.alrato.util

import com.homework.alrato.AdFormat
import android.os.SystemClock
import android.text.TextUtils
import com.baidu.homework.common.utils.TimeUtils
import com.google.gson.Gson
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.alrato.strategy.AlraToStrategyConfig
import ad.frequency.AdFreeConfigHolder
import com.homework.fastad.util.AlraToUtils

/**
 * 广告曝光上报追踪器。
 */
object AdExposureTracker {

    fun reportExposure(
        alraTo: AdPos?,
        config: CodePos?,
        adType: AdFormat,
        exposureType: Int
    ) {

        // hasReportShow is set before any reporting, so a second call for the same config returns
        // here; a null ad or config skips both the report and the counters.
        if (alraTo == null || config == null || config.hasReportShow) return

        // elapsedRealtime is monotonic since boot, so adExposureTime suits measuring durations;
        // the day counters below use wall-clock currentTimeMillis instead.
        val now = SystemClock.elapsedRealtime()
        config.adExposureTime = now
        config.hasReportShow = true


        // Build report data
        val reportData = HashMap<String, String>().apply {
            put("nlogAid", "showAd")
            put("renderType", config.renderType.toString())

            // materialId and materialInfo are added only when non-null and non-empty, so they are
            // absent keys rather than empty values.
            config.materialsId?.let {
                if (it.isNotEmpty()) put("materialId", it)
            }
            config.materialContent?.let {
                if (it.isNotEmpty()) put("materialInfo", it)
            }
            put("downloadAD", config.alraToExtraInfo.isDownloadApp.toString())


            // Non-reward formats always send "0"; for reward ads a nonzero isSafetyReward sends
            // "7", otherwise config.rewardType.
            put("rewardType", when {
                adType != AdFormat.REWARD -> "0"
                config.isSafetyReward != 0 -> "7"
                else -> config.rewardType.toString()
            })

            // Checked in priority order: with isApiCache=1 and approvalType=1 the value is "6".
            // The caller's exposureType is used only when none of the three flags match.
            put("exposureType", when {
                config.isApiCache != 0 -> "6"
                config.isSafetyReward != 0 -> "5"
                config.approvalType == 1 -> "4"
                else -> exposureType.toString()
            })

            put("shakeStatus", AlraToStrategyConfig.getInstance().shieldShake.toString())

            config.renderInteractionType?.let { types ->
                if (types.isNotEmpty()) {
                    // The whole list is serialized to JSON with a new Gson instance on each
                    // exposure.
                    put("interactionType", Gson().toJson(config.renderInteractionType))
                }
            }
        }

        // Runs before scheduleReport, so anything it puts into reportData is sent with the event.
        AdEventLogger.putAdParams(reportData, config, alraTo, adType)

        AdReportManager().scheduleReport(reportData)

        // 更新曝光频控记录
        if (!TextUtils.isEmpty(alraTo.adId)) {
            // The shared model is created lazily on the first counted exposure.
            if (AdFreeConfigHolder.frequencyModel == null) {
                AdFreeConfigHolder.frequencyModel = AdPosFrequencyModel()
            }

            val currentTimeMillis = System.currentTimeMillis()
            // Days are compared as formatted strings, so any change of the day string restarts a
            // counter.
            val today = TimeUtils.formatDay(currentTimeMillis)

            // 广告位曝光次数
            var adPosModel = AdFreeConfigHolder.frequencyModel.frequencyMap[alraTo.adId]
            if (adPosModel == null) {
                AlraToLog.logDebug("\u65e0\u6b64\u4ee3\u7801\u4f4d \u66dd\u5149\u7ec4\u9891\u63a7\u8bb0\u5f55")
                adPosModel = AdPosFrequencyModel.FrequencyModel()
            }
            // Same day: a count of 5 becomes 6. Different stored date: the count becomes 1 and the
            // date becomes today.
            if (adPosModel.dayDeviceDate == today) {
                adPosModel.dayDeviceCount++
            } else {
                AlraToLog.logDebug("\u8de8\u5929 \u4ee3\u7801\u4f4d\u7ec4\u70b9\u51fb\u9891\u63a7 \u7f6e 1")
                adPosModel.dayDeviceCount = 1
                adPosModel.dayDeviceDate = today
            }
            adPosModel.lastShowTime = currentTimeMillis
            // Written back because a model created just above is not yet in the map.
            AdFreeConfigHolder.frequencyModel.frequencyMap[alraTo.adId] = adPosModel

            // 流量分组曝光次数
            val flowHit = alraTo.flowHit
            // A flowGroupId of 0 is not counted. Flow group entries are keyed by the id as a
            // string and, unlike the others, get no lastShowTime.
            if (flowHit != null && flowHit.flowGroupId != 0) {
                var flowGroupModel = AdFreeConfigHolder.frequencyModel.frequencyFlowGroupMap[alraTo.flowHit.flowGroupId.toString()]
                if (flowGroupModel == null) {
                    AlraToLog.logDebug("\u65e0\u6b64\u6d41\u91cf\u5206\u7ec4\u66dd\u5149\u6b21\u6570")
                    flowGroupModel = AdPosFrequencyModel.FrequencyModel()
                }
                if (flowGroupModel.dayDeviceDate == today) {
                    flowGroupModel.dayDeviceCount++
                } else {
                    flowGroupModel.dayDeviceCount = 1
                    AlraToLog.logDebug("\u8de8\u5929 \u6d41\u91cf\u5206\u7ec4\u66dd\u5149\u6b21\u6570 \u7f6e 1")
                    flowGroupModel.dayDeviceDate = today
                }
                AdFreeConfigHolder.frequencyModel.frequencyFlowGroupMap[alraTo.flowHit.flowGroupId.toString()] = flowGroupModel
            }

            // 策略优化代码位的曝光次数（信息流模板渲染）
            if (AdCodeUtils.isStrategyOptimized(config) && adType == AdFormat.FLOW && config.renderType == 3) {
                // Counted only for strategy-optimized FLOW ads with renderType 3. The key joins
                // the two ids with no separator, e.g. expGroupId 12 and codePosId 345 give
                // "12345".
                val codePosKey = "${config.expGroupId}${config.codePosId}"
                var codePosModel = AdFreeConfigHolder.frequencyModel.codePosShowRequencyMap[codePosKey]
                if (codePosModel == null) {
                    AlraToLog.logDebug("\u65e0\u6b64\u4ee3\u7801\u4f4d \u7b56\u7565\u4f18\u5316 \u66dd\u5149\u8bb0\u5f55")
                    codePosModel = AdPosFrequencyModel.FrequencyModel()
                }
                if (codePosModel.dayDeviceDate == today) {
                    codePosModel.dayDeviceCount++
                } else {
                    AlraToLog.logDebug("\u8de8\u5929 \u4ee3\u7801\u4f4d\u7b56\u7565\u4f18\u5316 \u66dd\u5149 \u7f6e 1")
                    codePosModel.dayDeviceCount = 1
                    codePosModel.dayDeviceDate = today
                }
                codePosModel.lastShowTime = currentTimeMillis
                AdFreeConfigHolder.frequencyModel.codePosShowRequencyMap[codePosKey] = codePosModel
            }

            // The whole model is persisted once per counted exposure, after all three updates.
            AlraToUtils.saveAdPosFrequency(AdFreeConfigHolder.frequencyModel)
        }
    }
}
