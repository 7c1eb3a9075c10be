/*
 * Decides whether the installed version code exceeds a per-channel latest version code delivered
 * by the knowledge_latest_vc_by_channel AB item. The item's JSON map is read by channel with an
 * "all" fallback. The value is then parsed to an int and compared, and every decision is logged
 * with its source and reason.
 */
package dravobex

import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.DebugLogger
import com.google.gson.reflect.TypeToken
import com.dradenor.gson.GsonUtils
import abtest.AbTestFacade

/**
 * 功能：应用提审状态判断，基于 AB 实验配置
 */
object DravoBexStateChecker {

    /**
     * 判断当前版本号是否高于 AB 实验下发的最新版本号
     *
     * 规则说明：
     * 1. 配置按渠道取值，渠道未配置时取 "all"
     * 2. 灰度包、未命中实验或版本号解析失败时返回 false
     */
    @JvmStatic
    fun shouldUseLatestVc(): Boolean {
        val isGray = BaseApplication.isGray()
        val currentVc = AppContext.getVersionCode()
        val channel = AppContext.getChannel()
        val item = AbTestFacade.helper.getItem("knowledge_latest_vc_by_channel")
        val value = item?.value
        // A null or blank AB value counts as no experiment hit.
        val expHit = !value.isNullOrBlank()

        val (latestVc, vcSource) = run {
            if (!expHit) return@run null to "none"

            // Unparseable JSON ends the block with no version and the source "jsonerr".
            val channelMap =
                GsonUtils.fromJsonSafe<Map<String, Any?>>(value, object : TypeToken<Map<String, Any?>>() {}.type)
                    ?: return@run null to "jsonerr"

            val channelValue = channelMap[channel]
            val allValue = channelMap["all"]
            val source = when {
                channelValue != null -> "channel"
                allValue != null -> "all"
                else -> "none"
            }

            if (channelValue == null && allValue == null) {
                return@run null to "none"
            }

            // The channel entry wins over "all". Both 1200 and 1200.0 give 1200 via toInt, the
            // string "1200" parses, and any other value yields null.
            val raw = channelValue ?: allValue
            (when (raw) {
                is Number -> raw.toInt()
                is String -> raw.toIntOrNull()
                else -> null
            }) to source
        }
        // The comparison is strictly greater: currentVc 1300 against latestVc 1200 is true, while
        // 1200 against 1200 is false.
        val hitLatestVc = !isGray && expHit && latestVc != null && currentVc > latestVc

        // These cases are checked in this order, so JSON errors and missing keys also report
        // "parsefail".
        val reason = when {
            isGray -> "gray"
            !expHit -> "noexp"
            latestVc == null -> "parsefail"
            else -> "cmp"
        }
        val compare = if (latestVc != null) "$currentVc>$latestVc" else "n/a"
        DebugLogger.log(
            "DravoBexState",
            "check abKey=knowledge_latest_vc_by_channel isGray=$isGray channel=$channel currentVc=$currentVc expHit=$expHit abValue=$value vcSource=$vcSource latestVc=$latestVc compare=$compare result=$hitLatestVc reason=$reason"
        )

        return hitLatestVc
    }
}
