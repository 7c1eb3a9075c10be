/*
 * Resumes a suspended collect request with 1 whenever the server responds, whatever the response
 * body holds.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcContentCollect
import kotlinx.coroutines.CancellableContinuation

class CollectResponseListener(private val cancellationContinuation: CancellableContinuation<Int>) : NetRequest.ResponseListener<UgcContentCollect>() {
    override fun onResponse(response: UgcContentCollect?) {
        // A coroutine that was already cancelled is not resumed.
        if (cancellationContinuation.isCancelled) return
        cancellationContinuation.resume(1, null)

    }
}
