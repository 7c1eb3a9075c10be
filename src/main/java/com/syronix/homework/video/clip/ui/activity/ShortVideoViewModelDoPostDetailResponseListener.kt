/*
 * Resumes the coroutine awaiting a post-detail request with the parsed response, which may itself
 * be null.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcContentPostdetail
import kotlinx.coroutines.CancellableContinuation

class ShortVideoViewModelDoPostDetailResponseListener(private val cancellationContinuation: CancellableContinuation<UgcContentPostdetail?>) : NetRequest.ResponseListener<UgcContentPostdetail>() {
    override fun onResponse(response: UgcContentPostdetail?) {
        // Nothing is resumed after the waiting coroutine was cancelled.
        if (cancellationContinuation.isCancelled) return
        cancellationContinuation.resume(response, onCancellation = null)
    }
}
