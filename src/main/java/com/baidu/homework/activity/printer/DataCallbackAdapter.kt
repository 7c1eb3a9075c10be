package com.baidu.homework.activity.printer

/**
 * The print data requests' listeners report through this: the decoded print text goes to
 * onSuccess, a failed request to onFailed.
 */
abstract class DataCallbackAdapter : PrinterRequests.Companion.LoadCallback {
    fun onPrintData(data: String?) = onSuccess(data)

    fun onError(code: Int, msg: String?) = onFailed(code, msg)
}
