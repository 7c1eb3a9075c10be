package com.homework.alrato.util

import com.homework.alrato.AdFormat
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos

/**
 * Reports of the dispatcher strategies' ad queue, sent through AdReportManager; each names its
 * event in "nlogAid", as AdEventLogger's do.
 */
object ReportUtil {
    /**
     * The whole load of a spot took cost ms; adQueueModel is when the spot asked for its ad queue,
     * versionCheck the config version it ran with.
     */
    @JvmStatic
    fun reportAdExcuteTotalConsumeTime(adPosReqId: String?, adQueueModel: Long, cost: Long, versionCheck: Int) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_total_cost",
                "adPosReqId" to adPosReqId.orEmpty(),
                "adQueueTime" to adQueueModel.toString(),
                "cost" to cost.toString(),
                "version" to versionCheck.toString()
            )
        )
    }

    /**
     * Time in ms the spot's code positions took to load: status 1 at the overall timeout, 2 when
     * the load ended; errorInfo "1001" ended by the timeout, "1000" otherwise.
     */
    @JvmStatic
    fun reportAllSlotListQueueConsumeTime(adPosReqId: String?, adQueueModel: Long, cost: Long, status: Int, errorInfo: String) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_slot_list_cost",
                "adPosReqId" to adPosReqId.orEmpty(),
                "adQueueTime" to adQueueModel.toString(),
                "cost" to cost.toString(),
                "status" to status.toString(),
                "errorInfo" to errorInfo
            )
        )
    }

    /** The ad queue request of a spot ended after cost ms: status 1 success, 3 failure (msg). */
    @JvmStatic
    fun reportObtainedSlotListQueue(adPos: AdPos?, cost: Long, status: Int, msg: String) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "ad_queue_result",
                "adPosId" to adPos?.adId.orEmpty(),
                "adPosReqId" to adPos?.adPosReqId.orEmpty(),
                "cost" to cost.toString(),
                "status" to status.toString(),
                "msg" to msg
            )
        )
    }

    /** A rewarded video closed: rewarded says whether the reward was earned before. */
    @JvmStatic
    fun reportRewardActionAd(codePos: CodePos, adPos: AdPos, rewarded: Boolean) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_reward_action"
        AdEventLogger.putAdParams(params, codePos, adPos, AdFormat.REWARD)
        params["rewarded"] = if (rewarded) "1" else "0"
        AdReportManager().sendReport(params)
    }

    /** The ad was skipped duration ms after its exposure. */
    @JvmStatic
    fun reportAdSkip(adType: AdFormat, codePos: CodePos, duration: Long, adPos: AdPos) {
        val params = HashMap<String, String>()
        params["nlogAid"] = "ad_skip"
        AdEventLogger.putAdParams(params, codePos, adPos, adType)
        params["duration"] = duration.toString()
        AdReportManager().sendReport(params)
    }
}
