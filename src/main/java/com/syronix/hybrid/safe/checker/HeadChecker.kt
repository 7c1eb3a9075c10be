/*
 * Forwards the request down the chain first and then records its URL in LRUReportCache.
 */
package com.syronix.hybrid.safe.checker

import com.syronix.hybrid.safe.ISafeUrlCheckCallback
import com.syronix.hybrid.safe.ISafeUrlChecker
import com.syronix.hybrid.safe.SafeUrlCheckRequest

/**
 * 安全校验
 * 头部
 */
class HeadChecker(callback: ISafeUrlCheckCallback) : ISafeUrlChecker(callback) {
    override fun check(request: SafeUrlCheckRequest) {
        checkNext(request)
        // runCatching stops a reporting failure from escaping after checkNext has already run.
        runCatching {
            LRUReportCache.checkInCache(request.requestUrl)
        }
    }
}
