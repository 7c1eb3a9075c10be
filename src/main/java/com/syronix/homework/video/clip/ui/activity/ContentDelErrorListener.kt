/*
 * Reports a failed content-delete request to the suspended caller as false, ignoring the error
 * details.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import kotlinx.coroutines.CancellableContinuation

class ContentDelErrorListener(private val cancellationContinuation: CancellableContinuation<Boolean>) : NetRequest.ErrorListener() {

    override fun onErrorResponse(netError: NetException?) {
        cancellationContinuation.resume(false, null)
    }
}
