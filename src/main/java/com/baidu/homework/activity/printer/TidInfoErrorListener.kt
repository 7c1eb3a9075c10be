package com.baidu.homework.activity.printer

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

/**
 * Reports a failed tid-info request to its DataCallbackAdapter via onError; the exception must be
 * non-null, because !! throws otherwise.
 */
class TidInfoErrorListener(private val callback: DataCallbackAdapter) : NetRequest.ErrorListener() {
    override fun onErrorResponse(exception: NetException?) {
        callback.onError(exception!!.errorCode.code,
                exception!!.errorCode.message)
    }
}
