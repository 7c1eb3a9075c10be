/*
 * Reports a failed new-exam practice print request to its DataCallbackAdapter, passing the
 * NetException's error code and message to onError unchanged.
 */
package com.baidu.homework.activity.printer

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class PracticeNewExamErrorListener(private val callback: DataCallbackAdapter) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetException?) {
        callback.onError(netError!!.errorCode.code, netError.errorCode.message)
    }
}
