/*
 * Hands a successful like response to the coroutine that issued the request, resuming it with the
 * parsed body.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcContentThumbuppost
import kotlinx.coroutines.CancellableContinuation

class ShortVideoViewModelDoLikeRequestResponseListener(private val cancellationContinuation: CancellableContinuation<UgcContentThumbuppost?>) : NetRequest.ResponseListener<UgcContentThumbuppost>() {
    override fun onResponse(response: UgcContentThumbuppost?) {
        // Returns early once the waiting coroutine has been cancelled, leaving nothing to resume.
        if (cancellationContinuation.isCancelled) return
        cancellationContinuation.resume(response, onCancellation = null)
    }
}
