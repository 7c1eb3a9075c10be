/*
 * Gates the checker chain on configuration: a request is passed to checkNext only when checking is
 * enabled and an API URL is set, and otherwise it is reported unblocked straight to the callback.
 */
package com.syronix.hybrid.safe.checker

import com.syronix.hybrid.safe.ISafeUrlCheckCallback
import com.syronix.hybrid.safe.ISafeUrlChecker
import com.syronix.hybrid.safe.SafeUrlCheckRequest
import com.syronix.hybrid.safe.SafeUrlCheckResponse
import com.syronix.hybrid.safe.SafeUrlCheckerConfig

/**
 * 通过相关配置判断
 */

class ConfigChecker(
    callback: ISafeUrlCheckCallback,
    private val config: SafeUrlCheckerConfig
) :
    ISafeUrlChecker(callback) {
    override fun check(request: SafeUrlCheckRequest) {
        // An empty apiUrl skips all later checking even when isEnable is true.
        if (config.isEnable && config.apiUrl.isNotEmpty()) {
            checkNext(request)
        } else {
            callback.onCheckResult(SafeUrlCheckResponse.UnBlock(request))
        }
    }
}
