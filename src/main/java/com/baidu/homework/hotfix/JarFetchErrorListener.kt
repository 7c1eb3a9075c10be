/*
 * Handles a failed patch-check request by logging the error message and reporting it with the
 * jarTime that was sent. Stored state is left unchanged.
 */
package com.baidu.homework.hotfix

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.RlogCrashReporter

class JarFetchErrorListener(private val jarTime: Int) : NetRequest.ErrorListener() {

    override fun onErrorResponse(error: NetException) {
        HotFixManager.log("onErrorResponse: " + error.message)
        RlogCrashReporter.reportHotfixEvent(99, "get hotfix jar failed!", jarTime.toString(), "16")
    }
}
