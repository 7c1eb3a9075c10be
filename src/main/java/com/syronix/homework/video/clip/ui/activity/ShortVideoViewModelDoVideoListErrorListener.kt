/*
 * Delivers a failed video-list request to the waiting coroutine as a CommonResponseBean carrying
 * the NetError, so callers can inspect the failure.
 */
package com.syronix.homework.video.clip.ui.activity

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.syronix.homework.video.clip.bean.VideoList
import kotlinx.coroutines.CancellableContinuation

class ShortVideoViewModelDoVideoListErrorListener(private val cancellationContinuation: CancellableContinuation<CommonResponseBean<VideoList>?>) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetError?) {
        // On this path the coroutine always receives a wrapper, never a bare null.
        cancellationContinuation.resume(CommonResponseBean(error = netError), null)
    }
}
