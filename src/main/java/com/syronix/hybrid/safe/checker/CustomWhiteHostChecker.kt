/*
 * Lets the caller whitelist hosts. An https URL whose host passes isDomainOrSubdomain against any
 * listed entry is reported unblocked and goes no further. Every other request is handed to
 * checkNext.
 */
package com.syronix.hybrid.safe.checker

import com.syronix.hybrid.safe.ISafeUrlCheckCallback
import com.syronix.hybrid.safe.ISafeUrlChecker
import com.syronix.hybrid.safe.SafeUrlCheckRequest
import com.syronix.hybrid.safe.SafeUrlCheckResponse
import com.syronix.hybrid.safe.SafeUrlUtil

/**
 * 业务侧可以决定白名单
 */
class CustomWhiteHostChecker(
    private val hostList: Array<String>,
    callback: ISafeUrlCheckCallback,
) : ISafeUrlChecker(callback) {
    override fun check(request: SafeUrlCheckRequest) {
        // Plain http URLs never consult the list, even when their host is listed.
        if (request.requestUrl.startsWith("https://")) {
            val host = SafeUrlUtil.getHost(request.requestUrl)
            hostList.forEach {
                if (SafeUrlUtil.isDomainOrSubdomain(host, it)) {
                    callback.onCheckResult(SafeUrlCheckResponse.UnBlock(request))
                    // Returning here means checkNext is skipped for a whitelisted request.
                    return
                }
            }
        }
        checkNext(request)
    }
}
