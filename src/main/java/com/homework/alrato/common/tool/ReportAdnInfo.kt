package com.homework.alrato.common.tool

import com.baidu.homework.base.Pair2
import com.homework.alrato.AdFormat
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdReportManager
import com.meituan.robust.ChangeQuickRedirect

/**
 * Reports to the ad server what the aggregator asked of an ad network.
 */
object ReportAdnInfo {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A request of codePos's ad network for an ad of adType and adSize (width, height in px);
     * reqId names the request, else the code position's own request id.
     */
    fun reportAdnRequest(reqId: String?, codePos: CodePos, adSize: Pair2<Int, Int>, adType: AdFormat) {
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "adnRequest",
                "reqId" to (reqId ?: codePos.reqId.orEmpty()),
                "adType" to adType.code.toString(),
                "codePosId" to codePos.codePosId.orEmpty(),
                "adnId" to codePos.adnId.orEmpty(),
                "width" to adSize.first.toString(),
                "height" to adSize.second.toString()
            )
        )
    }
}
