/*
 * Bridges a failed like request into the suspended caller by resuming it with null instead of
 * throwing.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcContentThumbuppost
import kotlinx.coroutines.CancellableContinuation

class ShortVideoViewModelDoLikeRequestErrorListener(private val cancellationContinuation: CancellableContinuation<UgcContentThumbuppost?>) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetError?) {
        // The NetError detail is dropped here.
        cancellationContinuation.resume(null, onCancellation = null)
    }
}
