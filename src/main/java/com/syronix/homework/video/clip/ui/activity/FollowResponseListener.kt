/*
 * Passes the follow response, which may be null, straight to the suspended caller once the request
 * succeeds.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationUserFollow
import kotlinx.coroutines.CancellableContinuation

class FollowResponseListener(private val cancellationContinuation: CancellableContinuation<UgcstationUserFollow?>) : NetRequest.ResponseListener<UgcstationUserFollow>() {
    override fun onResponse(response: UgcstationUserFollow?) {
        // A cancelled coroutine is not resumed.
        if (cancellationContinuation.isCancelled) return
        cancellationContinuation.resume(response, null)
    }
}
