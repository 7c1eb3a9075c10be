/*
 * Resumes a suspended collect request with 0 when the network request fails, the value the success
 * listener's 1 is compared against.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import kotlinx.coroutines.CancellableContinuation

class CollectErrorListener(private val cancellationContinuation: CancellableContinuation<Int>) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetException?) {
        cancellationContinuation.resume(0, null)
    }
}
