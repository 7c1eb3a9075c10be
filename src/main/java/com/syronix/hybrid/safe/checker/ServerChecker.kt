/*
 * Asks a remote service whether a URL should be blocked and turns the answer into a callback
 * result. check builds its input from the configured API URL, the app id, the referrer, the
 * requested URL and the main-frame flag, then sends it with NetRequest. A reply whose needBlock is
 * true gives Block, and any other reply gives UnBlock. A null reply, a throw while reading the
 * reply, a network error or a throw while sending each give Error. Nothing here calls checkNext.
 */
package com.syronix.hybrid.safe.checker

import com.baidu.homework.base.AppContext
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.google.gson.Gson
import com.syronix.hybrid.safe.ISafeUrlCheckCallback
import com.syronix.hybrid.safe.ISafeUrlChecker
import com.syronix.hybrid.safe.SafeUrlCheckRequest
import com.syronix.hybrid.safe.SafeUrlCheckResponse
import com.syronix.hybrid.safe.SafeUrlCheckerConfig
import com.syronix.hybrid.safe.SafeUrlUtil
import com.syronix.hybrid.safe.cache.QueryResult
import com.syronix.hybrid.safe.cache.QueryResultBody

/**
 * 服务端校验
 */

class ServerChecker(
    callback: ISafeUrlCheckCallback,
    private val config: SafeUrlCheckerConfig
) :
    ISafeUrlChecker(callback) {

    private val log = SafeUrlUtil.getLogger()

    private fun getRequestInput(request: SafeUrlCheckRequest): ServerCheckRequest.Input {
        return ServerCheckRequest.Input.buildInput(config.apiUrl, AppContext.getAppId(),
            request.refUrl, request.requestUrl, request.isMainFrame())
    }

    override fun check(request: SafeUrlCheckRequest) {
        try {
            log.e("server check: %s", request.requestUrl)
            NetRequest.request(AppContext.context, getRequestInput(request),
                object : NetRequest.ResponseListener<QueryResult>() {
                    override fun onResponse(result: QueryResult?) {
                        try {
                            // A null result goes to the run branch and is reported as Error.
                            result?.let {
                                if (it.needBlock()) {
                                    callback.onCheckResult(SafeUrlCheckResponse.Block(request))
                                } else {
                                    callback.onCheckResult(SafeUrlCheckResponse.UnBlock(request))
                                }
                            } ?: run {
                                log.e("result error. empty: %s", request.requestUrl)
                                callback.onCheckResult(SafeUrlCheckResponse.Error(request))
                            }
                        } catch (e: Throwable) {
                            log.e(e, "result error: %s", request.requestUrl)
                            callback.onCheckResult(SafeUrlCheckResponse.Error(request))
                        }
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(error: NetException?) {
                        // The error object may be null; only the logging depends on it, and Error
                        // is reported either way.
                        error?.let {
                            log.e(it, "net error: %s", request.requestUrl)
                        }
                        callback.onCheckResult(SafeUrlCheckResponse.Error(request))
                    }
                })
        } catch (e: Throwable) {
            log.e(e, "result error: %s", request.requestUrl)
            callback.onCheckResult(SafeUrlCheckResponse.Error(request))
        }
    }


    /**
     * Returns null for null input. Otherwise it reads the JSON as QueryResultBody and returns its
     * data, which Gson may leave null; malformed JSON makes Gson throw.
     */
    internal fun parseResult(json: String?): QueryResult? {
        json ?: return null
        val gson = Gson()
        return gson.fromJson(json, QueryResultBody::class.java).data
    }
}
