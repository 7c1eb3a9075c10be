/*
 * Only URLs beginning with "http" continue down the chain. Any other scheme is reported unblocked
 * at once and never reaches later checkers.
 */
package com.syronix.hybrid.safe.checker

import com.syronix.hybrid.safe.ISafeUrlCheckCallback
import com.syronix.hybrid.safe.ISafeUrlChecker
import com.syronix.hybrid.safe.SafeUrlCheckRequest
import com.syronix.hybrid.safe.SafeUrlCheckResponse

/**
 * scheme校验
 */
class SchemeChecker(callback: ISafeUrlCheckCallback) : ISafeUrlChecker(callback) {

    override fun check(request: SafeUrlCheckRequest) {
        // The prefix test admits "https" as well, along with any string starting with those four
        // letters.
        if (request.requestUrl.startsWith("http")) {
            checkNext(request)
        } else {
            callback.onCheckResult(SafeUrlCheckResponse.UnBlock(request))
        }
    }
}
