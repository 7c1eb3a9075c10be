/*
 * Reports a failed classical Chinese print request to its DataCallbackAdapter, passing the
 * NetException's error code and message to onError unchanged.
 */
package com.baidu.homework.activity.printer

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class ClassicalChineseErrorListener(private val callback: DataCallbackAdapter) : NetRequest.ErrorListener() {
    override fun onErrorResponse(error: NetException?) {
        callback.onError(error!!.errorCode.code, error.errorCode.message)
    }
}
